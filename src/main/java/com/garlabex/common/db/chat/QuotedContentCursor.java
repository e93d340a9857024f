/*
 * Writes QuotedContent objects inside a transaction. The factory builds one cursor per native
 * cursor handle. put first stores the linked ChatMessage when needed, then sends every property in
 * one native collect call, and finally writes the returned id back into the object. Property ids
 * are copied once from QuotedContent_, so each put only reads ints.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for entity class QuotedContent.
 */
@SuppressWarnings("unused")
public final class QuotedContentCursor extends Cursor<QuotedContent> {

    static final class Factory implements CursorFactory<QuotedContent> {
        @Override
        public Cursor<QuotedContent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QuotedContentCursor(tx, cursor, boxStore);
        }
    }

    private final static QuotedContent_.QuotedContentIdGetter ID_GETTER = QuotedContent_.__ID_GETTER;


    private final static int __ID_contentType = QuotedContent_.contentType.id;
    private final static int __ID_content = QuotedContent_.content.id;
    private final static int __ID_source = QuotedContent_.source.id;
    private final static int __ID_messageId = QuotedContent_.messageId.id;

    public QuotedContentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, QuotedContent_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(QuotedContent entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final long put(QuotedContent entity) {
        // Store a new or changed relation target before the entity itself
        ToOne<ChatMessage> __toOne = entity.message;
        // The target cursor is closed in finally, so it is released even when writing the message
        // throws. Putting the message first gives it an id before this row records it as
        // messageId.
        if (__toOne != null && __toOne.internalRequiresPutTarget()) {
            Cursor<ChatMessage> __targetCursor = getRelationTargetCursor(ChatMessage.class);
            try {
                __toOne.internalPutTarget(__targetCursor);
            } finally {
                __targetCursor.close();
            }
        }

        String contentType = entity.getContentType();
        // A property id of 0 tells the collect call to skip that slot. A null string is therefore
        // left out of the row instead of being written.
        int __id1 = contentType != null ? __ID_contentType : 0;

        String content = entity.getContent();
        int __id2 = content != null ? __ID_content : 0;

        String source = entity.getSource();
        int __id3 = source != null ? __ID_source : 0;

        // Unused slots carry property id 0. messageId is sent as a long taken from the ToOne
        // target id, which the step above has already filled in for a newly added message.
        long id = collect313311(cursor, entity.getId_(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, contentType, __id2, content, __id3, source,
                0, null, __ID_messageId, entity.message.getTargetId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );


        // Writing the returned id back makes a later put of the same object update this row
        // instead of inserting a new one.
        entity.setId_(id);

        attachEntity(entity);

        return id;

    }

    private void attachEntity(QuotedContent entity) {

        // Gives the entity a reference to the store it was put through.
        entity.__boxStore = boxStoreForEntities;

    }

}
