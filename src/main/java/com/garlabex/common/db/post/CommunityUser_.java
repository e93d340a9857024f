/*
 * Describes CommunityUser to ObjectBox: its store name, its entity id, one Property per field with
 * ordinal, property id and type, the id_ key, the id getter and the factory for
 * CommunityUserCursor. The cursor reads each column's property id from these constants, and
 * queries can use the Property fields directly. Static fields initialize top to bottom, so
 * __INSTANCE must be created before the Property fields that pass it, and __ALL_PROPERTIES must
 * come after every one of them.
 */
package com.garlabex.common.db.post;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CommunityUser". Can be used for QueryBuilder and for referencing DB names.
 * 
 */
public final class CommunityUser_ implements EntityInfo<CommunityUser> {

    public static final String __DB_NAME = "CommunityUser";

    public static final int __ENTITY_ID = 34;

    public static final String __ENTITY_NAME = "CommunityUser";

    public static final Class<CommunityUser> __ENTITY_CLASS = CommunityUser.class;

    public static final CursorFactory<CommunityUser> __CURSOR_FACTORY = new CommunityUserCursor.Factory();
 
    static final CommunityUserIdGetter __ID_GETTER = new CommunityUserIdGetter();
 
    public final static CommunityUser_ __INSTANCE = new CommunityUser_();

    /**
     * The second argument is the ordinal and the third the property id; true marks id_ as the key
     * that getIdProperty returns.
     */
    public final static Property<CommunityUser> id_ = new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    public final static Property<CommunityUser> avatarUrl = new Property<>(__INSTANCE, 1, 2, String.class, "avatarUrl");

    public final static Property<CommunityUser> communityId = new Property<>(__INSTANCE, 2, 3, String.class, "communityId");

    public final static Property<CommunityUser> followerCount = new Property<>(__INSTANCE, 3, 4, int.class, "followerCount");

    public final static Property<CommunityUser> followingCount = new Property<>(__INSTANCE, 4, 5, int.class, "followingCount");

    public final static Property<CommunityUser> id = new Property<>(__INSTANCE, 5, 6, String.class, "id");

    public final static Property<CommunityUser> nickname = new Property<>(__INSTANCE, 6, 7, String.class, "nickname");

    public final static Property<CommunityUser> postCount = new Property<>(__INSTANCE, 7, 8, int.class, "postCount");

    public final static Property<CommunityUser> profileMessage = new Property<>(__INSTANCE, 8, 9, String.class, "profileMessage");

    public final static Property<CommunityUser> userId = new Property<>(__INSTANCE, 9, 10, String.class, "userId");

    /**
     * followed has ordinal 10 but property id 12, so ids and ordinals differ here;
     * CommunityUserCursor writes by id.
     */
    public final static Property<CommunityUser> followed = new Property<>(__INSTANCE, 10, 12, boolean.class, "followed");

    @Override
    public Property<CommunityUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    @SuppressWarnings("unchecked")
    public final static Property<CommunityUser>[] __ALL_PROPERTIES = new Property[] {
        id_,
        avatarUrl,
        communityId,
        followerCount,
        followingCount,
        id,
        nickname,
        postCount,
        profileMessage,
        userId,
        followed
    };

    public final static Property<CommunityUser> __ID_PROPERTY = id_;

    @Override
    public Property<CommunityUser> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<CommunityUser> getIdGetter() {
        return __ID_GETTER;
    }
 
    @Override
    public Class<CommunityUser> getEntityClass() {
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
    public CursorFactory<CommunityUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key from getId_; CommunityUserCursor reaches it through ID_GETTER.
     */
    static final class CommunityUserIdGetter implements IdGetter<CommunityUser> {
        @Override
        public long getId(CommunityUser object) {
            return object.getId_();
        }
    }

}
