/*
 * Writes Cover objects into the store. put sends fileUrl, h and w in a single native call flagged
 * both first and complete, using property ids from Cover_, and writes the returned key back into
 * id_. The nested Factory builds this cursor for a transaction.
 */
package com.garlabex.common.db.post;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CoverCursor extends Cursor<Cover> {
    private static final Cover_.CoverIdGetter ID_GETTER = Cover_.__ID_GETTER;

    private final static int __ID_fileUrl = Cover_.fileUrl.id;
    private final static int __ID_h = Cover_.h.id;
    private final static int __ID_w = Cover_.w.id;

    public CoverCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Cover_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Cover entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Cover entity) {
        String fileUrl = entity.getFileUrl();
        // A null fileUrl gets property id 0, so no value is written for it.
        int __id1 = fileUrl != null ? __ID_fileUrl : 0;

        // h and w go in long slots, and zero ids mark every other slot as unused; an id_ of 0
        // makes the store assign a new key, which is then stored on the entity.
        long __assignedId = collect313311(cursor, entity.getId_(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, fileUrl, 0, null, 0, null, 0, null,
                __ID_h, entity.getH(), __ID_w, entity.getW(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId_(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Cover> {
        @Override
        public Cursor<Cover> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CoverCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
