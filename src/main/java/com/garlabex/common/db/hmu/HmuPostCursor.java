/*
 * Writes HmuPost objects into an ObjectBox store. put reads each field and turns the Creator into
 * its stored value through CreatorConverter. It then hands every value to the native cursor in one
 * collect call, keyed by the property ids that HmuPost_ defines. getId reads the long key through
 * the shared id getter, and the nested Factory is what HmuPost_ exposes so the store can build
 * this cursor for a transaction.
 */
package com.garlabex.common.db.hmu;

import com.garlabex.common.db.feed.Creator;
import com.garlabex.common.db.feed.CreatorConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class HmuPostCursor extends Cursor<HmuPost> {
    private static final HmuPost_.HmuPostIdGetter ID_GETTER = HmuPost_.__ID_GETTER;

    /**
     * Property ids are looked up once from HmuPost_; put passes them to say which column each
     * value fills.
     */
    private final static int __ID_createdAt = HmuPost_.createdAt.id;
    private final static int __ID_joinedAt = HmuPost_.joinedAt.id;
    private final static int __ID_creator = HmuPost_.creator.id;
    private final static int __ID_expiredAt = HmuPost_.expiredAt.id;
    private final static int __ID_id = HmuPost_.id.id;
    private final static int __ID_text = HmuPost_.text.id;
    private final static int __ID_expand = HmuPost_.expand.id;
    private final static int __ID_boosting = HmuPost_.boosting.id;
    /**
     * Each cursor holds its own converter, which put uses to turn a Creator into the String stored
     * in the creator column.
     */
    private final CreatorConverter creatorConverter = new CreatorConverter();

    public HmuPostCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HmuPost_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HmuPost entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HmuPost entity) {
        Creator creator = entity.getCreator();
        // A null field gets property id 0, which marks its slot as unused so nothing is written
        // for it; id and text follow the same rule.
        int __id3 = creator != null ? __ID_creator : 0;
        String id = entity.getId();
        int __id5 = id != null ? __ID_id : 0;
        String text = entity.getText();
        int __id6 = text != null ? __ID_text : 0;
        // One call carries every property, so it is flagged both first and complete and returns
        // the key, and an id_ of 0 asks the store to assign a new one. Booleans go in as 1 or 0,
        // and the trailing zero ids fill the slots this entity does not use.
        long __assignedId = collect313311(cursor, entity.getId_(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, __id3 != 0 ? creatorConverter.convertToDatabaseValue(creator) : null, __id5, id, __id6, text, 0, null, __ID_createdAt, entity.getCreatedAt(), __ID_joinedAt, entity.getJoinedAt(), __ID_expiredAt, entity.getExpiredAt(), __ID_expand, entity.getExpand() ? 1 : 0, __ID_boosting, entity.getBoosting() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the key back means a later put of the same object updates its record instead of
        // inserting a second one.
        entity.setId_(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<HmuPost> {
        @Override
        public Cursor<HmuPost> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HmuPostCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
