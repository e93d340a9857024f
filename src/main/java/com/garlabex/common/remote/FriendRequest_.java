/*
 * Describes the FriendRequest entity to ObjectBox: its name, entity id 14, its class, each stored
 * property with its type, and which property is the numeric key. The store reads this through the
 * EntityInfo getters, while the static Property fields give typed handles for each column. The
 * static fields build a chain at class load: the cursor factory and id getter, then __INSTANCE,
 * then the Property objects that refer back to __INSTANCE, then the arrays built from them, so
 * their order matters.
 */
package com.garlabex.common.remote;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FriendRequest_ implements EntityInfo<FriendRequest> {

    // Leave initializers and these objects at the top to avoid null pointers:
    public static final String __DB_NAME = "FriendRequest";

    /**
     * Must agree with the literal 14 returned by getEntityId.
     */
    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "FriendRequest";

    public static final Class<FriendRequest> __ENTITY_CLASS = FriendRequest.class;

    public static final io.objectbox.internal.CursorFactory<FriendRequest> __CURSOR_FACTORY = new FriendRequestCursor.Factory();

    static final FriendRequest_.FriendRequestIdGetter __ID_GETTER = new FriendRequest_.FriendRequestIdGetter();

    public final static FriendRequest_ __INSTANCE = new FriendRequest_();

    /**
     * Arguments are ordinal, property id, type and name; the trailing true marks id_ as the key
     * and the last string is its stored name. Here the ordinal is 0 and the property id is 1.
     */
    public final static Property<FriendRequest> id_ = new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    public final static Property<FriendRequest> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");

    /**
     * Ordinal and property id differ from here on: userId has ordinal 2 but id 14, and avatarUrl
     * has 7 and 9. The cursor tags values by the id, not the ordinal.
     */
    public final static Property<FriendRequest> userId = new Property<>(__INSTANCE, 2, 14, String.class, "userId");

    public final static Property<FriendRequest> requesterId = new Property<>(__INSTANCE, 3, 3, String.class, "requesterId");

    public final static Property<FriendRequest> firstName = new Property<>(__INSTANCE, 4, 4, String.class, "firstName");

    public final static Property<FriendRequest> lastName = new Property<>(__INSTANCE, 5, 5, String.class, "lastName");

    public final static Property<FriendRequest> avatar = new Property<>(__INSTANCE, 6, 6, String.class, "avatar");

    public final static Property<FriendRequest> avatarUrl = new Property<>(__INSTANCE, 7, 9, String.class, "avatarUrl");

    public final static Property<FriendRequest> handle = new Property<>(__INSTANCE, 8, 10, String.class, "handle");

    /**
     * A primitive boolean, which the cursor stores as 1 or 0.
     */
    public final static Property<FriendRequest> isNew = new Property<>(__INSTANCE, 9, 7, boolean.class, "isNew");

    public final static Property<FriendRequest> isAccepted = new Property<>(__INSTANCE, 10, 8, boolean.class, "isAccepted");

    public final static Property<FriendRequest> isSent = new Property<>(__INSTANCE, 11, 13, boolean.class, "isSent");

    /**
     * A boxed Boolean, so it may be null; the cursor then leaves it unset.
     */
    public final static Property<FriendRequest> isFromMe = new Property<>(__INSTANCE, 12, 12, Boolean.class, "isFromMe");

    /**
     * Listed in ordinal order, so each Property's position in the array equals its ordinal, from 0
     * for id_ to 12 for isFromMe.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FriendRequest>[] __ALL_PROPERTIES = new Property[]{
            id_,
            id,
            userId,
            requesterId,
            firstName,
            lastName,
            avatar,
            avatarUrl,
            handle,
            isNew,
            isAccepted,
            isSent,
            isFromMe
    };

    /**
     * The long id_ is the key, not the String id field.
     */
    public final static Property<FriendRequest> __ID_PROPERTY = id_;

    @Override
    public String getDbName() {
        // Same value as __DB_NAME.
        return "FriendRequest";
    }

    @Override
    public Class<FriendRequest> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "FriendRequest";
    }

    @Override
    public Property<FriendRequest>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FriendRequest> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FriendRequest> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FriendRequest> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    /**
     * Returns the numeric id_; the cursor's getId reaches it through its ID_GETTER field.
     */
    static final class FriendRequestIdGetter implements IdGetter<FriendRequest> {
        @Override
        public long getId(FriendRequest object) {
            return object.getId_();
        }
    }
}
