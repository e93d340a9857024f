/*
 * Describes the VideoContent entity to ObjectBox: its names, entity ID, its seven properties, the
 * to-one relation to Cover, and the cursor factory and ID getter used by VideoContentCursor.
 * Static fields initialise top to bottom. So __INSTANCE is built before the properties that take
 * it, and the properties are built before the array, ID property and relation info that hold them.
 * The EntityInfo methods simply return these fields or matching literals.
 */
package com.garlabex.common.db.post;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "VideoContent". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VideoContent_ implements EntityInfo<VideoContent> {

    public static final String __DB_NAME = "VideoContent";
    /**
     * getEntityId and getEntityName return these values as literals, so they must change together.
     */
    public static final int __ENTITY_ID = 30;
    public static final String __ENTITY_NAME = "VideoContent";

    public static final Class<VideoContent> __ENTITY_CLASS = VideoContent.class;

    public static final CursorFactory<VideoContent> __CURSOR_FACTORY = new VideoContentCursor.Factory();

    /**
     * These three fields do not touch __INSTANCE, so declaring them before it works.
     */
    static final VideoContentIdGetter __ID_GETTER = new VideoContentIdGetter();

    // Must be created before the properties, which reference it.
    public static final VideoContent_ __INSTANCE = new VideoContent_();

    /**
     * The second argument is the ordinal and the third is the property ID used by
     * VideoContentCursor. For example, id_ has ordinal 4 but ID 2, and postId has ordinal 5 but ID
     * 1.
     */
    public static final Property<VideoContent> duration = new Property<>(__INSTANCE, 0, 3, int.class, "duration");
    public static final Property<VideoContent> fileUrl = new Property<>(__INSTANCE, 1, 4, String.class, "fileUrl");
    public static final Property<VideoContent> h = new Property<>(__INSTANCE, 2, 5, int.class, "h");
    public static final Property<VideoContent> w = new Property<>(__INSTANCE, 3, 6, int.class, "w");
    /**
     * id_ is the long store ID, marked by true and given its DB name; __ID_PROPERTY points here.
     */
    public static final Property<VideoContent> id_ = new Property<>(__INSTANCE, 4, 2, long.class, "id_", true, "id_");
    public static final Property<VideoContent> postId = new Property<>(__INSTANCE, 5, 1, String.class, "postId");
    /**
     * Holds the Cover's ID for the coverToOne relation, filled from getTargetId during a put.
     */
    public static final Property<VideoContent> coverToOneId = new Property<>(__INSTANCE, 6, 7, long.class, "coverToOneId", true);

    /**
     * Order matches the ordinals 0 to 6; the array is placed after the properties so no element is
     * captured as null.
     */
    public static final Property<VideoContent>[] __ALL_PROPERTIES = new Property[]{duration, fileUrl, h, w, id_, postId, coverToOneId};

    public static final Property<VideoContent> __ID_PROPERTY = id_;

    /**
     * Binds coverToOneId to the coverToOne field; the getter lets the library read that ToOne from
     * a given VideoContent.
     */
    public static final RelationInfo<VideoContent, Cover> coverToOne = new RelationInfo<>(__INSTANCE,Cover_.__INSTANCE,coverToOneId,new ToOneGetter<VideoContent>() {
        @Override
        public ToOne<Cover> getToOne(VideoContent entity) {
            return entity.coverToOne;
        }
    });

    @Override
    public Class<VideoContent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<VideoContent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VideoContent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VideoContent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VideoContent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 30;
    }

    @Override
    public String getEntityName() {
        return "VideoContent";
    }

    /**
     * VideoContentCursor uses this same instance through its ID_GETTER, so both read id_.
     */
    static final class VideoContentIdGetter implements IdGetter<VideoContent> {
        @Override
        public long getId(VideoContent object) {
            return object.getId_();
        }
    }

}
