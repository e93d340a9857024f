/*
 * Describes the Question entity to ObjectBox: its names, model id, cursor factory, id getter, five
 * properties and the answers relation, which is resolved backwards from Answer objects. Each
 * EntityInfo getter returns one of the static fields, so queries, cursors and relations all share
 * one set of Property objects. Static fields are set in textual order during class initialization.
 * That is why __INSTANCE comes before the properties that take it, and the property array and id
 * alias come after the properties they hold.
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
 * Properties for entity "Question". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Question_ implements EntityInfo<Question> {

    public final static String __DB_NAME = "Question";

    public final static int __ENTITY_ID = 16;

    public final static String __ENTITY_NAME = "Question";

    public final static Class<Question> __ENTITY_CLASS = Question.class;

    public final static CursorFactory<Question> __CURSOR_FACTORY = new QuestionCursor.Factory();

    final static QuestionIdGetter __ID_GETTER = new QuestionIdGetter();

    /**
     * Must stay above the Property fields. If it were moved below them, each Property would
     * receive a null owner, because static fields are initialized in textual order.
     */
    public final static Question_ __INSTANCE = new Question_();

    /**
     * The second argument is the ordinal, which is the property's position in __ALL_PROPERTIES.
     * The third is the property id that cursors send when writing. Here ordinal 0 has id 4, so the
     * two numbers need not match. The true flag marks this property as the key.
     */
    public final static Property<Question> id_ =
            new Property<>(__INSTANCE, 0, 4, long.class, "id_", true, "id_");

    public final static Property<Question> questionId =
            new Property<>(__INSTANCE, 1, 1, String.class, "questionId");

    public final static Property<Question> title =
            new Property<>(__INSTANCE, 2, 2, String.class, "title");

    public final static Property<Question> emoji =
            new Property<>(__INSTANCE, 3, 3, String.class, "emoji");

    public final static Property<Question> action =
            new Property<>(__INSTANCE, 4, 5, String.class, "action");

    /**
     * Each property sits at the index given as its ordinal, so reordering this array without
     * changing the ordinals breaks that match.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Question>[] __ALL_PROPERTIES = new Property[]{
            id_,
            questionId,
            title,
            emoji,
            action
    };

    public final static Property<Question> __ID_PROPERTY = id_;

    /**
     * Backlink to-many relation. The answers of a question are the Answer objects whose questionId
     * holds this question's id_, so the list is derived from Answer.question rather than stored on
     * Question. The second getter is how the store reaches that ToOne on each answer.
     */
    public final static RelationInfo<Question, Answer> answers = new RelationInfo<>(__INSTANCE, Answer_.__INSTANCE,
            new ToManyGetter<Question>() {
                @Override
                public List<Answer> getToMany(Question entity) {
                    return entity.answers;
                }
            }, Answer_.questionId,
    new ToOneGetter<Answer>() {
        @Override
        public ToOne<Question> getToOne(Answer entity) {
            return entity.question;
        }
    }
    );


    @SuppressWarnings("unchecked")
    @Override
    public Property<Question>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Question> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Question> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Question> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Question> getEntityClass() {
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
     * Reads the key from getId_(), so the store identifies a Question by id_ and not by the
     * questionId string.
     */
    static final class QuestionIdGetter implements IdGetter<Question> {
        @Override
        public long getId(Question object) {
            return object.getId_();
        }
    }

}
