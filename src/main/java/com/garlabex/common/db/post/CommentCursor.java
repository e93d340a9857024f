/*
 * Writes Comment objects into the store. put first saves the creatorUser relation target if that
 * target still needs saving. It then writes the comment's fields in three chained native calls
 * that together form one record. Last, it stores the assigned key and the BoxStore on the entity.
 * Property ids come from Comment_, and the Factory lets the store build this cursor for a
 * transaction.
 */
package com.garlabex.common.db.post;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class CommentCursor extends Cursor<Comment> {
    private static final Comment_.CommentIdGetter ID_GETTER = Comment_.__ID_GETTER;

    private final static int __ID_content = Comment_.content.id;
    private final static int __ID_createdAt = Comment_.createdAt.id;
    private final static int __ID_downVoteCount = Comment_.downVoteCount.id;
    private final static int __ID_downVoted = Comment_.downVoted.id;
    private final static int __ID_id = Comment_.id.id;
    private final static int __ID_postId = Comment_.postId.id;
    private final static int __ID_replyCount = Comment_.replyCount.id;
    private final static int __ID_replyId = Comment_.replyId.id;
    private final static int __ID_upVoteCount = Comment_.upVoteCount.id;
    private final static int __ID_upVoted = Comment_.upVoted.id;
    private final static int __ID_commentType = Comment_.commentType.id;
    private final static int __ID_creatorUserId = Comment_.creatorUserId.id;

    public CommentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Comment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Comment entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings({ "deprecation", "SimplifiableIfStatement" })
    @Override
    public final long put(Comment entity) {
        ToOne<Creator> creatorUser = entity.creatorUser;
        // A target that still needs storing is put first, so that it has an id before
        // creatorUserId is written below; the target cursor is closed in finally even if that put
        // throws.
        if (creatorUser != null && creatorUser.internalRequiresPutTarget()) {
            Cursor<Creator> targetCursor = getRelationTargetCursor(Creator.class);
            try {
                creatorUser.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String content = entity.getContent();
        // A null string gets property id 0 so its slot is skipped; postId, replyId and commentType
        // are handled the same way.
        int __id1 = content != null ? __ID_content : 0;
        String id = entity.getId();
        int __id6 = id != null ? __ID_id : 0;
        String postId = entity.getPostId();
        int __id7 = postId != null ? __ID_postId : 0;
        String replyId = entity.getReplyId();
        int __id9 = replyId != null ? __ID_replyId : 0;

        // This is the first of three calls for one record: PUT_FLAG_FIRST opens it with key 0, and
        // no key comes back until the last call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, content, __id6, id, __id7, postId, __id9, replyId);

        String commentType = entity.getCommentType();
        int __id12 = commentType != null ? __ID_commentType : 0;

        // This middle call has no flags. creatorUserId is the ToOne's target id, downVoteCount
        // goes in a long slot, and downVoted is written as 1 or 0.
        collect313311(cursor, 0, 0,
                __id12, commentType, 0, null, 0, null, 0, null,
                __ID_createdAt, entity.getCreatedAt(), __ID_creatorUserId, entity.creatorUser.getTargetId(), __ID_downVoteCount, entity.getDownVoteCount(), __ID_replyCount, entity.getReplyCount(), __ID_upVoteCount, entity.getUpVoteCount(), __ID_downVoted, entity.getDownVoted() ? 1 : 0, 0, 0.0F, 0, 0.0);

        // The last call carries PUT_FLAG_COMPLETE and the real id_, so it closes the record and
        // returns the key; an id_ of 0 lets the store assign a new one.
        long __assignedId = collect004000(cursor, entity.getId_(), PUT_FLAG_COMPLETE,
                __ID_upVoted, entity.getUpVoted() ? 1 : 0, 0, 0, 0, 0, 0, 0);

        entity.setId_(__assignedId);
        // Puts the cursor's BoxStore on the entity after each put, which gives its creatorUser
        // relation a store to work with.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(Comment entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Comment> {
        @Override
        public Cursor<Comment> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CommentCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
