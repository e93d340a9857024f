/*
 * Writes PollOption objects into ObjectBox with two native collect calls. The first call opens the
 * put and carries id, title, imageUrl and localZoomFileUrl. The second carries uploadedImageUrl
 * and position, closes the put and yields the object id, which is written back into the entity.
 * Property ids are cached from PollOption_, and the nested Factory builds a cursor for a given
 * transaction.
 */
package com.garlabex.common.db.chat;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity PollOption.
 * See {@link Cursor} documentation for details.
 */
public final class PollOptionCursor extends Cursor<PollOption> {

    /** ObjectBox "IdGetter" (Entity => long id) to read the ID from instances of this entity. */
    private final static PollOption_.PollOptionIdGetter ID_GETTER = PollOption_.__ID_GETTER;

    private final static int __ID_id = PollOption_.id.id;
    private final static int __ID_title = PollOption_.title.id;
    private final static int __ID_position = PollOption_.position.id;
    private final static int __ID_imageUrl = PollOption_.imageUrl.id;
    private final static int __ID_localZoomFileUrl = PollOption_.localZoomFileUrl.id;
    private final static int __ID_uploadedImageUrl = PollOption_.uploadedImageUrl.id;

    public PollOptionCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, PollOption_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(PollOption entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PollOption entity) {
        String id = entity.getId();
        // Absent Strings get property id 0, so the collect call leaves them unset instead of
        // writing a value.
        int __id1 = id != null ? __ID_id : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String imageUrl = entity.getImageUrl();
        int __id3 = imageUrl != null ? __ID_imageUrl : 0;
        String localZoomFileUrl = entity.getLocalZoomFileUrl();
        int __id4 = localZoomFileUrl != null ? __ID_localZoomFileUrl : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, id, __id2, title, __id3, imageUrl, __id4,
                localZoomFileUrl);

        String uploadedImageUrl = entity.getUploadedImageUrl();
        int __id5 = uploadedImageUrl != null ? __ID_uploadedImageUrl : 0;
        Integer position = entity.getPosition();
        // position is a nullable Integer and is handled like the Strings: null gives id 0.
        int __id6 = position != null ? __ID_position : 0;

        // position is unboxed only when its id is non-zero, so a null never reaches auto-unboxing
        // and cannot throw NullPointerException. For example, position 3 is sent as 3 with
        // __ID_position, while null is sent as 0 with id 0.
        long __assignedId = collect313311(cursor, entity.getId_(), PUT_FLAG_COMPLETE, __id5, uploadedImageUrl, 0,
                null, 0, null, 0, null, __id6, __id6 != 0 ? position : 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0);
        // The returned id is stored so later puts of this object update the same record.
        entity.setId_(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<PollOption> {
        @Override
        public Cursor<PollOption> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PollOptionCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
