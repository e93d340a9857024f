/*
 * Writes ImageContent objects into an ObjectBox store. put collects the file url, post id, height
 * and width, passes them with their property ids to the native cursor in a single call, and
 * records the returned id on the object.
 */
package com.garlabex.common.db.post;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link ImageContent}. Generated code.
 */
@SuppressWarnings("unused")
public final class ImageContentCursor extends Cursor<ImageContent> {

    private final static ImageContent_.ImageContentIdGetter ID_GETTER = ImageContent_.__ID_GETTER;
    private final static int __ID_fileUrl = ImageContent_.fileUrl.id;
    private final static int __ID_h = ImageContent_.h.id;
    private final static int __ID_w = ImageContent_.w.id;
    private final static int __ID_postId = ImageContent_.postId.id;


    public ImageContentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImageContent_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(ImageContent entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ImageContent entity) {
        String fileUrl = entity.getFileUrl();
        int __id1 = fileUrl != null ? __ID_fileUrl : 0;
        String postId = entity.postId;
        int __id5 = postId != null ? __ID_postId : 0;

        // Unlike the strings, h and w are always sent with their real ids, so they are written
        // even when zero; the unused string and number slots carry id 0.
        long id_ = collect313311(cursor, entity.getId_(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, fileUrl,
                __id5, postId,
                0, null,
                0, null,
                __ID_h, entity.getH(),
                __ID_w, entity.getW(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The store's id, newly assigned when the object came in with id 0, is copied back onto
        // the object.
        entity.setId_(id_);
        return id_;
    }


    static final class Factory implements CursorFactory<ImageContent> {
        @Override
        public Cursor<ImageContent> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ImageContentCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
