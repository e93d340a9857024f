/*
 * Describes the Answer entity to ObjectBox: its name and entity id, its five properties with their
 * ordinals and property ids, which of them is the id, how to read an object's id, how to create a
 * cursor, and the ToOne link to Question held in questionId. AnswerCursor reads its property ids
 * from these fields when it writes an Answer.
 */
package com.garlabex.common.db.chat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Entity "Answer". EntityInfo mainly provides metadata and document IDs for internal purposes.
 */
public final class Answer_ implements EntityInfo<Answer> {

    // Leave the next 4 fields for the EntityInfo interface implementation only!
    public static final Class<Answer> __ENTITY_CLASS = Answer.class;
    public static final String __DB_NAME = "Answer";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "Answer";

    public static final CursorFactory<Answer> __CURSOR_FACTORY = new AnswerCursor.Factory();

    @Internal
    static final AnswerIdGetter __ID_GETTER = new AnswerIdGetter();

    /**
     * Declared before the Property fields, so static initialization gives each of them a non-null
     * owner; placed below them, the properties would be built with a null entity.
     */
    public final static Answer_ __INSTANCE = new Answer_();

    /**
     * The arguments are owner, ordinal, property id, type and name; the ordinal is the position in
     * __ALL_PROPERTIES, while the id is what the cursor passes to the store, so id_ sits at
     * ordinal 0 but has id 4.
     */
    public final static Property<Answer> id_ = new Property<>(__INSTANCE, 0, 4, long.class,
            "id_", true, "id_");

    public final static Property<Answer> name = new Property<>(__INSTANCE, 1, 1, String.class,
            "name");

    public final static Property<Answer> userId = new Property<>(__INSTANCE, 2, 2, String.class,
            "userId");

    public final static Property<Answer> phone = new Property<>(__INSTANCE, 3, 3, String.class,
            "phone");

    public final static Property<Answer> questionId = new Property<>(__INSTANCE, 4, 5, long.class,
            "questionId", true);

    /**
     * Listed in ordinal order, matching the second constructor argument of each property.
     */
    public final static Property<Answer>[] __ALL_PROPERTIES = new Property[]{
            id_,
            name,
            userId,
            phone,
            questionId
    };

    public final static Property<Answer> __ID_PROPERTY = id_;

    @Override
    public Class<Answer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<Answer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Answer> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Answer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Answer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class AnswerIdGetter implements IdGetter<Answer> {
        /**
         * Reads the long in id_, which AnswerCursor.put sets after every write.
         */
        public long getId(Answer object) {
            return object.getId_();
        }
    }

    /**
     * Added by io.objectbox.relation.ToOne
     */
    public final static RelationInfo<Answer, Question> question =
            new RelationInfo<>(__INSTANCE, Question_.__INSTANCE, questionId, new ToOneGetter<Answer>() {
                // Returns the entity's own ToOne field, through which the store resolves the
                // Question whose id is held in questionId.
                @Override
                public ToOne<Question> getToOne(Answer entity) {
                    return entity.question;
                }
            });


}
