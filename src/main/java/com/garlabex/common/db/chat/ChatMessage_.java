/*
 * Describes the ChatMessage entity to ObjectBox: its names, numeric entity id, 24 persisted
 * properties usable in QueryBuilder conditions, the long id_ property that serves as the object
 * id, the cursor factory that reads and writes rows, and two to-one relations. ObjectBox reads
 * this through the EntityInfo getters, while query code uses the static Property and RelationInfo
 * fields directly. The fields are static finals initialized in declaration order, so each one may
 * only reference fields declared above it.
 */
package com.garlabex.common.db.chat;

import com.garlabex.chat.db.model.Conversation;
import com.garlabex.chat.db.model.Conversation_;
import com.garlabex.common.db.party.PartyRoom;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity [ChatMessage].
 * Can be used for QueryBuilder conditions.
 */
public final class ChatMessage_ implements EntityInfo<ChatMessage> {

    public static final String __DB_NAME = "ChatMessage";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "ChatMessage";

    public static final Class<ChatMessage> __ENTITY_CLASS = ChatMessage.class;

    public static final CursorFactory<ChatMessage> __CURSOR_FACTORY = new ChatMessageCursor.Factory();

    static final ChatMessageIdGetter __ID_GETTER = new ChatMessageIdGetter();

    /**
     * __INSTANCE must stay above every Property and RelationInfo field: static initializers run in
     * textual order, and a field built before it would receive a null entity.
     */
    public static final ChatMessage_ __INSTANCE = new ChatMessage_();

    /**
     * The second constructor argument is the property's position in __ALL_PROPERTIES
     * (conversationId 0 up to quotedContentEntityId 23), and the third is the property id that
     * cursors read through .id to label each value they write.
     */
    public static final Property<ChatMessage> conversationId = new Property<>(__INSTANCE, 0, 5, String.class, "conversationId");

    public static final Property<ChatMessage> chatId = new Property<>(__INSTANCE, 1, 35, String.class, "chatId");

    public static final Property<ChatMessage> recipientType = new Property<>(__INSTANCE, 2, 13, String.class, "recipientType");

    public static final Property<ChatMessage> content = new Property<>(__INSTANCE, 3, 7, String.class, "content");

    public static final Property<ChatMessage> contentType = new Property<>(__INSTANCE, 4, 15, String.class, "contentType");

    public static final Property<ChatMessage> event = new Property<>(__INSTANCE, 5, 22, String.class, "event");

    public static final Property<ChatMessage> isRead = new Property<>(__INSTANCE, 6, 17, Boolean.class, "isRead");

    public static final Property<ChatMessage> isDeleted = new Property<>(__INSTANCE, 7, 25, Boolean.class, "isDeleted");

    public static final Property<ChatMessage> sendStatus = new Property<>(__INSTANCE, 8, 20, Integer.class, "sendStatus");

    public static final Property<ChatMessage> senderId = new Property<>(__INSTANCE, 9, 16, String.class, "senderId");

    public static final Property<ChatMessage> source = new Property<>(__INSTANCE, 10, 24, String.class, "source");

    public static final Property<ChatMessage> receivedStatus = new Property<>(__INSTANCE, 11, 29, int.class, "receivedStatus");

    public static final Property<ChatMessage> isLoadFinished = new Property<>(__INSTANCE, 12, 30, Boolean.class, "isLoadFinished");

    public static final Property<ChatMessage> isTemporary = new Property<>(__INSTANCE, 13, 33, Boolean.class, "isTemporary");

    /**
     * quote and roomInfo are stored as Strings but exposed as Quote and PartyRoom objects; the
     * trailing arguments name the converter class and the custom type it maps to.
     */
    public static final Property<ChatMessage> quote = new Property<>(__INSTANCE, 14, 34, String.class, "quote", false, "quote",
            QuoteConverter.class, Quote.class);

    public static final Property<ChatMessage> extraParams = new Property<>(__INSTANCE, 15, 40, String.class, "extraParams");

