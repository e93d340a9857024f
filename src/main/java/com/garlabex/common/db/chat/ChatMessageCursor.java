/*
 * Writes a ChatMessage into the ObjectBox store. put first saves pending Conversation and
 * QuotedContent targets and converts the Quote and PartyRoom values to strings. It then streams
 * the fields to the native cursor in five calls grouped by type: strings, then longs and ints,
 * then booleans as 0 or 1. The id returned by the last call is written back onto the message.
 * Property ids come from ChatMessage_, and Factory creates a cursor for each transaction.
 */
package com.garlabex.common.db.chat;

import com.garlabex.chat.db.model.Conversation;
import com.garlabex.common.db.party.PartyRoom;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Auto-generated: Just like a DAO, Cursor contains the "raw" query methods for an Entity.
 */
public final class ChatMessageCursor extends Cursor<ChatMessage> {
    @Override
    public final long getId(ChatMessage entity) {
        return ID_GETTER.getId(entity);
    }

    private final  static ChatMessage_.ChatMessageIdGetter ID_GETTER = ChatMessage_.__ID_GETTER;

    private final static int __ID_conversationId = ChatMessage_.conversationId.id;
    private final static int __ID_chatId = ChatMessage_.chatId.id;
    private final static int __ID_recipientType = ChatMessage_.recipientType.id;
    private final static int __ID_content = ChatMessage_.content.id;
    private final static int __ID_contentType = ChatMessage_.contentType.id;
    private final static int __ID_event = ChatMessage_.event.id;
    private final static int __ID_isRead = ChatMessage_.isRead.id;
    private final static int __ID_isDeleted = ChatMessage_.isDeleted.id;
    private final static int __ID_sendStatus = ChatMessage_.sendStatus.id;
    private final static int __ID_senderId = ChatMessage_.senderId.id;
    private final static int __ID_source = ChatMessage_.source.id;
    private final static int __ID_receivedStatus = ChatMessage_.receivedStatus.id;
    private final static int __ID_isLoadFinished = ChatMessage_.isLoadFinished.id;
    private final static int __ID_isTemporary = ChatMessage_.isTemporary.id;
    private final static int __ID_quote = ChatMessage_.quote.id;
    private final static int __ID_extraParams = ChatMessage_.extraParams.id;
    private final static int __ID_isGiftOpened = ChatMessage_.isGiftOpened.id;
    private final static int __ID_roomInfo = ChatMessage_.roomInfo.id;
    private final static int __ID_id = ChatMessage_.id.id;
    private final static int __ID_createdAt = ChatMessage_.createdAt.id;
    private final static int __ID_violatedKWTier = ChatMessage_.violatedKWTier.id;
    private final static int __ID_convId = ChatMessage_.convId.id;
    private final static int __ID_quotedContentEntityId = ChatMessage_.quotedContentEntityId.id;


    /**
     * One converter instance per cursor, called only when the value to convert is non-null.
     */
    private final QuoteConverter quoteConverter = new QuoteConverter();

    private final PartyRoomConverter roomInfoConverter = new PartyRoomConverter();

