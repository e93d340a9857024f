/*
 * Describes the PostOption entity to the ObjectBox store. It supplies the ten Property fields used
 * in queries and by PostOptionCursor, the pollQuestion to-one link to PostQuestion, and the
 * metadata that the store reads through the EntityInfo methods. __INSTANCE is created first
 * because each Property and the relation are built with it. PostQuestion_ reuses pollQuestionId to
 * build its options list, so changing that property affects both sides of the link.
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
 * Properties for entity "PostOption". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PostOption_ implements EntityInfo<PostOption> {

    /**
     * Owner for all Property and RelationInfo fields. The getters read the static fields at call
     * time, so the fields declared below it are ready by then.
     */
    public static final PostOption_ __INSTANCE = new PostOption_();

    /**
     * ID property: position 0 in __ALL_PROPERTIES and property id 1. The true flag marks it as the
     * row key, separate from the String field id.
     */
    public static final Property<PostOption> id_ =
            new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    public static final Property<PostOption> questionId =
            new Property<>(__INSTANCE, 1, 2, String.class, "questionId");

    public static final Property<PostOption> createdAt =
            new Property<>(__INSTANCE, 2, 3, long.class, "createdAt");

    public static final Property<PostOption> id =
            new Property<>(__INSTANCE, 3, 4, String.class, "id");

    public static final Property<PostOption> title =
            new Property<>(__INSTANCE, 4, 5, String.class, "title");

    /**
     * Declared as Integer rather than int so a missing value can stay null. PostOptionCursor skips
     * the slot in that case instead of writing 0.
     */
    public static final Property<PostOption> percent =
            new Property<>(__INSTANCE, 5, 6, Integer.class, "percent");

    public static final Property<PostOption> position =
            new Property<>(__INSTANCE, 6, 7, int.class, "position");

    /**
     * Position 7 but property id 9: cursors use the id, while __ALL_PROPERTIES uses the position.
     */
    public static final Property<PostOption> selectedPercentage =
            new Property<>(__INSTANCE, 7, 9, int.class, "selectedPercentage");

    public static final Property<PostOption> imageUrl =
            new Property<>(__INSTANCE, 8, 10, String.class, "imageUrl");

    /**
     * Link column of the pollQuestion relation. PostOptionCursor fills it from
     * pollQuestion.getTargetId() rather than from a field getter.
     */
    public static final Property<PostOption> pollQuestionId =
            new Property<>(__INSTANCE, 9, 8, long.class, "pollQuestionId", true);

    /**
     * The array order has to follow each Property's position argument, from id_ at 0 to
     * pollQuestionId at 9.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PostOption>[] __ALL_PROPERTIES = new Property[]{
            id_,
            questionId,
            createdAt,
            id,
            title,
            percent,
            position,
            selectedPercentage,
            imageUrl,
            pollQuestionId
    };

    public static final Property<PostOption> __ID_PROPERTY = id_;

    /**
     * To-one from an option to its PostQuestion, stored in pollQuestionId. The options list in
     * PostQuestion_ is built from the same column.
     */
    public static final RelationInfo<PostOption, PostQuestion> pollQuestion =
            new RelationInfo<>(__INSTANCE, PostQuestion_.__INSTANCE,
            pollQuestionId, new ToOneGetter<PostOption>() {
        @Override
        public ToOne<PostQuestion> getToOne(PostOption entity) {
            return entity.pollQuestion;
        }
    });

    @Override
    public Class<PostOption> getEntityClass() {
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
    public Property<PostOption>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PostOption> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PostOption> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PostOption> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "PostOption";

    public static final int __ENTITY_ID = 25;

    public static final String __ENTITY_NAME = "PostOption";

    public static final Class<PostOption> __ENTITY_CLASS = PostOption.class;

    public static final CursorFactory<PostOption> __CURSOR_FACTORY = new PostOptionCursor.Factory();

    static final PostOptionIdGetter __ID_GETTER = new PostOptionIdGetter();

    /**
     * Reads the long row key through getId_(). PostOptionCursor uses it through its cached
     * ID_GETTER.
     */
    static final class PostOptionIdGetter implements IdGetter<PostOption> {
        @Override
        public long getId(PostOption object) {
            return object.getId_();
        }
    }

}
