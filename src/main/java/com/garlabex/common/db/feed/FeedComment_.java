/*
 * Describes the FeedComment entity to ObjectBox. It gives the entity's name and id, the stored
 * properties with their model ids and Java types, which property is the key, how to read that key
 * from an object, and which factory creates cursors. FeedCommentCursor copies the property model
 * ids into its own constants when it writes records. The Property constants are also the handles
 * that queries use to name fields.
 */
package com.garlabex.common.db.feed;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * CAUTION! 自動生成コードです。編集しないでください。
 */
public final class FeedComment_ implements EntityInfo<FeedComment> {

    public static final String __DB_NAME = "FeedComment";

    /**
     * Must equal the value getEntityId returns; both are 38.
     */
    public static final int __ENTITY_ID = 38;

    public static final String __ENTITY_NAME = "FeedComment";

    public static final Class<FeedComment> __ENTITY_CLASS = FeedComment.class;

// __INSTANCE must be set before the properties below, which take it as their entity.
    public static final FeedComment_ __INSTANCE = new FeedComment_();

    /**
     * The Property arguments are the entity, the ordinal, the model id, the Java type, the name, a
     * key flag and the database name. id_ is the only property here that passes true for the key
     * flag.
     */
    public static final Property<FeedComment> id_ = new Property<FeedComment>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");
    /**
     * The ordinal and the model id differ. content sits at position 1 in __ALL_PROPERTIES but has
     * model id 17, and 17 is the value the cursor writes.
     */
    public static final Property<FeedComment> content = new Property<FeedComment>(__INSTANCE, 1, 17, String.class, "content");
    public static final Property<FeedComment> createdAt = new Property<FeedComment>(__INSTANCE, 2, 3, long.class, "createdAt");
    /**
     * This String id is an ordinary column, separate from the long id_ key.
     */
    public static final Property<FeedComment> id = new Property<FeedComment>(__INSTANCE, 3, 15, String.class, "id");
    public static final Property<FeedComment> postId = new Property<FeedComment>(__INSTANCE, 4, 5, String.class, "postId");
    public static final Property<FeedComment> replyCount = new Property<FeedComment>(__INSTANCE, 5, 6, int.class, "replyCount");
    public static final Property<FeedComment> replyId = new Property<FeedComment>(__INSTANCE, 6, 7, String.class, "replyId");
    public static final Property<FeedComment> commentId = new Property<FeedComment>(__INSTANCE, 7, 16, String.class, "commentId");
    public static final Property<FeedComment> targetUsername = new Property<FeedComment>(__INSTANCE, 8, 12, String.class, "targetUsername");
    public static final Property<FeedComment> liked = new Property<FeedComment>(__INSTANCE, 9, 13, boolean.class, "liked");
    public static final Property<FeedComment> likeCount = new Property<FeedComment>(__INSTANCE, 10, 18, int.class, "likeCount");
    /**
     * A converter-backed property is stored as a String. The last two arguments name the converter
     * class and the Java type it maps, here Creator.
     */
    public static final Property<FeedComment> creator = new Property<FeedComment>(__INSTANCE, 11, 8, String.class, "creator", false, "creator", com.garlabex.common.db.feed.CreatorConverter.class, Creator.class);
    /**
     * The replies, a list of FeedComment objects, are held in one String column of the parent
     * record through CommentListConverter.
     */
    public static final Property<FeedComment> replies = new Property<FeedComment>(__INSTANCE, 12, 9, String.class, "replies", false, "replies", com.garlabex.common.db.feed.CommentListConverter.class, java.util.ArrayList.class);

    /**
     * The array order follows the ordinals 0 to 12 given in the declarations above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FeedComment>[] __ALL_PROPERTIES = new Property[]{
        id_,
        content,
        createdAt,
        id,
        postId,
        replyCount,
        replyId,
        commentId,
        targetUsername,
        liked,
        likeCount,
        creator,
        replies
    };

    public static final Property<FeedComment> __ID_PROPERTY = id_;

    @Override
    public Class<FeedComment> getEntityClass() {
        return FeedComment.class;
    }

    @Override
    public String getEntityName() {
        // Returns the same text as __ENTITY_NAME and getDbName.
        return "FeedComment";
    }

    @Override
    public int getEntityId() {
        return 38;
    }

    @Override
    public IdGetter<FeedComment> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<FeedComment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FeedComment> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<FeedComment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "FeedComment";
    }

    final static class FeedCommentIdGetter implements IdGetter<FeedComment> {
        @Override
        public long getId(FeedComment object) {
            return object.getId_();
        }
    }

    final static FeedCommentIdGetter __ID_GETTER = new FeedCommentIdGetter();

    /**
     * The store calls this factory whenever it needs a FeedCommentCursor for a transaction.
     */
    public static final CursorFactory<FeedComment> __CURSOR_FACTORY = new FeedCommentCursor.Factory();
}
