/*
 * Writes Reply objects into the ObjectBox store, using the property IDs and ID getter published by
 * Reply_. A put first stores any pending targets of the targetComment and creatorUser relations.
 * It then sends the entity's fields to the native cursor in two calls: one opens the put with four
 * strings, and one completes it with the rest and returns the assigned ID. That ID is written back
 * to the entity, and the entity is linked to the store. Reply_ hands out the nested Factory so the
 * library can create this cursor inside a transaction.
 */
package com.garlabex.common.db.post;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for {@link Reply} entities, described by {@link Reply_#__INSTANCE}.
 */
public final class ReplyCursor extends Cursor<Reply> {

    // Property IDs from the entity meta info, used by #put.
    private static final int __ID_commentatorNickname = Reply_.commentatorNickname.id;
    /**
     * Each constant is the property ID (the third Property constructor argument in Reply_), not
     * its ordinal; for example, commentId resolves to 14.
     */
    private static final int __ID_content = Reply_.content.id;
    private static final int __ID_id = Reply_.id.id;
    private static final int __ID_commentId = Reply_.commentId.id;
    private static final int __ID_replyType = Reply_.replyType.id;
    private static final int __ID_createdAt = Reply_.createdAt.id;
    private static final int __ID_targetCommentId = Reply_.targetCommentId.id;
    private static final int __ID_creatorUserId = Reply_.creatorUserId.id;
    private static final int __ID_upVoteCount = Reply_.upVoteCount.id;
    private static final int __ID_downVoted = Reply_.downVoted.id;
    private static final int __ID_upVoted = Reply_.upVoted.id;

    @Override
    public long getId(Reply entity) {
        // Reads the long id_ field through the shared getter, so the ID reported here is the one
        // put writes back.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Reply entity) {
        ToOne<Comment> targetComment = entity.targetComment;
        // A target needs a put when the relation holds an object that must be written before its
        // ID can be referenced. Storing it first lets getTargetId supply that ID below as
        // targetCommentId.
        if (targetComment != null && targetComment.internalRequiresPutTarget()) {
            Cursor<Comment> targetCursor = getRelationTargetCursor(Comment.class);
            try {
                targetComment.internalPutTarget(targetCursor);
            } finally {
                // The target cursor is closed even if putting the target throws, so it never
                // outlives this call.
                targetCursor.close();
            }
        }
        ToOne<com.garlabex.common.db.post.Creator> creatorUser = entity.creatorUser;
        // Same steps for the creatorUser relation, whose target ID feeds creatorUserId.
        if (creatorUser != null && creatorUser.internalRequiresPutTarget()) {
            Cursor<com.garlabex.common.db.post.Creator> targetCursor = getRelationTargetCursor(com.garlabex.common.db.post.Creator.class);
            try {
                creatorUser.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String commentatorNickname = entity.getCommentatorNickname();
        // A null string gets property ID 0, which marks its slot as unused, so nothing is written
        // for that property.
        int __id2 = commentatorNickname != null ? __ID_commentatorNickname : 0;
        String content = entity.getContent();
        int __id3 = content != null ? __ID_content : 0;
        String id = entity.getId();
        int __id5 = id != null ? __ID_id : 0;
        String commentId = entity.getCommentId();
        int __id7 = commentId != null ? __ID_commentId : 0;

        // Reply has five string properties but collect313311 has only three string slots. Four of
        // them therefore go in this opening call, flagged PUT_FLAG_FIRST with entity ID 0. The put
        // is not finished until the PUT_FLAG_COMPLETE call below.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id2, commentatorNickname, __id3, content, __id5, id, __id7, commentId);

        String replyType = entity.getReplyType();
        int __id11 = replyType != null ? __ID_replyType : 0;

        // Closing call: replyType fills the first string slot and the unused string and byte-array
        // slots get ID 0. Then come three long slots (createdAt and both relation target IDs),
        // three int slots with the booleans as 1 or 0, and zeroed float and double slots. A
        // getId_() of 0 asks the store for a new ID; the returned value is the ID actually used.
        long __assignedId = collect313311(this.cursor, entity.getId_(), PUT_FLAG_COMPLETE,
                __id11, replyType, 0, null, 0, null, 0, null,
                __ID_createdAt, entity.getCreatedAt(),
                __ID_targetCommentId, entity.targetComment.getTargetId(),
                __ID_creatorUserId, entity.creatorUser.getTargetId(),
                __ID_upVoteCount, entity.getUpVoteCount(),
                __ID_downVoted, entity.getDownVoted() ? 1 : 0,
                __ID_upVoted, entity.getUpVoted() ? 1 : 0,
                0, 0.0f, 0, 0.0);
        // Writing the ID back means a later put of the same object updates that object instead of
        // inserting another.
        entity.setId_(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Reply_.__CURSOR_FACTORY holds an instance; the library calls createCursor with the
     * transaction and native handle whenever it needs a Reply cursor.
     */
    static final class Factory implements CursorFactory<Reply> {
        @Override
        public Cursor<Reply> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReplyCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Reply_.ReplyIdGetter ID_GETTER = Reply_.__ID_GETTER;

    public ReplyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Reply_.__INSTANCE, boxStore);
    }

    /**
     * Stores the cursor's store on the entity so its relations have a store to work with after the
     * put.
     */
    private void attachEntity(Reply entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
