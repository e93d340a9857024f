/*
 * Writes Post objects, together with their creator and media links, into an ObjectBox store. put
 * first stores a new or changed Creator target. It then streams the post's properties to the
 * native cursor over three calls flagged first, middle and complete, and copies the resulting id
 * onto the post. Last, it binds the post to the store and applies pending changes in the image and
 * video lists. The nested factory creates the cursor for each transaction.
 */
package com.garlabex.common.db.post;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for {@link Post}. Generated code.
 */
@SuppressWarnings("unused")
public final class PostCursor extends Cursor<Post> {

    /**
     * Each property id is fetched once from Post_ and paired with its value during put.
     */
    private final static Post_.PostIdGetter ID_GETTER = Post_.__ID_GETTER;
    private final static int __ID_commentCount = Post_.commentCount.id;
    private final static int __ID_communityId = Post_.communityId.id;
    private final static int __ID_content = Post_.content.id;
    private final static int __ID_createdAt = Post_.createdAt.id;
    private final static int __ID_downVoteCount = Post_.downVoteCount.id;
    private final static int __ID_downVoted = Post_.downVoted.id;
    private final static int __ID_id = Post_.id.id;
    private final static int __ID_upVoteCount = Post_.upVoteCount.id;
    private final static int __ID_upVoted = Post_.upVoted.id;
    private final static int __ID_webUrl = Post_.webUrl.id;
    private final static int __ID_lastKey = Post_.lastKey.id;
    private final static int __ID_followed = Post_.followed.id;
    private final static int __ID_senderUserId = Post_.senderUserId.id;
    private final static int __ID_type = Post_.type.id;
    private final static int __ID_contentExpanded = Post_.contentExpanded.id;
    private final static int __ID_creatorUserId = Post_.creatorUserId.id;


    public PostCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Post_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(Post entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Post entity) {
        ToOne<Creator> creatorUser = entity.creatorUser;
        // The Creator is written before the post, so a newly created target already has an id by
        // the time creatorUserId is read below.
        if (creatorUser != null && creatorUser.internalRequiresPutTarget()) {
            Cursor<Creator> targetCursor = getRelationTargetCursor(Creator.class);
            try {
                creatorUser.internalPutTarget(targetCursor);
            } finally {
                // The borrowed Creator cursor is closed in finally, so it is released even if
                // writing the target throws.
                targetCursor.close();
            }
        }
        String communityId = entity.getCommunityId();
        int __id17 = communityId != null ? __ID_communityId : 0;
        String content = entity.getContent();
        int __id9 = content != null ? __ID_content : 0;
        String id = entity.getId();
        int __id19 = id != null ? __ID_id : 0;
        String webUrl = entity.getWebUrl();
        int __id11 = webUrl != null ? __ID_webUrl : 0;

        // Only this first call carries PUT_FLAG_FIRST and an id of 0; the real id waits for the
        // last call, which completes the object.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id17, communityId,
                __id9, content,
                __id19, id,
                __id11, webUrl);

        String lastKey = entity.getLastKey();
        int __id13 = lastKey != null ? __ID_lastKey : 0;
        String senderUserId = entity.getSenderUserId();
        int __id16 = senderUserId != null ? __ID_senderUserId : 0;
        String type = entity.getType();
        int __id15 = type != null ? __ID_type : 0;

        // Booleans are stored as 1 or 0, and the creator link as the target's id, so a post whose
        // creator was just inserted points at that new row.
        collect313311(cursor, 0, 0,
                __id13, lastKey,
                __id16, senderUserId,
                __id15, type,
                0, null,
                __ID_createdAt, entity.getCreatedAt(),
                __ID_creatorUserId, entity.creatorUser.getTargetId(),
                __ID_commentCount, entity.getCommentCount(),
                __ID_downVoteCount, entity.getDownVoteCount(),
                __ID_upVoteCount, entity.getUpVoteCount(),
                __ID_downVoted, entity.getDownVoted() ? 1 : 0,
                0, 0,
                0, 0);
        // PUT_FLAG_COMPLETE finishes the object and returns its id, newly assigned if getId_ was
        // 0.
        long id_ = collect004000(cursor, entity.getId_(), PUT_FLAG_COMPLETE,
                __ID_upVoted, entity.getUpVoted() ? 1 : 0,
                __ID_followed, entity.getFollowed() ? 1 : 0,
                __ID_contentExpanded, entity.getContentExpanded() ? 1 : 0,
                0, 0);
        entity.setId_(id_);

        // The post is bound to the store and its id is set before the image and video lists are
        // applied, since those links are recorded against this post's id.
        attachEntity(entity);
        checkApplyToManyToDb(entity.imageContentList, ImageContent.class);
        checkApplyToManyToDb(entity.videoContentList, VideoContent.class);
        return id_;
    }

    private void attachEntity(Post entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<Post> {
        @Override
        public Cursor<Post> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PostCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
