/*
 * Writes Question objects into the store within one transaction. put sends the four string fields
 * and closes the row in a single collect call, writes the returned ID back, attaches the store,
 * and then applies pending changes to the answers list of Answer objects. Property ids are read
 * once from Question_, and Factory creates the instances.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "Question". Note that Cursor instances are not thread-safe and
 * should only be used on a single thread.
 */
public final class QuestionCursor extends Cursor<Question> {

    /**
     * Getter and property ids cached from Question_ so each put works with plain ints.
     */
    private final static Question_.QuestionIdGetter ID_GETTER =
            Question_.__ID_GETTER;

    private final static int __ID_questionId = Question_.questionId.id;

    private final static int __ID_title = Question_.title.id;

    private final static int __ID_emoji = Question_.emoji.id;

    private final static int __ID_action = Question_.action.id;

    public QuestionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Question_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Question entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Question entity) {
        // A null string gets property id 0, so the collector skips that slot and the field is not
        // stored.
        String questionId = entity.getQuestionId();
        int __id1 = questionId != null ? __ID_questionId : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String emoji = entity.getEmoji();
        int __id3 = emoji != null ? __ID_emoji : 0;
        String action = entity.getAction();
        int __id4 = action != null ? __ID_action : 0;

        // One call both opens and completes the row, since the entity has just these four strings.
        // It passes the current id_ (0 for a new object, so the store assigns one) and returns the
        // final ID.
        long id1 = collect400000(cursor, entity.getId_(), Cursor.PUT_FLAG_COMPLETE | Cursor.PUT_FLAG_FIRST,
                __id1, questionId, __id2, title, __id3, emoji, __id4, action);
        // Written back so a later put of the same object updates its row instead of inserting a
        // new one.
        entity.setId_(id1);

        attachEntity(entity);
        // Applied after the ID is set, so changes to the answers list link Answer objects to this
        // question's real id_ rather than 0.
        checkApplyToManyToDb(entity.answers, Answer.class);
        return id1;
    }

    private void attachEntity(Question entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Question> {
        @Override
        public Cursor<Question> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QuestionCursor(tx, cursor, boxStore);
        }
    }
}
