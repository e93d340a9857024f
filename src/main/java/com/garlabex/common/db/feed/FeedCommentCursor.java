/*
 * Writes FeedComment objects into an ObjectBox store. The store gets an instance through the
 * nested Factory, which FeedComment_ exposes as its cursor factory, and passes it the open
 * transaction and a native cursor handle. put streams the entity's values to that handle in three
 * collect calls. The first call opens the record, and the last one closes it and returns the store
 * key, which is copied back onto the entity. Property ids and the key getter come from
 * FeedComment_, so the two classes must agree.
 */
package com.garlabex.common.db.feed;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CAUTION! 自動生成コードです。編集しないでください。
 */
public final class FeedCommentCursor extends Cursor<FeedComment> {
    /**
     * This is the same getter FeedComment_ uses. It reads the long id_ key, not the String id
     * property.
     */
    private final static FeedComment_.FeedCommentIdGetter ID_GETTER = FeedComment_.__ID_GETTER;

    /**
     * Each constant holds the model property id declared in FeedComment_, not the property's
     * position. For example, content is declared with id 17, so put sends 17 for it.
     */
    private final static int __ID_content = FeedComment_.content.id;
    private final static int __ID_createdAt = FeedComment_.createdAt.id;
    private final static int __ID_id = FeedComment_.id.id;
    private final static int __ID_postId = FeedComment_.postId.id;
    private final static int __ID_replyCount = FeedComment_.replyCount.id;
    private final static int __ID_replyId = FeedComment_.replyId.id;
    private final static int __ID_commentId = FeedComment_.commentId.id;
    private final static int __ID_targetUsername = FeedComment_.targetUsername.id;
    private final static int __ID_liked = FeedComment_.liked.id;
    private final static int __ID_likeCount = FeedComment_.likeCount.id;
    private final static int __ID_creator = FeedComment_.creator.id;
    private final static int __ID_replies = FeedComment_.replies.id;

    /**
     * Each cursor has one converter of each kind, reused by every put on that cursor. Each
     * converter turns creator or replies into a single String column value.
     */
    private final CreatorConverter creatorConverter = new CreatorConverter();
    private final CommentListConverter repliesConverter = new CommentListConverter();

    public FeedCommentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FeedComment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FeedComment entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return 格納されたエンティティのID
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(FeedComment entity) {
        String content = entity.getContent();
        // A null String gets property id 0, so the collect call skips that slot and stores nothing
        // for it.
        int __id1 = content != null ? __ID_content : 0;
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String postId = entity.getPostId();
        int __id3 = postId != null ? __ID_postId : 0;
        String replyId = entity.getReplyId();
        int __id4 = replyId != null ? __ID_replyId : 0;
        // PUT_FLAG_FIRST starts a new record. The key argument is 0 here because only the
        // completing call carries the real key.
        collect400000(
                cursor, 0,
                PUT_FLAG_FIRST,
                __id1, content,
                __id2, id,
                __id3, postId,
                __id4, replyId
        );

        String commentId = entity.getCommentId();
        int __id5 = commentId != null ? __ID_commentId : 0;
        String targetUsername = entity.getTargetUsername();
        int __id6 = targetUsername != null ? __ID_targetUsername : 0;
        // creator is read from the field directly, while the other values come through getters.
        Creator creator = entity.creator;
        int __id7 = creator != null ? __ID_creator : 0;
        java.util.ArrayList<com.garlabex.common.db.feed.FeedComment> replies = entity.getReplies();
        int __id8 = replies != null ? __ID_replies : 0;
        // A converter runs only when its value is non-null. A null creator or replies list is sent
        // as id 0 with a null value.
        collect400000(
                cursor, 0,
                0,
                __id5, commentId,
                __id6, targetUsername,
                __id7, __id7 != 0 ? creatorConverter.convertToDatabaseValue(creator) : null,
                __id8, __id8 != 0 ? repliesConverter.convertToDatabaseValue(replies) : null
        );

        // This last call writes the four numeric values, with liked as 1 or 0. It also passes the
        // current key with PUT_FLAG_COMPLETE. A key of 0 makes the store assign and return a new
        // key; otherwise the existing key comes back.
        long __assignedId = collect004000(
                cursor, entity.getId_(),
                PUT_FLAG_COMPLETE,
                __ID_createdAt, entity.getCreatedAt(),
                __ID_replyCount, entity.getReplyCount(),
                __ID_likeCount, entity.getLikeCount(),
                __ID_liked, entity.getLiked() ? 1 : 0
        );
        // Writing the key back means a later put of the same object updates this record instead of
        // inserting another one.
        entity.setId_(__assignedId);

        return __assignedId;
    }

    /**
     * Reached through FeedComment_.__CURSOR_FACTORY. Each call wraps the given native cursor
     * handle for the given transaction.
     */
    static final class Factory implements CursorFactory<FeedComment> {
        @Override
        public Cursor<FeedComment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FeedCommentCursor(tx, cursor, boxStore);
        }
    }
}
