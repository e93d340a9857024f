/*
 * Writes VideoContent objects into the ObjectBox store using the property IDs from VideoContent_.
 * A put first stores a pending Cover held by the coverToOne relation. It then sends every field in
 * one native call that both opens and completes the put, writes the returned ID back to the entity
 * and attaches the entity to the store. The nested Factory is what VideoContent_ offers the
 * library for creating this cursor inside a transaction.
 */
package com.garlabex.common.db.post;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for {@link VideoContent} entities, described by {@link VideoContent_#__INSTANCE}.
 */
public final class VideoContentCursor extends Cursor<VideoContent> {

    // Property IDs from the entity meta info, used by #put.
    private static final int __ID_fileUrl = VideoContent_.fileUrl.id;
    /**
     * These are property IDs, not ordinals: postId resolves to 1 and coverToOneId to 7.
     */
    private static final int __ID_postId = VideoContent_.postId.id;
    private static final int __ID_duration = VideoContent_.duration.id;
    private static final int __ID_h = VideoContent_.h.id;
    private static final int __ID_w = VideoContent_.w.id;
    private static final int __ID_coverToOneId = VideoContent_.coverToOneId.id;

    @Override
    public long getId(VideoContent entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(VideoContent entity) {
        ToOne<com.garlabex.common.db.post.Cover> coverToOne = entity.coverToOne;
        // Writing a pending Cover first gives it an ID, which getTargetId then passes as
        // coverToOneId below. The target cursor is closed in finally even if that put throws.
        if (coverToOne != null && coverToOne.internalRequiresPutTarget()) {
            Cursor<com.garlabex.common.db.post.Cover> targetCursor = getRelationTargetCursor(com.garlabex.common.db.post.Cover.class);
            try {
                coverToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String fileUrl = entity.getFileUrl();
        // A null string gets property ID 0, so its slot is skipped and nothing is written for it.
        int __id1 = fileUrl != null ? __ID_fileUrl : 0;
        String postId = entity.postId;
        int __id2 = postId != null ? __ID_postId : 0;

        // Single call: first and complete put at once.
        long __assignedId = collect313311(this.cursor, entity.getId_(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, fileUrl, __id2, postId, 0, null, 0, null,
                __ID_coverToOneId, entity.coverToOne.getTargetId(), __ID_duration, entity.getDuration(), __ID_h, entity.getH(), __ID_w, entity.getW(),
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // With only two strings, every value fits the single collect313311 call above.
        // coverToOneId takes the first long slot, and duration, h and w take the three int slots;
        // the rest get ID 0. The ID the call returns, new when getId_() was 0, is written back
        // here.
        entity.setId_(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    /**
     * VideoContent_.__CURSOR_FACTORY holds an instance; the library calls createCursor whenever a
     * VideoContent cursor is needed within a transaction.
     */
    static final class Factory implements CursorFactory<VideoContent> {
        @Override
        public Cursor<VideoContent> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VideoContentCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final VideoContent_.VideoContentIdGetter ID_GETTER = VideoContent_.__ID_GETTER;

    public VideoContentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoContent_.__INSTANCE, boxStore);
    }

    /**
     * Stores the cursor's store on the entity so its relation has a store to work with after the
     * put.
     */
    private void attachEntity(VideoContent entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
