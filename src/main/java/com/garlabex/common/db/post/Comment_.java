/*
 * Describes Comment to ObjectBox: its store name and entity id, and a Property for each field with
 * ordinal, property id and type. It also holds the id_ key, the id getter, the cursor factory and
 * a RelationInfo tying creatorUser to Creator through creatorUserId. CommentCursor takes its
 * property ids from here, and queries can use both the Property and relation fields. Static fields
 * initialize in order, so __INSTANCE must precede the Property fields, and the relation must
 * follow creatorUserId, which it takes as an argument.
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
 * Properties for entity "Comment". Can be used for QueryBuilder and for referencing DB names.
 * 
 */
public final class Comment_ implements EntityInfo<Comment> {

    public static final String __DB_NAME = "Comment";

    public static final int __ENTITY_ID = 32;

    public static final String __ENTITY_NAME = "Comment";

    public static final Class<Comment> __ENTITY_CLASS = Comment.class;

    public static final CursorFactory<Comment> __CURSOR_FACTORY = new CommentCursor.Factory();
 
    static final CommentIdGetter __ID_GETTER = new CommentIdGetter();
 
    public final static Comment_ __INSTANCE = new Comment_();

    /**
     * The arguments are ordinal, property id, type and name; true marks id_ as the key.
     */
    public final static Property<Comment> id_ = new Property<>(__INSTANCE, 0, 1, long.class, "id_", true, "id_");

    /**
     * content has ordinal 1 but property id 17; the cursor writes by id, so it is the id that must
     * stay stable.
     */
    public final static Property<Comment> content = new Property<>(__INSTANCE, 1, 17, String.class, "content");

    public final static Property<Comment> createdAt = new Property<>(__INSTANCE, 2, 3, long.class, "createdAt");

    public final static Property<Comment> downVoteCount = new Property<>(__INSTANCE, 3, 4, int.class, "downVoteCount");

    public final static Property<Comment> downVoted = new Property<>(__INSTANCE, 4, 5, boolean.class, "downVoted");

    public final static Property<Comment> id = new Property<>(__INSTANCE, 5, 6, String.class, "id");

    public final static Property<Comment> postId = new Property<>(__INSTANCE, 6, 7, String.class, "postId");

    public final static Property<Comment> replyCount = new Property<>(__INSTANCE, 7, 8, int.class, "replyCount");

    public final static Property<Comment> replyId = new Property<>(__INSTANCE, 8, 9, String.class, "replyId");

    public final static Property<Comment> upVoteCount = new Property<>(__INSTANCE, 9, 10, int.class, "upVoteCount");

    public final static Property<Comment> upVoted = new Property<>(__INSTANCE, 10, 11, boolean.class, "upVoted");

    public final static Property<Comment> commentType = new Property<>(__INSTANCE, 11, 13, String.class, "commentType");

    /**
     * Holds the long id of the Creator target, which CommentCursor reads from
     * creatorUser.getTargetId() on each put.
     */
    public final static Property<Comment> creatorUserId = new Property<>(__INSTANCE, 12, 12, long.class, "creatorUserId", true);

    @Override
    public Property<Comment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    @SuppressWarnings("unchecked")
    public final static Property<Comment>[] __ALL_PROPERTIES = new Property[] {
        id_,
        content,
        createdAt,
        downVoteCount,
        downVoted,
        id,
        postId,
        replyCount,
        replyId,
        upVoteCount,
        upVoted,
        commentType,
        creatorUserId
    };

    public final static Property<Comment> __ID_PROPERTY = id_;

    @Override
    public Property<Comment> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<Comment> getIdGetter() {
        return __ID_GETTER;
    }
 
    @Override
    public Class<Comment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
  
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<Comment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key from getId_; CommentCursor reaches it through ID_GETTER.
     */
    static final class CommentIdGetter implements IdGetter<Comment> {
        @Override
        public long getId(Comment object) {
            return object.getId_();
        }
    }

    /**
     * Links Comment to Creator_ through the creatorUserId column; the getter hands ObjectBox the
     * entity's ToOne, so the relation can be read or set on any comment.
     */
    public static final RelationInfo<Comment, Creator> creatorUser = new RelationInfo<>(__INSTANCE, Creator_.__INSTANCE,
            creatorUserId, new ToOneGetter<Comment>() {
        @Override
        public ToOne<Creator> getToOne(Comment entity) {
            return entity.creatorUser;
        }
    });

}
