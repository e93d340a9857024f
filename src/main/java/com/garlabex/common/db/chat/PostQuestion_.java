/*
 * Describes the PostQuestion entity to the ObjectBox store. It supplies fourteen Property fields
 * for queries and PostQuestionCursor, and two to-many relations, answers and options. Neither list
 * has a column of its own: each is found through the link column on the other entity. __INSTANCE
 * is created first since every Property and relation is built with it. The EntityInfo getters
 * return the static metadata and the cursor factory the store uses to write rows.
 */
package com.garlabex.common.db.chat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "PostQuestion". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PostQuestion_ implements EntityInfo<PostQuestion> {

    /**
     * Owner for every Property and RelationInfo here. The getters read the later static fields at
     * call time, after class initialization has set them.
     */
    public static final PostQuestion_ __INSTANCE = new PostQuestion_();

    /**
     * ID property at position 0 with property id 1, marked by the true flag. It is the long row
     * key, not the String id field.
     */
    public static final Property<PostQuestion> id_ =
            new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    public static final Property<PostQuestion> backgroundImageUrl =
            new Property<>(__INSTANCE, 1, 2, String.class, "backgroundImageUrl");

    public static final Property<PostQuestion> color =
            new Property<>(__INSTANCE, 2, 3, String.class, "color");

    /**
     * Position 3 but property id 10: __ALL_PROPERTIES follows declaration order while cursors use
     * the property id.
     */
    public static final Property<PostQuestion> iconImageUrl =
            new Property<>(__INSTANCE, 3, 10, String.class, "iconImageUrl");

    public static final Property<PostQuestion> font =
            new Property<>(__INSTANCE, 4, 5, String.class, "font");

    public static final Property<PostQuestion> id =
            new Property<>(__INSTANCE, 5, 6, String.class, "id");

    public static final Property<PostQuestion> title =
            new Property<>(__INSTANCE, 6, 7, String.class, "title");

    public static final Property<PostQuestion> updatedAt =
            new Property<>(__INSTANCE, 7, 8, long.class, "updatedAt");

    public static final Property<PostQuestion> webUrl =
            new Property<>(__INSTANCE, 8, 9, String.class, "webUrl");

    /**
     * Position 9 but property id 14, read by PostQuestionCursor as __ID_subType.
     */
    public static final Property<PostQuestion> subType =
            new Property<>(__INSTANCE, 9, 14, int.class, "subType");

    public static final Property<PostQuestion> lensId =
            new Property<>(__INSTANCE, 10, 15, String.class, "lensId");

    /**
     * Integer rather than int so the value can be null. PostQuestionCursor then skips the slot
     * instead of storing 0.
     */
    public static final Property<PostQuestion> questionType =
            new Property<>(__INSTANCE, 11, 11, Integer.class, "questionType");

    public static final Property<PostQuestion> badgeCount =
            new Property<>(__INSTANCE, 12, 12, int.class, "badgeCount");

    public static final Property<PostQuestion> voteCount =
            new Property<>(__INSTANCE, 13, 13, int.class, "voteCount");

    /**
     * The array order has to match each Property's position argument, from id_ at 0 to voteCount
     * at 13.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PostQuestion>[] __ALL_PROPERTIES = new Property[]{
            id_,
            backgroundImageUrl,
            color,
            iconImageUrl,
            font,
            id,
            title,
            updatedAt,
            webUrl,
            subType,
            lensId,
            questionType,
            badgeCount,
            voteCount
    };

    public static final Property<PostQuestion> __ID_PROPERTY = id_;

    /**
     * Backlink of PostAnswer's postQuestion to-one. The answers list holds the PostAnswer rows
     * whose postQuestionId equals this question's id_. The two getters give the store this list
     * and each answer's to-one holder, so a change on either side can be reflected in the other.
     */
    public static final RelationInfo<PostQuestion, PostAnswer> answers =
            new RelationInfo<>(__INSTANCE, PostAnswer_.__INSTANCE,
            new ToManyGetter<PostQuestion>() {
        @Override
        public List<PostAnswer> getToMany(PostQuestion entity) {
            return entity.answers;
        }
    }, PostAnswer_.postQuestionId,
    new ToOneGetter<PostAnswer>() {
        @Override
        public ToOne<PostQuestion> getToOne(PostAnswer entity) {
            return entity.postQuestion;
        }
    });

    /**
     * Backlink of PostOption's pollQuestion to-one. The options list holds the PostOption rows
     * whose pollQuestionId equals this question's id_. Both getters let the store reach the list
     * and each option's to-one holder.
     */
    public static final RelationInfo<PostQuestion, PostOption> options =
            new RelationInfo<>(__INSTANCE, PostOption_.__INSTANCE,
            new ToManyGetter<PostQuestion>() {
        @Override
        public List<PostOption> getToMany(PostQuestion entity) {
            return entity.options;
        }
    }, PostOption_.pollQuestionId,
    new ToOneGetter<PostOption>() {
        @Override
        public ToOne<PostQuestion> getToOne(PostOption entity) {
            return entity.pollQuestion;
        }
    });

    /**
     * These getters return the static values declared below, which the store reads when it
     * registers and uses this entity.
     */
    @Override
    public Class<PostQuestion> getEntityClass() {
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
    public Property<PostQuestion>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PostQuestion> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PostQuestion> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PostQuestion> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final String __DB_NAME = "PostQuestion";

    /**
     * Entity id reported by getEntityId; PostAnswer_ and PostOption_ report their own ids, 21 and
     * 25.
     */
    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "PostQuestion";

    public static final Class<PostQuestion> __ENTITY_CLASS = PostQuestion.class;

    /**
     * Creates PostQuestionCursor instances. PostQuestionCursor.put uses them for writes, and
     * PostOptionCursor.put uses them when it first stores a pending question target.
     */
    public static final CursorFactory<PostQuestion> __CURSOR_FACTORY = new PostQuestionCursor.Factory();

    static final PostQuestionIdGetter __ID_GETTER = new PostQuestionIdGetter();

    /**
     * Returns the long row key through getId_(). PostQuestionCursor calls it through its cached
     * ID_GETTER.
     */
    static final class PostQuestionIdGetter implements IdGetter<PostQuestion> {
        @Override
        public long getId(PostQuestion object) {
            return object.getId_();
        }
    }

}
