/*
 * Describes the QuotedContent entity to ObjectBox: five properties, the id_ key, the cursor
 * factory, and a to-one link to ChatMessage held in the messageId property. Every EntityInfo
 * getter returns one of the static fields, and QuotedContentCursor reads its property ids and id
 * getter from here. Static fields are set in textual order. __INSTANCE therefore precedes the
 * properties that take it, and __ALL_PROPERTIES, __ID_PROPERTY and the relation follow the
 * properties they refer to.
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
 * Properties for entity "QuotedContent". Can be used for QueryBuilder and for referencing DB names.
 */
public final class QuotedContent_ implements EntityInfo<QuotedContent> {

    public final static String __DB_NAME = "QuotedContent";

    public final static int __ENTITY_ID = 20;

    public final static String __ENTITY_NAME = "QuotedContent";

    public final static Class<QuotedContent> __ENTITY_CLASS = QuotedContent.class;

    public final static CursorFactory<QuotedContent> __CURSOR_FACTORY = new QuotedContentCursor.Factory();

    final static QuotedContentIdGetter __ID_GETTER = new QuotedContentIdGetter();

    public final static QuotedContent_ __INSTANCE = new QuotedContent_();

    /**
     * Ordinal 0 with property id 1; the true flag marks this property as the key.
     */
    public final static Property<QuotedContent> id_ =
        new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    public final static Property<QuotedContent> contentType =
        new Property<>(__INSTANCE, 1, 2, String.class, "contentType");

    public final static Property<QuotedContent> content =
        new Property<>(__INSTANCE, 2, 3, String.class, "content");

    public final static Property<QuotedContent> source =
        new Property<>(__INSTANCE, 3, 4, String.class, "source");

    /**
     * Holds the target's id as a long. The trailing true sets the flag the key property also uses,
     * but this property is not the key: __ID_PROPERTY points at id_.
     */
    public final static Property<QuotedContent> messageId =
        new Property<>(__INSTANCE, 4, 5, long.class, "messageId", true);

    /**
     * Each entry sits at the index equal to its ordinal, from 0 for id_ to 4 for messageId.
     */
    @SuppressWarnings("unchecked")
    public final static Property<QuotedContent>[] __ALL_PROPERTIES = new Property[]{
        id_,
        contentType,
        content,
        source,
        messageId,
    };

    public final static Property<QuotedContent> __ID_PROPERTY = id_;

    /**
     * To-one relation whose link is stored in messageId on this entity. The getter exposes the
     * ToOne field so the store can read or set the target through it.
     */
    public final static RelationInfo<QuotedContent, ChatMessage> message = new RelationInfo<>(__INSTANCE, ChatMessage_.__INSTANCE,
        messageId,
    new ToOneGetter<QuotedContent>() {
        @Override
        public ToOne<ChatMessage> getToOne(QuotedContent entity) {
            return entity.message;
        }
    }
    );

    @SuppressWarnings("unchecked")
    @Override
    public Property<QuotedContent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<QuotedContent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<QuotedContent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<QuotedContent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<QuotedContent> getEntityClass() {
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
     * Reads the key from getId_(). The cursor calls this in getId and uses the same accessor when
     * passing the id to collect.
     */
    static final class QuotedContentIdGetter implements IdGetter<QuotedContent> {
        @Override
        public long getId(QuotedContent object) {
            return object.getId_();
        }
    }

}
