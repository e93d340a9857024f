/*
 * Keeps a local ObjectBox store of feed posts and their comments and replies, and serves paged
 * LiveData views over it. Remote data enters through savePostFeeds, saveCommentFeeds,
 * updateRemotePost and saveRemoteComment, which skip or merge rows that are already stored. Local
 * edits also adjust post comment counts and the parent comment's reply list. onCreate must run
 * before any other call, because both boxes are lateinit and every method shares them. One post id
 * can be stored once per feed type, so lookups by id alone can return several rows, and updates
 * loop over all of them.
 */
package com.garlabex.feed

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.garlabex.chat.util.KeywordCensorship
import com.garlabex.common.MyGson
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.ObjectBox
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.db.feed.FeedComment_
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.db.feed.FeedPost_
import com.garlabex.common.db.feed.PostType
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.CommentFeedsResponse

import io.objectbox.Box
import io.objectbox.android.ObjectBoxDataSource
import io.objectbox.android.ObjectBoxLiveData

import kotlin.math.max

object PostFeedModel {
    /**
     * Reading either box before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var postBox: Box<FeedPost>
    private lateinit var commentBox: Box<FeedComment>


    fun onCreate() {
        postBox = ObjectBox.get().boxFor(FeedPost::class.java)
        commentBox = ObjectBox.get().boxFor(FeedComment::class.java)
    }

    fun saveMockDataPost(post: FeedPost) {
        postBox.put(post)
    }

    /**
     * Raises commentCount on every stored copy of the post; a post kept under two feed types gets
     * both copies incremented.
     */
    fun saveNewComment(comment: FeedComment) {
        commentBox.put(comment)
        val posts = getPosts(comment.postId)
        posts.forEach {
            it.commentCount += 1
            postBox.put(it)
        }
    }

    fun saveComment(comment: FeedComment) {
        commentBox.put(comment)
    }

    fun savePost(post: FeedPost) {
        postBox.put(post)
    }

    fun savePostFeeds(posts: List<FeedPost>, postType: String, sendUserId: String? = null) {
        val inputPosts = arrayListOf<FeedPost>()
        // Each newly inserted post gets a joinedAt 2 ms later than the one before, so the
        // ascending joinedAt order of the recommend feed follows response order; three new posts
        // saved at time T get T, T+2 and T+4.
        var joinAt = System.currentTimeMillis()
        posts.filter {
            filterPost(it)
        }.forEach { post ->
            if (!isPostExist(post.id, postType)) {
                sendUserId?.let {
                    post.senderUserId = it
                }
                post.type = postType
                post.joinedAt = joinAt
                joinAt += 2
                inputPosts.add(post)
            }
        }
        postBox.put(inputPosts)
    }

