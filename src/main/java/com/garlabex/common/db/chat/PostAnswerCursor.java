/*
 * Writes PostAnswer objects into ObjectBox, including a to-one link to PostQuestion and five
 * SubType values stored as converted Strings. put first saves a pending PostQuestion target
 * through a temporary cursor, then streams Strings in two collect calls. It finishes with a call
 * carrying webSessionId, createdAt, the question target id and status, which returns the object
 * id. The entity then receives that id and the cursor's BoxStore. Converter instances belong to
 * each cursor and are used only inside put.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for DB entity PostAnswer.
 * See {@link Cursor} documentation for details.
 */
public final class PostAnswerCursor extends Cursor<PostAnswer> {

    /** ObjectBox "IdGetter" (Entity => long id) to read the ID from instances of this entity. */
    private final static PostAnswer_.PostAnswerIdGetter ID_GETTER = PostAnswer_.__ID_GETTER;

    private final static int __ID_questionId = PostAnswer_.questionId.id;
    private final static int __ID_createdAt = PostAnswer_.createdAt.id;
    private final static int __ID_id = PostAnswer_.id.id;
    private final static int __ID_message = PostAnswer_.message.id;
    private final static int __ID_subType106 = PostAnswer_.subType106.id;
    private final static int __ID_subType107 = PostAnswer_.subType107.id;
    private final static int __ID_subType109 = PostAnswer_.subType109.id;
    private final static int __ID_subType111 = PostAnswer_.subType111.id;
    private final static int __ID_subType113 = PostAnswer_.subType113.id;
    private final static int __ID_status = PostAnswer_.status.id;
    private final static int __ID_webSessionId = PostAnswer_.webSessionId.id;
    private final static int __ID_postQuestionId = PostAnswer_.postQuestionId.id;

    /**
     * There is one converter per SubType; each maps its object to the String that is stored and is
     * called only for non-null values.
     */
    private final SubType106Converter subType106Converter = new SubType106Converter();
    private final SubType107Converter subType107Converter = new SubType107Converter();
    private final SubType109Converter subType109Converter = new SubType109Converter();
    private final SubType111Converter subType111Converter = new SubType111Converter();
    private final SubType113Converter subType113Converter = new SubType113Converter();

    public PostAnswerCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, PostAnswer_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(PostAnswer entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PostAnswer entity) {
        ToOne<PostQuestion> postQuestion = entity.postQuestion;
        // When the linked PostQuestion still has to be stored, it is put first so it has an id by
        // the time getTargetId() is read for the final collect call below.
        if (postQuestion != null && postQuestion.internalRequiresPutTarget()) {
            Cursor<PostQuestion> targetCursor = getRelationTargetCursor(PostQuestion.class);
            try {
                postQuestion.internalPutTarget(targetCursor);
            } finally {
                // The relation cursor is closed in finally, so it is released even when putting
                // the target throws.
                targetCursor.close();
            }
        }

        String questionId = entity.getQuestionId();
        int __id1 = questionId != null ? __ID_questionId : 0;
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String message = entity.getMessage();
        int __id3 = message != null ? __ID_message : 0;
        SubType106 subType106 = entity.getSubType106();
        int __id4 = subType106 != null ? __ID_subType106 : 0;
        // The converter runs only when the value is non-null, so it never receives null, and a
        // null SubType is written as an absent property with id 0.
        String subType106_ = __id4 != 0 ? subType106Converter.convertToDatabaseValue(subType106) : null;

        // Opens the put with PUT_FLAG_FIRST; this return value is replaced by the one from the
        // completing call.
        long __assignedId = collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, questionId, __id2, id, __id3, message,
                __id4, subType106_);

        SubType107 subType107 = entity.getSubType107();
        int __id5 = subType107 != null ? __ID_subType107 : 0;
        String subType107_ = __id5 != 0 ? subType107Converter.convertToDatabaseValue(subType107) : null;
        SubType109 subType109 = entity.getSubType109();
        int __id6 = subType109 != null ? __ID_subType109 : 0;
        String subType109_ = __id6 != 0 ? subType109Converter.convertToDatabaseValue(subType109) : null;
        SubType111 subType111 = entity.getSubType111();
        int __id7 = subType111 != null ? __ID_subType111 : 0;
        String subType111_ = __id7 != 0 ? subType111Converter.convertToDatabaseValue(subType111) : null;
        SubType113 subType113 = entity.getSubType113();
        int __id8 = subType113 != null ? __ID_subType113 : 0;
        String subType113_ = __id8 != 0 ? subType113Converter.convertToDatabaseValue(subType113) : null;

        // Flag 0 marks a middle chunk that neither starts nor finishes the put, so this call must
        // stay between the first call and the completing one.
        collect400000(cursor, 0, 0, __id5, subType107_, __id6, subType109_, __id7, subType111_,
                __id8, subType113_);

        String webSessionId = entity.getWebSessionId();
        int __id9 = webSessionId != null ? __ID_webSessionId : 0;

        // Closes the put with PUT_FLAG_COMPLETE. createdAt, the postQuestion target id and status
        // fill the three long slots, and an id_ of 0 makes ObjectBox assign a new id.
        __assignedId = collect313311(cursor, entity.getId_(), PUT_FLAG_COMPLETE, __id9, webSessionId, 0, null,
                0, null, 0, null, __ID_createdAt, entity.getCreatedAt(), __ID_postQuestionId,
                entity.postQuestion.getTargetId(), __ID_status, entity.getStatus(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId_(__assignedId);

        // Gives the entity this cursor's BoxStore, so relation code on the entity can reach the
        // store after the put.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(PostAnswer entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<PostAnswer> {
        @Override
        public Cursor<PostAnswer> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PostAnswerCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
