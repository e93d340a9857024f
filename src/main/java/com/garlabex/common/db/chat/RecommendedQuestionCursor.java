/*
 * Writes RecommendedQuestion objects by splitting each put across two native collect calls. The
 * first call opens the put, and the second finishes it and returns the row id. After that id is
 * written back into the object, pending changes to the pollOptions list are applied, which needs
 * the id. Property ids are copied once from RecommendedQuestion_.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity class RecommendedQuestion.
 */
@SuppressWarnings("unused")
public final class RecommendedQuestionCursor extends Cursor<RecommendedQuestion> {

    static final class Factory implements CursorFactory<RecommendedQuestion> {
        @Override
        public Cursor<RecommendedQuestion> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecommendedQuestionCursor(tx, cursor, boxStore);
        }
    }

    private final static RecommendedQuestion_.RecommendedQuestionIdGetter ID_GETTER = RecommendedQuestion_.__ID_GETTER;


    /**
     * Holds the id of the String property named id. This is separate from the numeric id_ key that
     * identifies the row.
     */
    private final static int __ID_id = RecommendedQuestion_.id.id;
    private final static int __ID_title = RecommendedQuestion_.title.id;
    private final static int __ID_backgroundImageUrl = RecommendedQuestion_.backgroundImageUrl.id;
    private final static int __ID_backgroundVideoUrl = RecommendedQuestion_.backgroundVideoUrl.id;
    private final static int __ID_isFeature = RecommendedQuestion_.isFeature.id;
    private final static int __ID_isSpecial = RecommendedQuestion_.isSpecial.id;
    private final static int __ID_expiredAt = RecommendedQuestion_.expiredAt.id;
    private final static int __ID_index = RecommendedQuestion_.index.id;
    private final static int __ID_questionType = RecommendedQuestion_.questionType.id;
    private final static int __ID_subType = RecommendedQuestion_.subType.id;
    private final static int __ID_lensId = RecommendedQuestion_.lensId.id;
    private final static int __ID_theme = RecommendedQuestion_.theme.id;

    public RecommendedQuestionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecommendedQuestion_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(RecommendedQuestion entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final long put(RecommendedQuestion entity) {
        // First call writes four string properties, the second one completes the put
        String id = entity.getId();
        // A null string gets property id 0, which makes the collect call skip that slot.
        int __id1 = id != null ? __ID_id : 0;

        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;

        String backgroundImageUrl = entity.getBackgroundImageUrl();
        int __id3 = backgroundImageUrl != null ? __ID_backgroundImageUrl : 0;

        String backgroundVideoUrl = entity.getBackgroundVideoUrl();
        int __id4 = backgroundVideoUrl != null ? __ID_backgroundVideoUrl : 0;

        // This call passes 0 instead of the entity id. Only the completing call below carries the
        // key and returns the id that is stored.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, id, __id2, title, __id3, backgroundImageUrl, __id4, backgroundVideoUrl);

        String lensId = entity.getLensId();
        int __id17 = lensId != null ? __ID_lensId : 0;

        String theme = entity.getTheme();
        int __id18 = theme != null ? __ID_theme : 0;

        // A null lensId or theme is skipped, while every numeric field is always written. Booleans
        // go in as 1 or 0; for example, a question with isFeature true sends property id 10 with
        // value 1. Slots with id 0 are unused.
        long id16 = collect313311(cursor, entity.getId_(), PUT_FLAG_COMPLETE,

                __id17, lensId, __id18, theme,
                0, null, 0, null,
                __ID_expiredAt, entity.getExpiredAt(), __ID_index, entity.getIndex(),
                __ID_questionType, entity.getQuestionType(), __ID_subType, entity.getSubType(),

                __ID_isFeature, entity.isFeature() ? 1 : 0, __ID_isSpecial, entity.isSpecial() ? 1 : 0,
                0, 0,
                0, 0
        );

        // Set before the relation step, so pollOptions can be linked to this row's id.
        entity.setId_(id16);

        attachEntity(entity);

        // Applies additions and removals made to the standalone pollOptions list. It relies on the
        // id set above, so it must stay after setId_.
        checkApplyToManyToDb(entity.pollOptions, PollOption.class);

        return id16;
    }

    private void attachEntity(RecommendedQuestion entity) {

        // Gives the entity a reference to the store it was put through.
        entity.__boxStore = boxStoreForEntities;

    }

}
