/*
 * Describes the Reply entity to ObjectBox: its names, entity ID, each property's ordinal, ID and
 * Java type, its two to-one relations, and the factory and ID getter that ReplyCursor relies on.
 * The library reads all this through the EntityInfo methods, while queries and ReplyCursor use the
 * static Property fields directly. Static fields initialise in declaration order. So __INSTANCE
 * comes first, and the array and relation infos that reference properties come after those
 * properties.
 */
package com.garlabex.common.db.post;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "Reply". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Reply_ implements EntityInfo<Reply> {

    /**
     * The getters further down return these same values as literals, so a change here must be
     * mirrored in getDbName, getEntityId and getEntityName.
     */
    public static final String __DB_NAME = "Reply";
    public static final int __ENTITY_ID = 29;
    public static final String __ENTITY_NAME = "Reply";

    // Must be created before the properties, which reference it.
    public static final Reply_ __INSTANCE = new Reply_();

    /**
     * Arguments are the owning entity info, the ordinal (position in __ALL_PROPERTIES), the
     * property ID used by ReplyCursor, the Java type and the name. Ordinals run 0 to 11, while IDs
     * do not follow them; for example, commentId has ordinal 6 but ID 14.
     */
    public static final Property<Reply> id_ = new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");
    public static final Property<Reply> commentatorNickname = new Property<>(__INSTANCE, 1, 2, String.class, "commentatorNickname");
    public static final Property<Reply> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");
    public static final Property<Reply> createdAt = new Property<>(__INSTANCE, 3, 4, long.class, "createdAt");
    public static final Property<Reply> downVoted = new Property<>(__INSTANCE, 4, 5, boolean.class, "downVoted");
    public static final Property<Reply> id = new Property<>(__INSTANCE, 5, 6, String.class, "id");
    public static final Property<Reply> commentId = new Property<>(__INSTANCE, 6, 14, String.class, "commentId");
    public static final Property<Reply> upVoted = new Property<>(__INSTANCE, 7, 8, boolean.class, "upVoted");
    public static final Property<Reply> upVoteCount = new Property<>(__INSTANCE, 8, 12, int.class, "upVoteCount");
    public static final Property<Reply> replyType = new Property<>(__INSTANCE, 9, 10, String.class, "replyType");
    /**
     * These two long properties hold the IDs of the related Comment and Creator; the RelationInfo
     * fields below bind them to the ToOne fields of Reply.
     */
    public static final Property<Reply> targetCommentId = new Property<>(__INSTANCE, 10, 13, long.class, "targetCommentId", true);
    public static final Property<Reply> creatorUserId = new Property<>(__INSTANCE, 11, 9, long.class, "creatorUserId", true);

    @Override
    public Property<Reply>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    /**
     * The array order must match each property's ordinal. It is declared after all properties so
     * none of its elements is still null when it is built.
     */
    public static final Property<Reply>[] __ALL_PROPERTIES = new Property[]{id_, commentatorNickname, content, createdAt, downVoted, id, commentId, upVoted, upVoteCount, replyType, targetCommentId, creatorUserId};

    @Override
    public Class<Reply> getEntityClass() {
        return __ENTITY_CLASS;
    }
    public static final Class<Reply> __ENTITY_CLASS = Reply.class;

    @Override
    public CursorFactory<Reply> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    public static final CursorFactory<Reply> __CURSOR_FACTORY = new ReplyCursor.Factory();

    @Override
    public IdGetter<Reply> getIdGetter() {
        return __ID_GETTER;
    }
    /**
     * Package-private; ReplyCursor takes this same instance as its ID_GETTER.
     */
    static final ReplyIdGetter __ID_GETTER = new ReplyIdGetter();

    /**
     * id_ is the long store ID; the String property named id is an ordinary field and plays no
     * part in identifying the object.
     */
    public static final Property<Reply> __ID_PROPERTY = id_;

    @Override
    public Property<Reply> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Links Reply to Comment through targetCommentId; the anonymous getter lets the library reach
     * the ToOne field of a given Reply.
     */
    public static final RelationInfo<Reply, com.garlabex.common.db.post.Comment> targetComment = new RelationInfo<>(__INSTANCE,com.garlabex.common.db.post.Comment_.__INSTANCE,targetCommentId,new ToOneGetter<Reply>() {
        @Override
        public ToOne<com.garlabex.common.db.post.Comment> getToOne(Reply entity) {
            return entity.targetComment;
        }
    });

    /**
     * Same pairing for Creator through creatorUserId.
     */
    public static final RelationInfo<Reply, Creator> creatorUser = new RelationInfo<>(__INSTANCE,Creator_.__INSTANCE,creatorUserId,new ToOneGetter<Reply>() {
        @Override
        public ToOne<Creator> getToOne(Reply entity) {
            return entity.creatorUser;
        }
    });

    @Override
    public String getDbName() {
        return "Reply";
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 29;
    }

    @Override
    public String getEntityName() {
        return "Reply";
    }

    /**
     * Returns the value ReplyCursor.put writes back after each put.
     */
    static final class ReplyIdGetter implements IdGetter<Reply> {
        @Override
        public long getId(Reply object) {
            return object.getId_();
        }
    }

}
