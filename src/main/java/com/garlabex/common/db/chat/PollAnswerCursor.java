/*
 * Writes PollAnswer objects into ObjectBox. put reads each field through its getter and sends the
 * four leading Strings in one native collect call flagged as the first. A closing call then
 * carries firstName plus the numeric and boolean fields and returns the object id, which is
 * written back into the entity. Property ids are cached from PollAnswer_ when the class loads, and
 * the nested Factory builds a cursor for a given transaction.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity PollAnswer.
 * See {@link Cursor} documentation for details.
 */
public final class PollAnswerCursor extends Cursor<PollAnswer> {

    /** ObjectBox "IdGetter" (Entity => long id) to read the ID from instances of this entity. */
    private final static PollAnswer_.PollAnswerIdGetter ID_GETTER = PollAnswer_.__ID_GETTER;

    private final static int __ID_answerImageUrl = PollAnswer_.answerImageUrl.id;
    private final static int __ID_code = PollAnswer_.code.id;
    private final static int __ID_didReplied = PollAnswer_.didReplied.id;
    private final static int __ID_playerId = PollAnswer_.playerId.id;
    private final static int __ID_recipientId = PollAnswer_.recipientId.id;
    private final static int __ID_firstName = PollAnswer_.firstName.id;
    private final static int __ID_createdAt = PollAnswer_.createdAt.id;
    private final static int __ID_status = PollAnswer_.status.id;
    private final static int __ID_isNew = PollAnswer_.isNew.id;

    public PollAnswerCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, PollAnswer_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(PollAnswer entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PollAnswer entity) {
        String answerImageUrl = entity.getAnswerImageUrl();
        // A null String is paired with property id 0 instead of its real id, so the collect call
        // leaves that property unset rather than storing a value.
        int __id1 = answerImageUrl != null ? __ID_answerImageUrl : 0;
        String code = entity.getCode();
        int __id2 = code != null ? __ID_code : 0;
        String playerId = entity.getPlayerId();
        int __id4 = playerId != null ? __ID_playerId : 0;
        String recipientId = entity.getRecipientId();
        int __id5 = recipientId != null ? __ID_recipientId : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, answerImageUrl, __id2, code, __id4, playerId, __id5,
                recipientId);

        String firstName = entity.getFirstName();
        int __id6 = firstName != null ? __ID_firstName : 0;
        // The entity's current id_ goes first; ObjectBox treats 0 as a new object and assigns a
        // fresh id. Booleans travel as ints, true as 1 and false as 0, and unused slots get id 0.
        // createdAt, status, didReplied and isNew always carry their real ids because these
        // primitives cannot be null.
        long __assignedId = collect313311(cursor, entity.getId_(), PUT_FLAG_COMPLETE, __id6, firstName, 0, null, 0,
                null, 0, null, __ID_createdAt, entity.getCreatedAt(), __ID_status, entity.getStatus(),
                __ID_didReplied, entity.getDidReplied() ? 1 : 0, __ID_isNew, entity.isNew() ? 1 : 0,
                0, 0, 0, 0,
                0, 0, 0, 0);
        // The assigned id is written back so a later put of the same object updates that record
        // instead of inserting a copy.
        entity.setId_(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<PollAnswer> {
        @Override
        public Cursor<PollAnswer> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PollAnswerCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
