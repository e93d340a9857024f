/*
 * Describes the HmuPost entity to ObjectBox: its store name, its entity id, one Property per field
 * with ordinal, property id and type, the id_ key property, the id getter and the cursor factory
 * used to write objects. HmuPostCursor reads its property ids from these constants, and queries
 * can reference the Property fields. Static fields initialize from top to bottom, so __INSTANCE
 * must come before the Property fields that take it, and __ALL_PROPERTIES must come after them.
 */
package com.garlabex.common.db.hmu;

import com.garlabex.common.db.feed.Creator;
import com.garlabex.common.db.feed.CreatorConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HmuPost". Can be used for QueryBuilder and for referencing DB names.
 * 
 */
public final class HmuPost_ implements EntityInfo<HmuPost> {

    public static final String __DB_NAME = "HmuPost";

    public static final int __ENTITY_ID = 39;

    public static final String __ENTITY_NAME = "HmuPost";

    public static final Class<HmuPost> __ENTITY_CLASS = HmuPost.class;

    public static final CursorFactory<HmuPost> __CURSOR_FACTORY = new HmuPostCursor.Factory();
 
    static final HmuPostIdGetter __ID_GETTER = new HmuPostIdGetter();
 
    public final static HmuPost_ __INSTANCE = new HmuPost_();

    /**
     * The second argument is the ordinal and the third is the property id that cursors pass to the
     * store; true marks id_ as the key.
     */
    public final static Property<HmuPost> id_ = new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    public final static Property<HmuPost> createdAt = new Property<>(__INSTANCE, 1, 2, long.class, "createdAt");

    public final static Property<HmuPost> joinedAt = new Property<>(__INSTANCE, 2, 3, long.class, "joinedAt");

    /**
     * The column holds a String; CreatorConverter maps it to and from a Creator, so callers work
     * with Creator objects.
     */
    public final static Property<HmuPost> creator = new Property<>(__INSTANCE, 3, 4, String.class, "creator", false, "creator", CreatorConverter.class, Creator.class);

    public final static Property<HmuPost> expiredAt = new Property<>(__INSTANCE, 4, 5, long.class, "expiredAt");

    public final static Property<HmuPost> id = new Property<>(__INSTANCE, 5, 6, String.class, "id");

    public final static Property<HmuPost> text = new Property<>(__INSTANCE, 6, 7, String.class, "text");

    public final static Property<HmuPost> expand = new Property<>(__INSTANCE, 7, 8, boolean.class, "expand");

    /**
     * Ordinal 8 with property id 10 shows that ids need not follow ordinals; cursors always write
     * by id.
     */
    public final static Property<HmuPost> boosting = new Property<>(__INSTANCE, 8, 10, boolean.class, "boosting");

    @Override
    public Property<HmuPost>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    @SuppressWarnings("unchecked")
    public final static Property<HmuPost>[] __ALL_PROPERTIES = new Property[] {
        id_,
        createdAt,
        joinedAt,
        creator,
        expiredAt,
        id,
        text,
        expand,
        boosting
    };

    public final static Property<HmuPost> __ID_PROPERTY = id_;

    @Override
    public Property<HmuPost> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<HmuPost> getIdGetter() {
        return __ID_GETTER;
    }
 
    @Override
    public Class<HmuPost> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
  
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<HmuPost> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key straight from getId_; HmuPostCursor reaches it through ID_GETTER.
     */
    static final class HmuPostIdGetter implements IdGetter<HmuPost> {
        @Override
        public long getId(HmuPost object) {
            return object.getId_();
        }
    }

}
