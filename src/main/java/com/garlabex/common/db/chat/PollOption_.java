/*
 * Declares PollOption to ObjectBox: its names, entity id, seven properties, the long id_ chosen as
 * the object id, and the cursor factory. PollOptionCursor takes its property ids and id getter
 * from here, and query code uses the static Property fields as conditions.
 */
package com.garlabex.common.db.chat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity [PollOption].
 * Can be used for QueryBuilder conditions.
 */
public final class PollOption_ implements EntityInfo<PollOption> {

    public static final String __DB_NAME = "PollOption";

    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "PollOption";

    public static final Class<PollOption> __ENTITY_CLASS = PollOption.class;

    public static final CursorFactory<PollOption> __CURSOR_FACTORY = new PollOptionCursor.Factory();

    static final PollOptionIdGetter __ID_GETTER = new PollOptionIdGetter();

    /**
     * __INSTANCE must remain above the properties, which receive it in their constructors during
     * textual-order static initialization.
     */
    public static final PollOption_ __INSTANCE = new PollOption_();

    public static final Property<PollOption> id_ = new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    /**
     * id is a String attribute separate from id_, the numeric object id.
     */
    public static final Property<PollOption> id = new Property<>(__INSTANCE, 1, 4, String.class, "id");

    public static final Property<PollOption> title = new Property<>(__INSTANCE, 2, 5, String.class, "title");

    /**
     * position is mapped as Integer rather than int, so it can be absent; PollOptionCursor checks
     * for null before writing it.
     */
    public static final Property<PollOption> position = new Property<>(__INSTANCE, 3, 9, Integer.class, "position");

    public static final Property<PollOption> imageUrl = new Property<>(__INSTANCE, 4, 10, String.class, "imageUrl");

    public static final Property<PollOption> localZoomFileUrl = new Property<>(__INSTANCE, 5, 12, String.class, "localZoomFileUrl");

    public static final Property<PollOption> uploadedImageUrl = new Property<>(__INSTANCE, 6, 11, String.class, "uploadedImageUrl");

    /**
     * The properties are listed in ordinal order, so each entry's index equals its second
     * constructor argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PollOption>[] __ALL_PROPERTIES = new Property[]{
            id_,
            id,
            title,
            position,
            imageUrl,
            localZoomFileUrl,
            uploadedImageUrl
    };

    public static final Property<PollOption> __ID_PROPERTY = id_;

    @Override
    public Class<PollOption> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // This literal and the 23 in getEntityId copy __ENTITY_NAME and __ENTITY_ID, so they must
        // be kept in step by hand.
        return "PollOption";
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    @Override
    public Property<PollOption>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PollOption> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PollOption> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PollOption> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PollOption";
    }

    /**
     * Reads getId_(), matching __ID_PROPERTY, so the cursor and the metadata agree on which field
     * is the id.
     */
    static final class PollOptionIdGetter implements IdGetter<PollOption> {
        @Override
        public long getId(PollOption object) {
            return object.getId_();
        }
    }

}
