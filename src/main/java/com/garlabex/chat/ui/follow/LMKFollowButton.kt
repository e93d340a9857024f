/*
 * A reusable button that shows message, follow or following state for one user and acts on a
 * click. bindUser turns one of four user types into an LMKFollowProfile and must run before any
 * click or UI update, because it sets the lateinit fields. A click opens a conversation, asks to
 * confirm an unfollow, or sends a follow request. A successful follow or unfollow updates the
 * profile, tells the listener, posts to the shared LMKFollowCompact.followLive so other buttons
 * for the same user refresh, and writes the status back to the bound user object.
 */
package com.garlabex.chat.ui.follow

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.feed.Creator
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.FollowUserRequest
import com.garlabex.feed.remote.Follower
import com.garlabex.supermario.model.PartyUser

//用户可复用的 follow button：
// 私信 message
// 关注 follow
// 已关注 unfollow dialog
class LMKFollowButton:RelativeLayout {
    /**
     * These styles are passed to getFollowBtnText, and STYLE_MESSAGE also keeps the button
     * activated whatever the follow state.
     */
    companion object{
        //鼓励关注
        const val STYLE_ENCOURAGE_FOLLOW = 0
        //已关注
        const val STYLE_JUST_FOLLOWING = 1
        //私信回复 私信优先曝光
        const val STYLE_MESSAGE = 2
    }
    lateinit var follower: LMKFollowProfile
    lateinit var btnFollow:TextView
    lateinit var chatActivity: BaseActivity
    var trackingEvent:String? = null
    var followOrigin: String? = null
    var trackingBundle: Bundle? = null
    /**
     * Passed as the origin when message() creates the conversation.
     */
    var messageOrigin = ConversationType.ORIGIN_USER_PROFILE
    var originUser:Any? = null
    var style = STYLE_ENCOURAGE_FOLLOW
    var recommendTier:String? = null
    /**
     * Each button has one observer on the shared followLive, which is replaced on every bind and
     * removed on detach.
     */
    lateinit var observer: Observer<LMKFollowProfile>

    private fun init(context: Context, attrs: AttributeSet?){
        LayoutInflater.from(context).inflate(R.layout.layout_lmk_follow_button,this)
        btnFollow = findViewById(R.id.btn_follow)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * init runs only for a non-null context, so btnFollow is set only in that case.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context?.let {
            init(it, attrs)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        context?.let {
            init(it, attrs)
        }
    }

    fun bindUser(baseActivity: BaseActivity, user: Any,
                 trackingEvent: String? = null,
                 style: Int = STYLE_ENCOURAGE_FOLLOW,
                 recommendTier: String? = null,
                 followOrigin:String?=null){
        this.trackingEvent = trackingEvent
        this.followOrigin = followOrigin
        originUser = user
        this.style = style
        this.recommendTier = recommendTier
        // The view model is scoped to the activity and is what message() uses to fetch the match
        // config and create the conversation.
        chatViewModel = ViewModelProvider(baseActivity)[ChatViewModel::class.java]
        // Any other type gives null, and the bind is skipped, leaving any earlier binding in
        // place. A UserProfile with a null id throws, and a null Creator status becomes 0.
        val follower = when(user){
            is UserProfile -> user.run {
                LMKFollowProfile(id!!, firstName, followStatus, avatarUrl)
            }
            is Follower -> user.run {
                LMKFollowProfile(id, firstName, followStatus, avatarUrl)
            }
            is Creator -> user.run {
                LMKFollowProfile(id, firstName, followStatus ?: 0, avatarUrl)
            }
            is PartyUser ->user.run{
                LMKFollowProfile(userId, firstName, followStatus, avatarUrl)
            }
            else -> null
        }
        if (follower != null)
            bindFollowInfo(baseActivity, follower)
    }

    private var followStatusChangeListener:OnFollowStatusChangeListener? = null

    fun setFollowStatusChangeListener(listener: OnFollowStatusChangeListener) {
        followStatusChangeListener = listener
    }

    private fun bindFollowInfo(baseActivity: BaseActivity, profile: LMKFollowProfile){
        Xlog.d("bindFollowInfo():baseActivity = [${baseActivity}], profile = [${profile}]")
        chatActivity = baseActivity
        follower = profile
        updateFollowUI()
        // The displayed text decides first, so a message-style button never follows or unfollows.
        btnFollow.setOnClickListener{
            if (isMessageBtn()){
                message()
            } else if (follower.isFollowing())
                showUnfollowDialog()
            else followUser()
        }

        //处理关注状态同步
        val followAdMsg = LMKFollowCompact.followLive
        // LiveData hands its current value to a new observer. Clearing it first means the new
        // observer gets null, which the userId check ignores, instead of an old profile.
        followAdMsg.value = null
        // Removing the previous observer stops a rebound view, such as a recycled list row, from
        // stacking observers.
        if (::observer.isInitialized)
            followAdMsg.removeObserver(observer)
        observer = Observer {profile ->
            if (profile?.userId == follower.userId){
                follower = profile
                updateFollowUI()
            }
        }
        followAdMsg.observe(baseActivity,observer)
    }

    /**
     * Message mode is detected only by comparing the shown text with the message string.
     */
    fun isMessageBtn(): Boolean {
        return btnFollow.text == context.getString(R.string.message)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::observer.isInitialized)
            LMKFollowCompact.followLive.removeObserver(observer)
    }

