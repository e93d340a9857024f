/*
 * Writes FriendRequest objects into an ObjectBox store through a native cursor. Each field is
 * tagged with its numeric property id taken from FriendRequest_, and put hands the values over in
 * three batches: two of four strings, then one of four flags. The first batch opens the record
 * with PUT_FLAG_FIRST and the last closes it with PUT_FLAG_COMPLETE, so these calls must keep that
 * order. The nested Factory lets the store build this cursor for each transaction.
 */
package com.garlabex.common.remote;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class FriendRequestCursor extends Cursor<FriendRequest> {
    /**
     * Reads the numeric id_ field; getId delegates to it, and FriendRequest_ hands out the same
     * instance through getIdGetter.
     */
    private final static FriendRequest_.FriendRequestIdGetter ID_GETTER = FriendRequest_.__ID_GETTER;

    /**
     * These are property ids, not ordinals: for example __ID_userId is 14 and __ID_isSent is 13,
     * as declared in FriendRequest_, and each one tags a value passed to the collect calls below.
     */
    private final static int __ID_id = com.garlabex.common.remote.FriendRequest_.id.id;
    private final static int __ID_userId = com.garlabex.common.remote.FriendRequest_.userId.id;
    private final static int __ID_requesterId = com.garlabex.common.remote.FriendRequest_.requesterId.id;
    private final static int __ID_firstName = com.garlabex.common.remote.FriendRequest_.firstName.id;
    private final static int __ID_lastName = com.garlabex.common.remote.FriendRequest_.lastName.id;
    private final static int __ID_avatar = com.garlabex.common.remote.FriendRequest_.avatar.id;
    private final static int __ID_avatarUrl = com.garlabex.common.remote.FriendRequest_.avatarUrl.id;
    private final static int __ID_handle = com.garlabex.common.remote.FriendRequest_.handle.id;
    private final static int __ID_isNew = com.garlabex.common.remote.FriendRequest_.isNew.id;
    private final static int __ID_isAccepted = com.garlabex.common.remote.FriendRequest_.isAccepted.id;
    private final static int __ID_isSent = com.garlabex.common.remote.FriendRequest_.isSent.id;
    private final static int __ID_isFromMe = com.garlabex.common.remote.FriendRequest_.isFromMe.id;

    public FriendRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, com.garlabex.common.remote.FriendRequest_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(com.garlabex.common.remote.FriendRequest entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(com.garlabex.common.remote.FriendRequest entity) {
        String id = entity.getId();
        // A property id of 0 tells the collect call to skip that slot, so a null string is left
        // out of the record rather than stored.
        int idIndex = id != null ? __ID_id : 0;
        String userId = entity.getUserId();
        int userIdIndex = userId != null ? __ID_userId : 0;
        String requesterId = entity.getRequesterId();
        int requesterIdIndex = requesterId != null ? __ID_requesterId : 0;
        String firstName = entity.getFirstName();
        int firstNameIndex = firstName != null ? __ID_firstName : 0;
        // Opens the put; the key is 0 here because the object key is only passed on the completing
        // call.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                idIndex, id,
                userIdIndex, userId,
                requesterIdIndex, requesterId,
                firstNameIndex, firstName);

        String lastName = entity.getLastName();
        int lastNameIndex = lastName != null ? __ID_lastName : 0;
        String avatar = entity.getAvatar();
        int avatarIndex = avatar != null ? __ID_avatar : 0;
        String avatarUrl = entity.getAvatarUrl();
        int avatarUrlIndex = avatarUrl != null ? __ID_avatarUrl : 0;
        String handle = entity.getHandle();
        int handleIndex = handle != null ? __ID_handle : 0;
        // Flags of 0 mark a middle batch that belongs to the same put.
        collect400000(this.cursor, 0, 0,
                lastNameIndex, lastName,
                avatarIndex, avatar,
                avatarUrlIndex, avatarUrl,
                handleIndex, handle);

        Boolean isFromMe = entity.isFromMe();
        // isFromMe is a nullable Boolean, so null gets index 0 and is not written, unlike the
        // three primitive flags, which are sent on every put.
        int isFromMeIndex = isFromMe != null ? __ID_isFromMe : 0;


        // Closes the put and returns the stored key; the booleans travel as 1 or 0 in long slots,
        // and the isFromMeIndex != 0 check stops a null isFromMe from being unboxed. When getId_()
        // is 0 the store assigns a new key.
        long id_ = collect004000(this.cursor, entity.getId_(), PUT_FLAG_COMPLETE,
                __ID_isNew, entity.isNew() ? 1 : 0,
                __ID_isAccepted, entity.isAccepted() ? 1 : 0,
                __ID_isSent, entity.isSent() ? 1 : 0,
                isFromMeIndex, isFromMeIndex != 0 && isFromMe ? 1 : 0);
        // Writing the key back means a later put of the same object updates its record instead of
        // inserting another one.
        entity.setId_(id_);

        return id_;
    }

    /**
     * Reached through FriendRequest_.__CURSOR_FACTORY; the store supplies the transaction and the
     * native cursor handle.
     */
    static final class Factory implements CursorFactory<FriendRequest> {
        @Override
        public Cursor<FriendRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FriendRequestCursor(tx, cursor, boxStore);
        }
    }
}