    public ChatMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatMessage_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(ChatMessage entity) {

        ToOne<Conversation> conv = entity.conv;
        // Each relation target that is new or changed is put before this message, so the target
        // ids written later exist; each temporary cursor is closed even when that put throws.
        if (conv != null && conv.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(Conversation.class);
            try {
                conv.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        ToOne<QuotedContent> quotedContentEntity = entity.quotedContentEntity;
        if (quotedContentEntity != null && quotedContentEntity.internalRequiresPutTarget()) {
            Cursor targetCursor = getRelationTargetCursor(QuotedContent.class);
            try {
                quotedContentEntity.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String conversationId = entity.getConversationId();
        int __id = conversationId != null ? __ID_conversationId : 0;
        String chatId = entity.getChatId();
        int __id2 = chatId != null ? __ID_chatId : 0;
        String recipientType = entity.getRecipientType();
        int __id3 = recipientType != null ? __ID_recipientType : 0;
        String content = entity.getContent();
        int __id4 = content != null ? __ID_content : 0;
        // Flag 1 opens a multi-part write, and key 0 stands until the final part; the calls in
        // between pass flag 0, and only the last call carries the entity's id with flag 2. Each
        // call takes four strings, and a null string gets property id 0 and is skipped.
        collect400000(cursor, 0, 1, __id, conversationId, __id2, chatId, __id3, recipientType, __id4, content);
        String contentType = entity.getContentType();
        int __id5 = contentType != null ? __ID_contentType : 0;
        String event = entity.getEvent();
        int __id6 = event != null ? __ID_event : 0;
        String senderId = entity.getSenderId();
        int __id7 = senderId != null ? __ID_senderId : 0;
        String source = entity.getSource();
        int __id8 = source != null ? __ID_source : 0;
        collect400000(cursor, 0, 0, __id5, contentType, __id6, event, __id7, senderId, __id8, source);
        Quote quote = entity.getQuote();
        int __id9 = quote != null ? __ID_quote : 0;
        // The converter is not run for a null quote, and the zero id makes the native side ignore
        // the null passed in its place.
        String quote2 = __id9 != 0 ? quoteConverter.convertToDatabaseValue(quote) : null;
        String extraParams = entity.getExtraParams();
        int __id10 = extraParams != null ? __ID_extraParams : 0;
        PartyRoom roomInfo = entity.getRoomInfo();
        int __id11 = roomInfo != null ? __ID_roomInfo : 0;
        String roomInfo2 = __id11 != 0 ? roomInfoConverter.convertToDatabaseValue(roomInfo) : null;
        String id = entity.getId();
        int __id12 = id != null ? __ID_id : 0;
        collect400000(cursor, 0, 0, __id9, quote2, __id10, extraParams, __id11, roomInfo2, __id12, id);
        String violatedKWTier = entity.getViolatedKWTier();
        int __id13 = violatedKWTier != null ? __ID_violatedKWTier : 0;
        Integer sendStatus = entity.getSendStatus();
        int __id14 = sendStatus != null ? __ID_sendStatus : 0;
        Boolean isRead = entity.isRead();
        int __id15 = isRead != null ? __ID_isRead : 0;
        // Only one string slot is used here; createdAt and receivedStatus are written every time,
        // and the two relation target ids come straight from the ToOne fields. A null Integer or
        // Boolean keeps id 0 with a placeholder value of 0: sendStatus null gives id 0 and value
        // 0, which is dropped, while isRead equal to Boolean.FALSE gives the isRead id with value
        // 0, which is stored.
        collect313311(cursor, 0, 0, __id13, violatedKWTier, 0, null, 0, null, 0, null, __ID_createdAt, entity.getCreatedAt(), __ID_convId, entity.conv.getTargetId(), __ID_quotedContentEntityId, entity.quotedContentEntity.getTargetId(), __id14, __id14 != 0 ? sendStatus.intValue() : 0, __ID_receivedStatus, entity.getReceivedStatus(), __id15, __id15 != 0 && isRead.booleanValue() ? 1 : 0, 0, 0, 0, 0);
        Boolean isDeleted = entity.isDeleted();
        int __id16 = isDeleted != null ? __ID_isDeleted : 0;
        Boolean isLoadFinished = entity.isLoadFinished();
        int __id17 = isLoadFinished != null ? __ID_isLoadFinished : 0;
        Boolean isTemporary = entity.isTemporary();
        int __id18 = isTemporary != null ? __ID_isTemporary : 0;
        Boolean isGiftOpened = entity.isGiftOpened();
        int __id19 = isGiftOpened != null ? __ID_isGiftOpened : 0;
        // Booleans travel as a long 0 or 1 in the four long slots, so isTemporary equal to TRUE
        // gives a non-zero __id18 and value 1; flag 2 completes the write begun above, and the
        // returned id, newly assigned when getId_ was 0, is stored on the entity.
        long __assignedId = collect004000(cursor, entity.getId_(), 2, __id16, (__id16 == 0 || !isDeleted.booleanValue() ? 0 : 1), __id17, (__id17 == 0 || !isLoadFinished.booleanValue() ? 0 : 1), __id18, (__id18 == 0 || !isTemporary.booleanValue() ? 0 : 1), __id19, (__id19 == 0 || !isGiftOpened.booleanValue() ? 0 : 1));

        entity.setId_(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(ChatMessage entity) {
        // Gives the message a store reference so its relations can load their targets lazily.
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<ChatMessage> {
        public Cursor<ChatMessage> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ChatMessageCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
