/*
 * Describes the PostAnswer entity to the ObjectBox store: one Property per stored field, the
 * to-one link to PostQuestion, and the class, names, entity id, ID getter and cursor factory that
 * the store reads through the EntityInfo methods. Every member hangs off the single __INSTANCE,
 * which has to be created before any Property because each one is built with it, and Java runs
 * static initializers in textual order. Queries use the Property fields. PostQuestion_ reuses
 * postQuestionId to tie answers back to their question. Rows are written through the cursor made
 * by __CURSOR_FACTORY.
 */
package com.garlabex.common.db.chat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "PostAnswer". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PostAnswer_ implements EntityInfo<PostAnswer> {

    /**
     * Owner passed to every Property and RelationInfo below. The instance getters read the static
     * fields when they are called, so they return the set values even though those fields are
     * declared later and are initialized after this instance exists.
     */
    public static final PostAnswer_ __INSTANCE = new PostAnswer_();

    /**
     * Row key: the second argument is the position in __ALL_PROPERTIES and the third is the
     * property id that cursors read through .id. The true flag marks it as the ID property. It is
     * separate from the String field id further down, which is an ordinary stored value.
     */
    public static final Property<PostAnswer> id_ =
            new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    /**
     * Position 1 but property id 10. The position follows declaration order while the property id
     * stays with the field, so the two numbers need not match.
     */
    public static final Property<PostAnswer> questionId =
            new Property<>(__INSTANCE, 1, 10, String.class, "questionId");

    public static final Property<PostAnswer> createdAt =
            new Property<>(__INSTANCE, 2, 2, long.class, "createdAt");

    public static final Property<PostAnswer> id =
            new Property<>(__INSTANCE, 3, 3, String.class, "id");

    public static final Property<PostAnswer> message =
            new Property<>(__INSTANCE, 4, 4, String.class, "message");

    /**
     * Stored as a String column but exposed as a SubType106 value, converted both ways by
     * SubType106Converter. The four subType fields after it follow the same pattern with their own
     * converter and type.
     */
    public static final Property<PostAnswer> subType106 =
            new Property<>(__INSTANCE, 5, 11, String.class, "subType106", false, "subType106", SubType106Converter.class, SubType106.class);

    public static final Property<PostAnswer> subType107 =
            new Property<>(__INSTANCE, 6, 12, String.class, "subType107", false, "subType107", SubType107Converter.class, SubType107.class);

    public static final Property<PostAnswer> subType109 =
            new Property<>(__INSTANCE, 7, 13, String.class, "subType109", false, "subType109", SubType109Converter.class, SubType109.class);

    public static final Property<PostAnswer> subType111 =
            new Property<>(__INSTANCE, 8, 14, String.class, "subType111", false, "subType111", SubType111Converter.class, SubType111.class);

    public static final Property<PostAnswer> subType113 =
            new Property<>(__INSTANCE, 9, 15, String.class, "subType113", false, "subType113", SubType113Converter.class, SubType113.class);

    public static final Property<PostAnswer> status =
            new Property<>(__INSTANCE, 10, 5, int.class, "status");

    public static final Property<PostAnswer> webSessionId =
            new Property<>(__INSTANCE, 11, 9, String.class, "webSessionId");

    /**
     * Holds the id_ of the PostQuestion this answer points to. Both the postQuestion relation
     * below and the answers relation in PostQuestion_ use it as their link column.
     */
    public static final Property<PostAnswer> postQuestionId =
            new Property<>(__INSTANCE, 12, 8, long.class, "postQuestionId", true);

    /**
     * Order must match the position argument of each Property: id_ is 0 and postQuestionId is 12,
     * so there are 13 entries.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PostAnswer>[] __ALL_PROPERTIES = new Property[]{
            id_,
            questionId,
            createdAt,
            id,
            message,
            subType106,
            subType107,
            subType109,
            subType111,
            subType113,
            status,
            webSessionId,
            postQuestionId
    };

    public static final Property<PostAnswer> __ID_PROPERTY = id_;

    /**
     * To-one link to PostQuestion, kept in postQuestionId. The getter hands the store the entity's
     * postQuestion holder so the store can read or set the target.
     */
    public static final RelationInfo<PostAnswer, PostQuestion> postQuestion =
            new RelationInfo<>(__INSTANCE, PostQuestion_.__INSTANCE,
            postQuestionId, new ToOneGetter<PostAnswer>() {
        @Override
        public ToOne<PostQuestion> getToOne(PostAnswer entity) {
            return entity.postQuestion;
        }
    });

    @Override
    public Class<PostAnswer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<PostAnswer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PostAnswer> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PostAnswer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PostAnswer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "PostAnswer";

    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "PostAnswer";

    public static final Class<PostAnswer> __ENTITY_CLASS = PostAnswer.class;

    public static final CursorFactory<PostAnswer> __CURSOR_FACTORY = new PostAnswerCursor.Factory();

    static final PostAnswerIdGetter __ID_GETTER = new PostAnswerIdGetter();

    /**
     * Returns the long row key from getId_(), not the String id field. The store uses this key to
     * tell a new object from a stored one.
     */
    static final class PostAnswerIdGetter implements IdGetter<PostAnswer> {
        @Override
        public long getId(PostAnswer object) {
            return object.getId_();
        }
    }

}
