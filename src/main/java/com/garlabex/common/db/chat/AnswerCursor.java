/*
 * Writes an Answer object into the ObjectBox store: put first saves a pending related Question,
 * then sends the Answer's three string fields and the question's target id to the native cursor in
 * a single call, and stores the returned id back on the object. Property ids come from Answer_,
 * and Factory lets the store create a cursor for each transaction.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Auto-generated: Just like a DAO, Cursor contains the "raw" query methods for an Entity.
 */
public final class AnswerCursor extends Cursor<Answer> {
    @Override
    public final long getId(Answer entity) {
        return ID_GETTER.getId(entity);
    }

    private final static Answer_.AnswerIdGetter ID_GETTER = Answer_.__ID_GETTER;

    private final static int __ID_name = Answer_.name.id;
    private final static int __ID_userId = Answer_.userId.id;
    private final static int __ID_phone = Answer_.phone.id;
    private final static int __ID_questionId = Answer_.questionId.id;

    public AnswerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Answer_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(Answer entity) {
        ToOne<Question> question = entity.question;
        // A ToOne whose target is new or changed has to be put first, so that its id exists before
        // questionId is written; the temporary cursor is closed even if that put throws.
        if (question != null && question.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Question.class);
            try {
                question.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // A property id of 0 tells the native side to skip the field, so a null name is left unset
        // rather than written.
        int __id = name != null ? __ID_name : 0;
        String userId = entity.getUserId();
        int __id2 = userId != null ? __ID_userId : 0;
        String phone = entity.getPhone();
        int __id3 = phone != null ? __ID_phone : 0;

        // Flags 3 marks this call as both the first and the last part of the object; when getId_
        // is 0 the store assigns a new id, which is returned here.
        long __assignedId = collect313311(cursor, entity.getId_(), 3, __id, name, __id2, userId, __id3, phone, 0, null, __ID_questionId, entity.question.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId_(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(Answer entity) {
        // Lets the entity's relations load their targets through the store later.
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Answer> {
        public Cursor<Answer> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AnswerCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
