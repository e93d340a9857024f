/*
 * Writes CommunityUser objects into the store, using property ids from CommunityUser_. put splits
 * the fields over two chained native calls. The first carries four strings; the second carries two
 * more strings plus the counts and the followed flag, and returns the key, which is stored back on
 * the entity. The Factory builds this cursor for a transaction.
 */
package com.garlabex.common.db.post;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CommunityUserCursor extends Cursor<CommunityUser> {
    private static final CommunityUser_.CommunityUserIdGetter ID_GETTER = CommunityUser_.__ID_GETTER;

    private final static int __ID_avatarUrl = CommunityUser_.avatarUrl.id;
    private final static int __ID_communityId = CommunityUser_.communityId.id;
    private final static int __ID_followerCount = CommunityUser_.followerCount.id;
    private final static int __ID_followingCount = CommunityUser_.followingCount.id;
    private final static int __ID_id = CommunityUser_.id.id;
    private final static int __ID_nickname = CommunityUser_.nickname.id;
    private final static int __ID_postCount = CommunityUser_.postCount.id;
    private final static int __ID_profileMessage = CommunityUser_.profileMessage.id;
    private final static int __ID_userId = CommunityUser_.userId.id;
    private final static int __ID_followed = CommunityUser_.followed.id;

    public CommunityUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CommunityUser_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CommunityUser entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CommunityUser entity) {
        String avatarUrl = entity.getAvatarUrl();
        // A null string gets property id 0, so its slot is skipped instead of writing a value;
        // each string field below follows the same rule.
        int __id1 = avatarUrl != null ? __ID_avatarUrl : 0;
        String communityId = entity.getCommunityId();
        int __id3 = communityId != null ? __ID_communityId : 0;
        String id = entity.getId();
        int __id5 = id != null ? __ID_id : 0;
        String nickname = entity.getNickname();
        int __id6 = nickname != null ? __ID_nickname : 0;

        // Opens the record with key 0 and PUT_FLAG_FIRST; nothing is returned until the call that
        // completes it.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, avatarUrl, __id3, communityId, __id5, id, __id6, nickname);

        String profileMessage = entity.getProfileMessage();
        int __id9 = profileMessage != null ? __ID_profileMessage : 0;
        String userId = entity.getUserId();
        int __id10 = userId != null ? __ID_userId : 0;

        // Completes the record with the entity's id_ and returns the key, where an id_ of 0 asks
        // the store for a new id. The three counts go in long slots, followed is written as 1 or
        // 0, and zero ids fill the unused slots.
        long __assignedId = collect313311(cursor, entity.getId_(), PUT_FLAG_COMPLETE,
                __id9, profileMessage, __id10, userId, 0, null, 0, null,
                __ID_followerCount, entity.getFollowerCount(), __ID_followingCount, entity.getFollowingCount(), __ID_postCount, entity.getPostCount(), __ID_followed, entity.getFollowed() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the key on the entity makes a later put update this record rather than insert a
        // new one.
        entity.setId_(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<CommunityUser> {
        @Override
        public Cursor<CommunityUser> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CommunityUserCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
