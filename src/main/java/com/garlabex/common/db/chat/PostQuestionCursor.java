/*
 * Writes PostQuestion objects into the store within one transaction. put sends eight string fields
 * in two batches of four, then the numeric fields with a closing flag, and receives the row ID. It
 * then stores that ID in the entity, attaches the store, and applies pending changes to the
 * answers and options lists. Those lists can only be applied once the question's ID is known.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "PostQuestion". Note that Cursor instances are not thread-safe and
 * should only be used on a single thread.
 */
public final class PostQuestionCursor extends Cursor<PostQuestion> {

    /**
     * Getter and property ids cached from PostQuestion_ so each put works with plain ints.
     */
    private final static PostQuestion_.PostQuestionIdGetter ID_GETTER =
            PostQuestion_.__ID_GETTER;

    private final static int __ID_backgroundImageUrl = PostQuestion_.backgroundImageUrl.id;

    private final static int __ID_color = PostQuestion_.color.id;

    private final static int __ID_iconImageUrl = PostQuestion_.iconImageUrl.id;

    private final static int __ID_font = PostQuestion_.font.id;

    private final static int __ID_id = PostQuestion_.id.id;

    private final static int __ID_title = PostQuestion_.title.id;

    private final static int __ID_updatedAt = PostQuestion_.updatedAt.id;

    private final static int __ID_webUrl = PostQuestion_.webUrl.id;

    private final static int __ID_subType = PostQuestion_.subType.id;

    private final static int __ID_lensId = PostQuestion_.lensId.id;

    private final static int __ID_questionType = PostQuestion_.questionType.id;

    private final static int __ID_badgeCount = PostQuestion_.badgeCount.id;

    private final static int __ID_voteCount = PostQuestion_.voteCount.id;

    public PostQuestionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PostQuestion_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PostQuestion entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PostQuestion entity) {
        // Each string gets property id 0 when null, so the collector skips that slot and the null
        // is not stored.
        String backgroundImageUrl = entity.getBackgroundImageUrl();
        int __id1 = backgroundImageUrl != null ? __ID_backgroundImageUrl : 0;
        String color = entity.getColor();
        int __id3 = color != null ? __ID_color : 0;
        String iconImageUrl = entity.getIconImageUrl();
        int __id10 = iconImageUrl != null ? __ID_iconImageUrl : 0;
        String font = entity.getFont();
        int __id5 = font != null ? __ID_font : 0;

        // First batch, flagged PUT_FLAG_FIRST with ID 0. It opens the row and carries four
        // strings.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id1, backgroundImageUrl, __id3, color,
                __id10, iconImageUrl, __id5, font);

        String id = entity.getId();
        int __id6 = id != null ? __ID_id : 0;
        String title = entity.getTitle();
        int __id7 = title != null ? __ID_title : 0;
        String webUrl = entity.getWebUrl();
        int __id9 = webUrl != null ? __ID_webUrl : 0;
        String lensId = entity.getLensId();
        int __id15 = lensId != null ? __ID_lensId : 0;

        // Middle batch with flags 0, neither opening nor closing the row. It adds the remaining
        // four strings.
        collect400000(cursor, 0, 0, __id6, id, __id7, title, __id9, webUrl, __id15, lensId);

        // questionType may be null. The guarded value argument avoids unboxing null and leaves the
        // slot skipped: null gives __id11 = 0 and value 0.
        Integer questionType = entity.getQuestionType();
        int __id11 = questionType != null ? __ID_questionType : 0;

        // Closing call with PUT_FLAG_COMPLETE and the current id_ (0 for a new question, so the
        // store assigns one). It returns the ID that put hands back.
        long id1 = collect313311(cursor, entity.getId_(), Cursor.PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_updatedAt, entity.getUpdatedAt(),
                __ID_subType, entity.getSubType(),
                __id11, __id11 != 0 ? questionType : 0, __ID_badgeCount, entity.getBadgeCount(),
                __ID_voteCount, entity.getVoteCount(), 0, 0, 0, 0, 0, 0);
        // Written back so that a later put updates this row, and so the lists below link to the
        // right question.
        entity.setId_(id1);

        attachEntity(entity);
        // Pending changes to answers and options are applied only after the ID is set. Each linked
        // object stores this question's id_ in postQuestionId or pollQuestionId, so doing this
        // earlier would link them to ID 0.
        checkApplyToManyToDb(entity.answers, PostAnswer.class);
        checkApplyToManyToDb(entity.options, PostOption.class);
        return id1;
    }

    private void attachEntity(PostQuestion entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<PostQuestion> {
        @Override
        public Cursor<PostQuestion> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PostQuestionCursor(tx, cursor, boxStore);
        }
    }
}