    public static final Property<ChatMessage> isGiftOpened = new Property<>(__INSTANCE, 16, 41, Boolean.class, "isGiftOpened");

    public static final Property<ChatMessage> roomInfo = new Property<>(__INSTANCE, 17, 39, String.class, "roomInfo", false, "roomInfo",
            PartyRoomConverter.class, PartyRoom.class);

    /**
     * id is a String attribute separate from id_, the long object id that __ID_PROPERTY names
     * below.
     */
    public static final Property<ChatMessage> id = new Property<>(__INSTANCE, 18, 8, String.class, "id");

    public static final Property<ChatMessage> createdAt = new Property<>(__INSTANCE, 19, 3, long.class, "createdAt");

    public static final Property<ChatMessage> id_ = new Property<>(__INSTANCE, 20, 4, long.class, "id_", true, "id_");

    public static final Property<ChatMessage> violatedKWTier = new Property<>(__INSTANCE, 21, 36, String.class, "violatedKWTier");

    /**
     * convId and quotedContentEntityId hold the target ids of the conv and quotedContentEntity
     * relations declared near the end of the class.
     */
    public static final Property<ChatMessage> convId = new Property<>(__INSTANCE, 22, 11, long.class, "convId", true);

    public static final Property<ChatMessage> quotedContentEntityId = new Property<>(__INSTANCE, 23, 28, long.class, "quotedContentEntityId", true);

    /**
     * Entries appear in ordinal order, so index i holds the property whose second constructor
     * argument is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ChatMessage>[] __ALL_PROPERTIES = new Property[]{
            conversationId,
            chatId,
            recipientType,
            content,
            contentType,
            event,
            isRead,
            isDeleted,
            sendStatus,
            senderId,
            source,
            receivedStatus,
            isLoadFinished,
            isTemporary,
            quote,
            extraParams,
            isGiftOpened,
            roomInfo,
            id,
            createdAt,
            id_,
            violatedKWTier,
            convId,
            quotedContentEntityId
    };

    public static final Property<ChatMessage> __ID_PROPERTY = id_;

    @Override
    public Class<ChatMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This literal duplicates __ENTITY_NAME and __DB_NAME, and getEntityId repeats __ENTITY_ID; a
     * rename or renumbering has to touch both copies.
     */
    @Override
    public String getEntityName() {
        return "ChatMessage";
    }

    @Override
    public int getEntityId() {
        return 10;
    }

    @Override
    public Property<ChatMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatMessage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatMessage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "ChatMessage";
    }

    /**
     * Links convId to the Conversation entity, and the anonymous ToOneGetter hands ObjectBox the
     * conv field of a given message. It is declared after convId because it reads that field
     * during static initialization and would otherwise get null.
     */
    public static final RelationInfo<ChatMessage, Conversation> conv = new RelationInfo<ChatMessage, Conversation>(__INSTANCE, Conversation_.__INSTANCE,
            convId, new ToOneGetter<ChatMessage>() {
        @Override
        public ToOne<Conversation> getToOne(ChatMessage entity) {
            return entity.conv;
        }
    });

    /**
     * Same pattern for quotedContentEntityId and the QuotedContent target, read from each
     * message's quotedContentEntity field.
     */
    public static final RelationInfo<ChatMessage, QuotedContent> quotedContentEntity = new RelationInfo<ChatMessage, QuotedContent>(__INSTANCE,
            QuotedContent_.__INSTANCE, ChatMessage_.quotedContentEntityId, new ToOneGetter<ChatMessage>() {
        @Override
        public ToOne<QuotedContent> getToOne(ChatMessage entity) {
            return entity.quotedContentEntity;
        }
    });

    /**
     * Reads the object id through getId_(), the accessor for id_, which is the property set as
     * __ID_PROPERTY.
     */
    static final class ChatMessageIdGetter implements IdGetter<ChatMessage> {
        @Override
        public long getId(ChatMessage object) {
            return object.getId_();
        }
    }

}
