/*
 * Writes PostOption objects into the store within one transaction. put first stores a pending
 * pollQuestion target. It then sends the non-null strings, then the numbers and the link id, and
 * finally takes the row ID from the closing call and writes it back into the entity. Property ids
 * are read once from PostOption_, and instances are created by Factory, which PostOption_ exposes
 * as its cursor factory.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "PostOption". Note that Cursor instances are not thread-safe and
 * should only be used on a single thread.
 */
public final class PostOptionCursor extends Cursor<PostOption> {

    /**
     * This constant and the ints below cache the getter and property ids from PostOption_, so put
     * passes plain ints instead of reading a Property on every call.
     */
    private final static PostOption_.PostOptionIdGetter ID_GETTER =
            PostOption_.__ID_GETTER;

    private final static int __ID_questionId = PostOption_.questionId.id;

    private final static int __ID_createdAt = PostOption_.createdAt.id;

    private final static int __ID_id = PostOption_.id.id;

    private final static int __ID_title = PostOption_.title.id;

    private final static int __ID_percent = PostOption_.percent.id;

    private final static int __ID_position = PostOption_.position.id;

    private final static int __ID_selectedPercentage = PostOption_.selectedPercentage.id;

    private final static int __ID_imageUrl = PostOption_.imageUrl.id;

    private final static int __ID_pollQuestionId = PostOption_.pollQuestionId.id;

    public PostOptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PostOption_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PostOption entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PostOption entity) {
        // When the to-one holds a target that still has to be stored, that PostQuestion is put
        // first through its own cursor. This way getTargetId below already returns the question's
        // new id. The finally block closes that extra cursor even if the put throws.
        ToOne<PostQuestion> pollQuestion = entity.pollQuestion;
        if (pollQuestion != null && pollQuestion.internalRequiresPutTarget()) {
            Cursor<PostQuestion> targetCursor = getRelationTargetCursor(PostQuestion.class);
            try {
                pollQuestion.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // A null string gets property id 0, which the collector treats as an empty slot. Null
        // fields are therefore left out of the row rather than stored.
        String questionId = entity.getQuestionId();
        int __id2 = questionId != null ? __ID_questionId : 0;
        String id = entity.getId();
        int __id5 = id != null ? __ID_id : 0;
        String title = entity.getTitle();
        int __id6 = title != null ? __ID_title : 0;
        String imageUrl = entity.getImageUrl();
        int __id11 = imageUrl != null ? __ID_imageUrl : 0;

        // Opening call: PUT_FLAG_FIRST starts the row with ID 0 and carries all four string
        // fields.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id2, questionId, __id5, id, __id6, title,
                __id11, imageUrl);

        // percent is a nullable Integer. The guard in the value argument stops a null from being
        // unboxed: null gives __id7 = 0 and value 0, and the slot is skipped.
        Integer percent = entity.getPercent();
        int __id7 = percent != null ? __ID_percent : 0;

        // Closing call with PUT_FLAG_COMPLETE. It passes the current id_ (0 for a new object, so
        // the store assigns one) and returns the final ID. The four (0, null) pairs leave the
        // object slots empty because the strings went in the first call.
        long id1 = collect313311(cursor, entity.getId_(), Cursor.PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_createdAt, entity.getCreatedAt(),
                __ID_pollQuestionId, entity.pollQuestion.getTargetId(),
                __id7, __id7 != 0 ? percent : 0, __ID_position, entity.getPosition(),
                __ID_selectedPercentage, entity.getSelectedPercentage(), 0, 0, 0, 0, 0, 0);
        // Storing the ID back means a later put of the same object updates this row instead of
        // adding a new one.
        entity.setId_(id1);

        // Gives the entity the store it needs to resolve its relations after the put.
        attachEntity(entity);
        return id1;
    }

    private void attachEntity(PostOption entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<PostOption> {
        @Override
        public Cursor<PostOption> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PostOptionCursor(tx, cursor, boxStore);
        }
    }
}