    /**
     * Returns false, dropping the post, when censorship is switched on and the description
     * contains any keyword; a null description always passes.
     */
    fun filterPost(post: FeedPost): Boolean {
        if (RemoteConfig.keywordCensorship) {
            KeywordCensorship.keywords.forEach {
                if (post.description?.contains(it) == true) {
                    Xlog.w("filterPost():text=${post.description},keyword=${it}")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Counts the matching rows instead of loading them.
     */
    fun isPostExist(postId: String, postType: String): Boolean {
        return postBox.query().equal(FeedPost_.id, postId)
            .equal(FeedPost_.type, postType)
            .build().count() > 0
    }

    fun isCommentExist(commentId: String): Boolean {
        return commentBox.query().equal(FeedComment_.id, commentId)
            .build().count() > 0
    }

    /**
     * Comments whose id is already stored are skipped rather than refreshed.
     */
    fun saveCommentFeeds(response: CommentFeedsResponse) {
        val dataWillPut = arrayListOf<FeedComment>()
        response.comments.forEach {
            if (!isCommentExist(it.id)) {
                dataWillPut.add(it)
            }
        }
        commentBox.put(dataWillPut)
    }

    /**
     * Each reply replaces its stored row through updateLocalComment.
     */
    private fun updateCommentReplies(comment: FeedComment) {
        comment.replies?.forEach {
            updateLocalComment(it)
        }
    }

    /**
     * Copies the remote fields into every local copy of the post and keeps local-only fields such
     * as type, joinedAt and senderUserId; if no copy exists, the remote post is stored as it came.
     */
    fun updateRemotePost(post: FeedPost) {
        val localPosts = postBox.query().equal(FeedPost_.id, post.id).build().find()
        if (localPosts.isNotEmpty()) {
            localPosts.forEach {
                updatePostContent(it, post)
            }
        } else {
            postBox.put(post)
        }
    }

    private fun updatePostContent(postLocals: FeedPost, postRemote: FeedPost) {
        postLocals.commentCount = postRemote.commentCount
        postLocals.webUrl = postRemote.webUrl
        postLocals.followed = postRemote.followed
        postLocals.creator = postRemote.creator
        postLocals.topComments = postRemote.topComments
        postBox.put(postLocals)
    }

    /**
     * A positive id_ overwrites that entity directly. Otherwise id_ is taken from the stored row
     * with the same id and type, and stays 0 when there is none, so put then inserts a new row.
     */
    fun updateLocalPost(post: FeedPost) {
        if (post.id_ > 0) {
            postBox.put(post)
        } else {
            post.id_ = postBox.query().equal(FeedPost_.id, post.id).equal(FeedPost_.type, post.type).build()
                .findFirst()?.id_ ?: 0L
            postBox.put(post)
        }
    }

    fun updateLocalComment(comment: FeedComment) {
        Xlog.d("updateLocalComment():comment = [" + MyGson.gson.toJson(comment) + "]")
        // Every stored row with this id is deleted before the put, so only the incoming copy
        // remains under that id.
        commentBox.query().equal(FeedComment_.id, comment.id).build().remove()
        commentBox.put(comment)
    }

    /**
     * First clears the stored replies whose replyId is this comment, then stores the remote reply
     * list, then merges into the existing rows for the comment or inserts it.
     */
    fun saveRemoteComment(comment: FeedComment) {
        removeAllReply(comment.id)
        val dataWillPut = arrayListOf<FeedComment>()
        comment.replies?.forEach { reply ->
            dataWillPut.add(reply)
        }
        commentBox.put(dataWillPut)
        val localComments = commentBox.query().equal(FeedComment_.id, comment.id).build().find()
        if (localComments.isNotEmpty()) {
            localComments.forEach {
                updateCommentContent(it, comment)
            }
        } else {
            commentBox.put(comment)
        }
    }

    /**
     * Only content, replyCount and creator are copied into the local row; the remote replies are
     * written as their own rows through updateCommentReplies.
     */
    private fun updateCommentContent(replyLocal: FeedComment, replyRemote: FeedComment) {
        replyLocal.content = replyRemote.content
        replyLocal.replyCount = replyRemote.replyCount
        updateCommentReplies(replyRemote)
        replyLocal.creator = replyRemote.creator
        commentBox.put(replyLocal)
    }

    /**
     * Comments are removed by post id before the posts, because the post ids are unknown once the
     * posts are deleted. A comment query ignores type, so comments shared with the same post in
     * another feed go too.
     */
    fun removeAllPosts(postType: String) {
        val posts = postBox.query().equal(FeedPost_.type, postType).build().find()
        posts.forEach {
            commentBox.query().equal(FeedComment_.postId, it.id).build().remove()
        }
        postBox.query().equal(FeedPost_.type, postType).build().remove()
    }

    fun removePost(postId: String) {
        postBox.query().equal(FeedPost_.id, postId).build().remove()
    }

    fun removePost(post: FeedPost) {
        postBox.query().equal(FeedPost_.id, post.id).equal(FeedPost_.type, post.type).build().remove()
    }

    /**
     * postId always filters; commentId and replyId narrow the delete only when they are non-null.
     */
    fun removeAllComment(
        postId: String,
        commentId: String? = null,
        replyId: String? = null
    ) {
        val queryBuilder = commentBox.query().equal(FeedComment_.postId, postId)
        commentId?.let {
            queryBuilder.equal(FeedComment_.commentId, it)
        }
        replyId?.let {
            queryBuilder.equal(FeedComment_.replyId, it)
        }
        queryBuilder.build().remove()
    }

    fun removeComment(comment: FeedComment) {
        commentBox.query().equal(FeedComment_.id, comment.id).build().remove()
        removeAllReply(comment.id)
        // For a reply, the parent comment gets the reply filtered out of its replies list and its
        // replyCount lowered by one.
        comment.commentId?.let { commentId->
            val commentParent  = commentBox.query().equal(FeedComment_.id, commentId)
                .build().findFirst()
            // delete reply in comment replies
            commentParent?.let {
                val oldComments = it.replies
                val dataWillSet = arrayListOf<FeedComment>()
                oldComments.filter { replyFilter->
                    replyFilter.id != comment.id
                }.forEach { replyAdd->
                    dataWillSet.add(replyAdd)
                }
                it.replies = dataWillSet
                it.replyCount -= 1
                saveComment(it)
            }
        }
        // reduce comment count of the post
        val posts = postBox.query().equal(FeedPost_.id, comment.postId).build().find()
        // The count drops by the comment plus its own replies and is floored at 0; a count of 5
        // with a 2-reply comment gives 2, while a count of 2 gives 0.
        posts.forEach { post ->
            post.commentCount = max(0, post.commentCount - comment.replyCount - 1)
            savePost(post)
        }
    }

    fun removeAllReply(id: String) {
        commentBox.query().equal(FeedComment_.replyId, id).build().remove()
    }

    fun removeAllPostData() {
        postBox.removeAll()
        commentBox.removeAll()
    }

    /**
     * The LiveData re-runs the query and emits again whenever matching posts change.
     */
    fun getPostLive(postId: String): ObjectBoxLiveData<FeedPost> {
        val query = postBox.query().equal(FeedPost_.id, postId).build()
        return ObjectBoxLiveData(query)
    }

    fun getPost(postId: String): FeedPost? {
        return postBox.query().equal(FeedPost_.id, postId).build().findFirst()
    }

    /**
     * Returns every stored copy of the post across all feed types.
     */
    fun getPosts(postId: String): List<FeedPost> {
        val posts = postBox.query().equal(FeedPost_.id, postId).build().find()
        return posts
    }

    fun getCommentLive(id: String): ObjectBoxLiveData<FeedComment> {
        val query = commentBox.query().equal(FeedComment_.id, id).build()
        return ObjectBoxLiveData(query)
    }

    fun getComment(id: String): FeedComment? {
        return commentBox.query().equal(FeedComment_.id, id).build().findFirst()
    }

    fun getPostFeedPagedLiveList(postType: String, sendUserId: String? = null,
                                 pageSize: Int): LiveData<PagedList<FeedPost>> {
        Xlog.d("getPostFeedPagedLiveList():postType = [" + postType + "], sendUserId = [" + sendUserId + "], pageSize = [" + pageSize + "]")
        val queryBuilder = postBox.query().equal(FeedPost_.type, postType)
        sendUserId?.let {
            queryBuilder.equal(FeedPost_.senderUserId, it)
        }
        // The recommend feed is listed by arrival order through joinedAt, oldest first; other
        // types list the newest createdAt first.
        val query = if (postType == PostType.TYPE_RECOMMEND) {
            queryBuilder.order(FeedPost_.joinedAt)
        } else {
            queryBuilder.orderDesc(FeedPost_.createdAt)
        }.build()
        return LivePagedListBuilder(ObjectBoxDataSource.Factory(query), pageSize).build()
    }

    fun getCommentFeedPagedLiveList(
        postId: String,
        pageSize: Int
    ): LiveData<PagedList<FeedComment>> {
        // Only top-level comments match, those with both replyId and commentId null, newest first.
        val query = commentBox.query().equal(FeedComment_.postId, postId).isNull(FeedComment_.replyId)
            .isNull(FeedComment_.commentId)
            .orderDesc(FeedComment_.createdAt).build()
        return LivePagedListBuilder(ObjectBoxDataSource.Factory(query), pageSize).build()
    }

    fun getReplyToCommentFeedPagedLiveList(id: String, pageSize: Int): LiveData<PagedList<FeedComment>> {
        // Replies to one comment, oldest first.
        val query = commentBox.query().equal(FeedComment_.commentId, id).order(FeedComment_.createdAt).build()
        return LivePagedListBuilder(ObjectBoxDataSource.Factory(query), pageSize).build()
    }
}
