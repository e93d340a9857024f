/*
 * Describes the FeedPost entity to ObjectBox. It gives the entity id 36 and the nineteen
 * properties with their model ids and types. It also names the long key property, the key reader
 * and the factory that creates FeedPostCursor instances. FeedPostCursor reads property ids from
 * here, and the store uses the overridden getters to map objects to records. Five properties are
 * stored as Strings through converters that map lists or a Creator.
 */
package com.garlabex.common.db.feed;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * CAUTION! 自動生成コードです。編集しないでください。
 */
public final class FeedPost_ implements EntityInfo<FeedPost> {

    public static final String __DB_NAME = "FeedPost";

    /**
     * Kept equal to the literal 36 that getEntityId returns.
     */
    public static final int __ENTITY_ID = 36;

    public static final String __ENTITY_NAME = "FeedPost";

    public static final Class<FeedPost> __ENTITY_CLASS = FeedPost.class;

// __INSTANCE must be set before the properties below, which take it as their entity.
    public static final FeedPost_ __INSTANCE = new FeedPost_();

    /**
     * Only id_ passes true for the key flag. Its model id is 1, as for FeedComment's key.
     */
    public static final Property<FeedPost> id_ = new Property<FeedPost>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");
    /**
     * This property has ordinal 1 but model id 2. The ordinal is its position in __ALL_PROPERTIES,
     * and the model id is the value the cursor writes.
     */
    public static final Property<FeedPost> commentCount = new Property<FeedPost>(__INSTANCE, 1, 2, int.class, "commentCount");
    public static final Property<FeedPost> description = new Property<FeedPost>(__INSTANCE, 2, 16, String.class, "description");
    public static final Property<FeedPost> createdAt = new Property<FeedPost>(__INSTANCE, 3, 4, long.class, "createdAt");
    public static final Property<FeedPost> joinedAt = new Property<FeedPost>(__INSTANCE, 4, 23, long.class, "joinedAt");
    /**
     * This String id is a normal column, distinct from the long key id_.
     */
    public static final Property<FeedPost> id = new Property<FeedPost>(__INSTANCE, 5, 5, String.class, "id");
    public static final Property<FeedPost> webUrl = new Property<FeedPost>(__INSTANCE, 6, 6, String.class, "webUrl");
    public static final Property<FeedPost> lastKey = new Property<FeedPost>(__INSTANCE, 7, 7, String.class, "lastKey");
    public static final Property<FeedPost> followed = new Property<FeedPost>(__INSTANCE, 8, 8, boolean.class, "followed");
    public static final Property<FeedPost> liked = new Property<FeedPost>(__INSTANCE, 9, 17, boolean.class, "liked");
    public static final Property<FeedPost> likeCount = new Property<FeedPost>(__INSTANCE, 10, 22, int.class, "likeCount");
    public static final Property<FeedPost> senderUserId = new Property<FeedPost>(__INSTANCE, 11, 9, String.class, "senderUserId");
    public static final Property<FeedPost> type = new Property<FeedPost>(__INSTANCE, 12, 10, String.class, "type");
    /**
     * Declared with type List, while FeedComment's replies is declared as ArrayList, although both
     * use CommentListConverter.
     */
    public static final Property<FeedPost> topComments = new Property<FeedPost>(__INSTANCE, 13, 19, String.class, "topComments", false, "topComments", com.garlabex.common.db.feed.CommentListConverter.class, List.class);
    public static final Property<FeedPost> creator = new Property<FeedPost>(__INSTANCE, 14, 12, String.class, "creator", false, "creator", com.garlabex.common.db.feed.CreatorConverter.class, Creator.class);
    public static final Property<FeedPost> images = new Property<FeedPost>(__INSTANCE, 15, 20, String.class, "images", false, "images", com.garlabex.common.db.feed.ImageContentListConverter.class, List.class);
    public static final Property<FeedPost> videos = new Property<FeedPost>(__INSTANCE, 16, 21, String.class, "videos", false, "videos", com.garlabex.common.db.feed.VideoContentListConverter.class, List.class);
    public static final Property<FeedPost> contentExpanded = new Property<FeedPost>(__INSTANCE, 17, 15, boolean.class, "contentExpanded");
    /**
     * The converter is in this package, but the list holds RecommendUser objects from the
     * recommend package.
     */
    public static final Property<FeedPost> recommendUserList = new Property<FeedPost>(__INSTANCE, 18, 24, String.class, "recommendUserList", false, "recommendUserList", com.garlabex.common.db.feed.RecommendUserListConverter.class, List.class);

    /**
     * The properties are listed in ordinal order, 0 to 18.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FeedPost>[] __ALL_PROPERTIES = new Property[]{
        id_,
        commentCount,
        description,
        createdAt,
        joinedAt,
        id,
        webUrl,
        lastKey,
        followed,
        liked,
        likeCount,
        senderUserId,
        type,
        topComments,
        creator,
        images,
        videos,
        contentExpanded,
        recommendUserList
    };

    public static final Property<FeedPost> __ID_PROPERTY = id_;

    @Override
    public Class<FeedPost> getEntityClass() {
        return FeedPost.class;
    }

    @Override
    public String getEntityName() {
        // Returns the same text as __ENTITY_NAME and getDbName.
        return "FeedPost";
    }

    @Override
    public int getEntityId() {
        return 36;
    }

    @Override
    public IdGetter<FeedPost> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<FeedPost>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FeedPost> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<FeedPost> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "FeedPost";
    }

    final static class FeedPostIdGetter implements IdGetter<FeedPost> {
        @Override
        public long getId(FeedPost object) {
            // Reads the key that FeedPostCursor.put writes back after each store.
            return object.getId_();
        }
    }

    final static FeedPostIdGetter __ID_GETTER = new FeedPostIdGetter();

    /**
     * The store calls this factory whenever it needs a FeedPostCursor for a transaction.
     */
    public static final CursorFactory<FeedPost> __CURSOR_FACTORY = new FeedPostCursor.Factory();
}
