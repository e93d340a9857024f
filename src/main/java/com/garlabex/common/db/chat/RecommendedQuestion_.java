/*
 * Describes the RecommendedQuestion entity to ObjectBox: thirteen properties with their ordinals
 * and property ids, the id_ key, the cursor factory, and a pollOptions relation that no property
 * on either entity holds. The EntityInfo getters return the static fields, so queries, cursors and
 * relations share the same Property objects. Static fields are set in textual order. __INSTANCE
 * must therefore precede the properties that take it, and __ALL_PROPERTIES and __ID_PROPERTY must
 * follow what they hold.
 */
package com.garlabex.common.db.chat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "RecommendedQuestion". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RecommendedQuestion_ implements EntityInfo<RecommendedQuestion> {

    public final static String __DB_NAME = "RecommendedQuestion";

    public final static int __ENTITY_ID = 18;

    public final static String __ENTITY_NAME = "RecommendedQuestion";

    public final static Class<RecommendedQuestion> __ENTITY_CLASS = RecommendedQuestion.class;

    public final static CursorFactory<RecommendedQuestion> __CURSOR_FACTORY = new RecommendedQuestionCursor.Factory();

    final static RecommendedQuestionIdGetter __ID_GETTER = new RecommendedQuestionIdGetter();

    public final static RecommendedQuestion_ __INSTANCE = new RecommendedQuestion_();

    /**
     * The key property, with ordinal 0 and property id 1 and flagged true as the id. The cursor
     * takes its value from getId_().
     */
    public final static Property<RecommendedQuestion> id_ =
        new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    /**
     * A plain String property named id, distinct from the numeric key id_. Lookups by row key must
     * use id_.
     */
    public final static Property<RecommendedQuestion> id =
        new Property<>(__INSTANCE, 1, 6, String.class, "id");

    public final static Property<RecommendedQuestion> title =
        new Property<>(__INSTANCE, 2, 7, String.class, "title");

    public final static Property<RecommendedQuestion> backgroundImageUrl =
        new Property<>(__INSTANCE, 3, 8, String.class, "backgroundImageUrl");

    public final static Property<RecommendedQuestion> backgroundVideoUrl =
        new Property<>(__INSTANCE, 4, 9, String.class, "backgroundVideoUrl");

    public final static Property<RecommendedQuestion> isFeature =
        new Property<>(__INSTANCE, 5, 10, boolean.class, "isFeature");

    /**
     * Ordinals run from 0 to 12 in declaration order, but property ids do not. isSpecial is
     * ordinal 6 with id 14, while index is ordinal 8 with id 11. The ids are what the cursor
     * sends; the ordinals are positions.
     */
    public final static Property<RecommendedQuestion> isSpecial =
        new Property<>(__INSTANCE, 6, 14, boolean.class, "isSpecial");

    public final static Property<RecommendedQuestion> expiredAt =
        new Property<>(__INSTANCE, 7, 15, long.class, "expiredAt");

    public final static Property<RecommendedQuestion> index =
        new Property<>(__INSTANCE, 8, 11, int.class, "index");

    public final static Property<RecommendedQuestion> questionType =
        new Property<>(__INSTANCE, 9, 12, int.class, "questionType");

    public final static Property<RecommendedQuestion> subType =
        new Property<>(__INSTANCE, 10, 16, int.class, "subType");

    public final static Property<RecommendedQuestion> lensId =
        new Property<>(__INSTANCE, 11, 17, String.class, "lensId");

    public final static Property<RecommendedQuestion> theme =
        new Property<>(__INSTANCE, 12, 18, String.class, "theme");

    /**
     * Each property sits at the index given as its ordinal, so this array's order has to follow
     * the ordinals above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RecommendedQuestion>[] __ALL_PROPERTIES = new Property[]{
        id_,
        id,
        title,
        backgroundImageUrl,
        backgroundVideoUrl,
        isFeature,
        isSpecial,
        expiredAt,
        index,
        questionType,
        subType,
        lensId,
        theme,
    };

    /**
     * Aliases id_, which getIdProperty returns.
     */
    public final static Property<RecommendedQuestion> __ID_PROPERTY = id_;

    // Standalone to-many relation with relation id 15
    public final static RelationInfo<RecommendedQuestion, PollOption> pollOptions = new RelationInfo<>(__INSTANCE, PollOption_.__INSTANCE,
        new ToManyGetter<RecommendedQuestion>() {
            @Override
            public List<PollOption> getToMany(RecommendedQuestion entity) {
                return entity.pollOptions;
            }
        },
        15
    );

    @SuppressWarnings("unchecked")
    @Override
    public Property<RecommendedQuestion>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecommendedQuestion> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<RecommendedQuestion> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecommendedQuestion> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<RecommendedQuestion> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the key from getId_(), which is the value the cursor passes to its completing collect
     * call.
     */
    static final class RecommendedQuestionIdGetter implements IdGetter<RecommendedQuestion> {
        @Override
        public long getId(RecommendedQuestion object) {
            return object.getId_();
        }
    }

}
