/*
 * Writes Creator objects into an ObjectBox store. put gathers the three string properties and
 * hands them to the native cursor in one call, then stores the id it gets back on the object. The
 * nested factory builds one such cursor per transaction and native cursor handle.
 */
package com.garlabex.common.db.post;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link Creator}. Generated code.
 */
@SuppressWarnings("unused")
public final class CreatorCursor extends Cursor<Creator> {

    /**
     * Property ids are read once from the Creator_ metadata and sent with each value, so the
     * native side knows which property a value fills.
     */
    private final static Creator_.CreatorIdGetter ID_GETTER = Creator_.__ID_GETTER;
    private final static int __ID_avatarUrl = Creator_.avatarUrl.id;
    private final static int __ID_id = Creator_.id.id;
    private final static int __ID_nickname = Creator_.nickname.id;


    public CreatorCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Creator_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(Creator entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Creator entity) {
        String avatarUrl = entity.getAvatarUrl();
        // A null string gets property id 0, which leaves its slot unused, so null properties are
        // left out of the stored object.
        int __id2 = avatarUrl != null ? __ID_avatarUrl : 0;
        String id = entity.getId();
        int __id3 = id != null ? __ID_id : 0;
        String nickname = entity.getNickname();
        int __id4 = nickname != null ? __ID_nickname : 0;

        long id_ = collect313311(cursor, entity.getId_(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, avatarUrl,
                __id3, id,
                __id4, nickname,
                0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0);
        entity.setId_(id_);
        return id_;
    }


    static final class Factory implements CursorFactory<Creator> {
        @Override
        public Cursor<Creator> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CreatorCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
