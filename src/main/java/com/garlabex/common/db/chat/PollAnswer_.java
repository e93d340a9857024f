/*
 * Declares the PollAnswer entity to ObjectBox: its names, entity id, ten properties for queries
 * and mapping, the long id_ chosen as the object id, and the factory that creates
 * PollAnswerCursor. PollAnswerCursor copies the .id of these properties into constants to label
 * each value it writes, and it reads object ids through the id getter defined here.
 */
package com.garlabex.common.db.chat;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity [PollAnswer].
 * Can be used for QueryBuilder conditions.
 */
public final class PollAnswer_ implements EntityInfo<PollAnswer> {

    public static final String __DB_NAME = "PollAnswer";

    public static final int __ENTITY_ID = 19;

    public static final String __ENTITY_NAME = "PollAnswer";

    public static final Class<PollAnswer> __ENTITY_CLASS = PollAnswer.class;

    public static final CursorFactory<PollAnswer> __CURSOR_FACTORY = new PollAnswerCursor.Factory();

    static final PollAnswerIdGetter __ID_GETTER = new PollAnswerIdGetter();

    /**
     * __INSTANCE precedes the properties because each Property constructor takes it, and static
     * fields are initialized in textual order.
     */
    public static final PollAnswer_ __INSTANCE = new PollAnswer_();

    /**
     * The second argument is the property's index in __ALL_PROPERTIES and the third is the id the
     * cursor copies into its __ID_ constants. For example, firstName has index 6 and id 9.
     */
    public static final Property<PollAnswer> id_ = new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    public static final Property<PollAnswer> answerImageUrl = new Property<>(__INSTANCE, 1, 2, String.class, "answerImageUrl");

    public static final Property<PollAnswer> code = new Property<>(__INSTANCE, 2, 3, String.class, "code");

    /**
     * didReplied, createdAt, status and isNew use primitive types, so the cursor always writes
     * them; the String properties may be null and are then left unset.
     */
    public static final Property<PollAnswer> didReplied = new Property<>(__INSTANCE, 3, 4, boolean.class, "didReplied");

    public static final Property<PollAnswer> playerId = new Property<>(__INSTANCE, 4, 5, String.class, "playerId");

    public static final Property<PollAnswer> recipientId = new Property<>(__INSTANCE, 5, 6, String.class, "recipientId");

    public static final Property<PollAnswer> firstName = new Property<>(__INSTANCE, 6, 9, String.class, "firstName");

    public static final Property<PollAnswer> createdAt = new Property<>(__INSTANCE, 7, 10, long.class, "createdAt");

    public static final Property<PollAnswer> status = new Property<>(__INSTANCE, 8, 7, int.class, "status");

    public static final Property<PollAnswer> isNew = new Property<>(__INSTANCE, 9, 8, boolean.class, "isNew");

    @SuppressWarnings("unchecked")
    public static final Property<PollAnswer>[] __ALL_PROPERTIES = new Property[]{
            id_,
            answerImageUrl,
            code,
            didReplied,
            playerId,
            recipientId,
            firstName,
            createdAt,
            status,
            isNew
    };

    /**
     * Points at id_, matching the id getter below, which reads getId_().
     */
    public static final Property<PollAnswer> __ID_PROPERTY = id_;

    @Override
    public Class<PollAnswer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Literal copies of __ENTITY_NAME, __DB_NAME and __ENTITY_ID appear in these getters; a
        // rename or renumbering has to change every copy.
        return "PollAnswer";
    }

    @Override
    public int getEntityId() {
        return 19;
    }

    @Override
    public Property<PollAnswer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PollAnswer> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PollAnswer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PollAnswer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PollAnswer";
    }

    /**
     * Shared with PollAnswerCursor through __ID_GETTER, so the metadata and the cursor read the id
     * from the same field.
     */
    static final class PollAnswerIdGetter implements IdGetter<PollAnswer> {
        @Override
        public long getId(PollAnswer object) {
            return object.getId_();
        }
    }

}