    //notify follow status change
    private fun updateFollowStatus(){
        followStatusChangeListener?.onFollowStatusChange(follower)
        LMKFollowCompact.followLive.postValue(follower)
        updateFollowUI()
        updateOriginUserFollowStatus()
    }

    private fun updateOriginUserFollowStatus(){
        // Bound objects of other types are left unchanged.
        originUser.let {
            when(it){
                is UserProfile -> it.followStatus = follower.followStatus
                is Follower -> it.followStatus = follower.followStatus
                is Creator -> it.followStatus = follower.followStatus
                is PartyUser -> it.followStatus = follower.followStatus
            }
        }
    }

    private fun updateFollowUI(){
        // The button is hidden for the signed-in user's own id.
        btnFollow.visibility = if (follower.userId == CommonModule.userId) View.GONE else View.VISIBLE
        // For example, a following profile in STYLE_ENCOURAGE_FOLLOW is not activated, while the
        // same profile in STYLE_MESSAGE is.
        btnFollow.isActivated = !follower.isFollowing() || style == STYLE_MESSAGE
        btnFollow.text = LMKFollowCompact.getFollowBtnText(context, follower.followStatus, style)
        if (isMessageBtn())
            btnFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_follow_message, 0, 0, 0)
        else btnFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
    private fun showUnfollowDialog(){
        val dialogConfig = LmkDialogConfig(
            message = chatActivity.getString(R.string.Do_you_want_to_unfollow_s,follower.firstName),
            leftBtn = chatActivity.getString(R.string.Cancel),
            rightBtn = chatActivity.getString(R.string.Unfollow))
        val dialog = LmkBaseDialog.newInstance(dialogConfig)
        dialog.rightBtnBlock = {
            unfollowUser()
        }
        dialog.show(chatActivity.supportFragmentManager,null)
    }
    var chatViewModel: ChatViewModel?= null
    private fun followUser(){
        chatActivity.showLoading()
        // followOrigin and recommendTier from bindUser go into the request.
        FeedRemote.followUser(FollowUserRequest(follower.userId,followOrigin,recommendTier)).observe(chatActivity){
            chatActivity.hideLoading()
            if (it.isSuccess) {
                // Tracking happens only when trackingEvent is set. The bundle is created once,
                // reused, and its followeeID is overwritten on each follow.
                trackingEvent?.also { event->
                    if (trackingBundle==null)
                        trackingBundle = Bundle()
                    trackingBundle?.putString("followeeID", follower.userId)
                    Tracker.logEvent(event, trackingBundle)
                }
                follower.follow()
                updateFollowStatus()

                chatActivity.showToast(context.getString(R.string.You_are_now_following_s,follower.firstName))
            } else if (it.errorBody?.error == "FollowUserLimitedExceeded") {
                val alertText = chatActivity.getString(R.string.You_are_following_too_frequently_Please_try_again_later)
                showAlertDialog(alertText)
            } else chatActivity.showToast(it.message)
        }
    }

    private fun unfollowUser(){
        chatActivity.showLoading()
        // Reached only from the dialog's right button.
        FeedRemote.cancelFollowUser(follower.userId).observe(chatActivity){
            chatActivity.hideLoading()
            if (it.isSuccess) {
                follower.unFollow()
                updateFollowStatus()
            } else
                chatActivity.showToast(it.message)
        }
    }


    fun message(){
        // Known tracking events map to source names, and any other value, null included, is logged
        // as it is.
        Tracker.logEvent("follow_messageClick","source", when(trackingEvent){
            "feed_followUser_viewer" -> "FeedMediaViewer"
            "notification_followUser_inApp" -> "NewFollowerNotification"
            "feed_followUser_onPostPage" -> "PostDetail"
            "voiceCall_follow_feedback" -> "InstantVoiceCall"
            else -> trackingEvent
        })
        chatActivity.showLoading()
        // The match config is fetched first and posted to userMatchConfigLive, and only then is
        // the conversation created from the follower converted to a UserProfile.
        chatViewModel?.getUserMatchConfig()?.observe(chatActivity){
            chatActivity.hideLoading()
            if (it.isSuccess) {
                chatViewModel?.userMatchConfigLive?.postValue(it.data)
                chatViewModel?.createRemoteConversation(chatActivity, follower.toUserProfile(), ConversationType.TYPE_USER, true, messageOrigin)
            } else chatActivity.showToast(it.message)
        }
    }

    /**
     * Used for the follow rate-limit error, and it shows a plain dialog whose OK button only
     * dismisses it.
     */
    fun showAlertDialog(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(message)
                .setPositiveButton(it.getString(R.string.OK)) { dialog, id -> dialog.dismiss() }
                .show()
        }
    }


}
