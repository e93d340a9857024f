/*
 * Writes FeedPost objects into an ObjectBox store, in the same way FeedCommentCursor writes
 * comments but with more fields. put sends the values in four collect calls. The first two carry
 * plain and converted strings. The third mixes the images, videos and recommended-user lists with
 * the dates, counts and two flags. The final call carries the key and contentExpanded and returns
 * the stored key. Top comments, the creator, images, videos and recommended users are each turned
 * into String values by the cursor's converters. The store builds instances through the nested
 * Factory registered in FeedPost_.
 */
package com.garlabex.common.db.feed;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CAUTION! 自動生成コードです。編集しないでください。
 */
public final class FeedPostCursor extends Cursor<FeedPost> {
    private final static FeedPost_.FeedPostIdGetter ID_GETTER = FeedPost_.__ID_GETTER;

    /**
     * These are the model ids from FeedPost_, not positions. For example, joinedAt has id 23 even
     * though it is the fifth property.
     */
    private final static int __ID_commentCount = FeedPost_.commentCount.id;
    private final static int __ID_description = FeedPost_.description.id;
    private final static int __ID_createdAt = FeedPost_.createdAt.id;
    private final static int __ID_joinedAt = FeedPost_.joinedAt.id;
    private final static int __ID_id = FeedPost_.id.id;
    private final static int __ID_webUrl = FeedPost_.webUrl.id;
    private final static int __ID_lastKey = FeedPost_.lastKey.id;
    private final static int __ID_followed = FeedPost_.followed.id;
    private final static int __ID_liked = FeedPost_.liked.id;
    private final static int __ID_likeCount = FeedPost_.likeCount.id;
    private final static int __ID_senderUserId = FeedPost_.senderUserId.id;
    private final static int __ID_type = FeedPost_.type.id;
    private final static int __ID_topComments = FeedPost_.topComments.id;
    private final static int __ID_creator = FeedPost_.creator.id;
    private final static int __ID_images = FeedPost_.images.id;
    private final static int __ID_videos = FeedPost_.videos.id;
    private final static int __ID_contentExpanded = FeedPost_.contentExpanded.id;
    private final static int __ID_recommendUserList = FeedPost_.recommendUserList.id;

    /**
     * topComments uses the same CommentListConverter class as FeedComment's replies, so both lists
     * go through one conversion. Each converter instance lives as long as this cursor.
     */
    private final CommentListConverter topCommentsConverter = new CommentListConverter();
    private final CreatorConverter creatorConverter = new CreatorConverter();
    private final ImageContentListConverter imagesConverter = new ImageContentListConverter();
    private final VideoContentListConverter videosConverter = new VideoContentListConverter();
    private final RecommendUserListConverter recommendUserListConverter = new RecommendUserListConverter();

    public FeedPostCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FeedPost_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FeedPost entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return 格納されたエンティティのID
     */
    @SuppressWarnings("unused")
    @Override
    public final long put(FeedPost entity) {
        String description = entity.getDescription();
        // A null string gets id 0, so the native write skips that slot.
        int __id1 = description != null ? __ID_description : 0;
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String webUrl = entity.getWebUrl();
        int __id3 = webUrl != null ? __ID_webUrl : 0;
        String lastKey = entity.getLastKey();
        int __id4 = lastKey != null ? __ID_lastKey : 0;
        // PUT_FLAG_FIRST opens the record. Later calls pass flag 0 and add to it until
        // PUT_FLAG_COMPLETE.
        collect400000(
                cursor, 0,
                PUT_FLAG_FIRST,
                __id1, description,
                __id2, id,
                __id3, webUrl,
                __id4, lastKey
        );

        String senderUserId = entity.getSenderUserId();
        int __id5 = senderUserId != null ? __ID_senderUserId : 0;
        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;
        java.util.List<com.garlabex.common.db.feed.FeedComment> topComments = entity.getTopComments();
        int __id7 = topComments != null ? __ID_topComments : 0;
        // Like in FeedComment, creator is read from the field rather than through a getter.
        Creator creator = entity.creator;
        int __id8 = creator != null ? __ID_creator : 0;
        collect400000(
                cursor, 0,
                0,
                __id5, senderUserId,
                __id6, type,
                __id7, __id7 != 0 ? topCommentsConverter.convertToDatabaseValue(topComments) : null,
                __id8, __id8 != 0 ? creatorConverter.convertToDatabaseValue(creator) : null
        );

        java.util.List<com.garlabex.common.db.feed.ImageContent> images = entity.getImages();
        int __id9 = images != null ? __ID_images : 0;
        java.util.List<com.garlabex.common.db.feed.VideoContent> videos = entity.getVideos();
        int __id10 = videos != null ? __ID_videos : 0;
        java.util.List<com.garlabex.common.db.recommend.RecommendUser> recommendUserList = entity.getRecommendUserList();
        int __id11 = recommendUserList != null ? __ID_recommendUserList : 0;
        // The slots of this call are fixed by type: three strings, one byte array, three longs,
        // three ints, a float and a double. Slots that are not used get id 0 and a placeholder
        // value. commentCount is an int but fills the third long slot, because the three int slots
        // hold likeCount, followed and liked. followed and liked are written as 1 or 0.
        collect313311(
                cursor, 0,
                0,
                __id9, __id9 != 0 ? imagesConverter.convertToDatabaseValue(images) : null,
                __id10, __id10 != 0 ? videosConverter.convertToDatabaseValue(videos) : null,
                __id11, __id11 != 0 ? recommendUserListConverter.convertToDatabaseValue(recommendUserList) : null,
                0, null,
                __ID_createdAt, entity.getCreatedAt(),
                __ID_joinedAt, entity.getJoinedAt(),
                __ID_commentCount, entity.getCommentCount(),
                __ID_likeCount, entity.getLikeCount(),
                __ID_followed, entity.getFollowed() ? 1 : 0,
                __ID_liked, entity.getLiked() ? 1 : 0,
                0, 0,
                0, 0
        );

        // Only contentExpanded is left to write, so three of the four long slots are empty.
        // Passing the current key with PUT_FLAG_COMPLETE closes the record. When the key is 0, the
        // store assigns a new one.
        long __assignedId = collect004000(
                cursor, entity.getId_(),
                PUT_FLAG_COMPLETE,
                __ID_contentExpanded, entity.getContentExpanded() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0
        );
        // Writing the key back ties the object to its record, so the next put updates that record.
        entity.setId_(__assignedId);

        return __assignedId;
    }

    /**
     * Registered as FeedPost_.__CURSOR_FACTORY. Each call wraps the native cursor handle the store
     * passes in.
     */
    static final class Factory implements CursorFactory<FeedPost> {
        @Override
        public Cursor<FeedPost> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FeedPostCursor(tx, cursor, boxStore);
        }
    }
}
