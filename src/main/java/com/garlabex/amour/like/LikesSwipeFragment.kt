/*
 * Shows one liked profile as a swipeable card and reports the user's swipe back to the host as a
 * like, pass or super-like action. The host creates it through newInstance, which sets likeProfile
 * before onActivityCreated runs. initialize then sets up the CardStackLayoutManager and adapter,
 * and observes amourContextLiveData to keep the super-like counter and turbo state current. Both a
 * manual drag and the super-like button end in onCardSwiped, which invokes callback and closes the
 * fragment. superLike spends a free super like first, then gems, and otherwise opens the gem
 * paywall.
 */
package com.garlabex.amour.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garlabex.amour.remote.AmourContext
import com.garlabex.amour.remote.SwipeLike
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.remote.TurboContext
import com.garlabex.amour.swipe.BaseSwipeActionFragment
import com.garlabex.amour.view.TurboLayout
import com.garlabex.amour.view.cardstackview.CardStackLayoutManager
import com.garlabex.amour.view.cardstackview.CardStackListener
import com.garlabex.amour.view.cardstackview.CardStackView
import com.garlabex.amour.view.cardstackview.Direction
import com.garlabex.amour.view.cardstackview.Duration
import com.garlabex.amour.view.cardstackview.StackFrom
import com.garlabex.amour.view.cardstackview.SwipeAnimationSetting
import com.garlabex.amour.view.cardstackview.SwipeableMethod
import com.garlabex.chat.R
import com.garlabex.chat.util.mock.AmourMock
import com.garlabex.common.RemoteConfig
import com.garlabex.common.UserSP
import com.garlabex.common.getDp
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel

class LikesSwipeFragment : BaseSwipeActionFragment(), CardStackListener {

    /**
     * Set only by newInstance and not saved in the arguments Bundle, so a fragment recreated by
     * the system has null here and closes itself in onActivityCreated.
     */
    var likeProfile: SwipeLike? = null
    /**
     * Assigned in initialize; swipeSuperLikeCard reads it, so that must only run after initialize
     * has completed.
     */
    lateinit var manager: CardStackLayoutManager

    private lateinit var postViewModel: PostFeedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.likes_swipe_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so this fragment gets the same PostFeedViewModel instance as
        // other fragments of that activity.
        postViewModel =
            ViewModelProviders.of(this.activity!!).get(PostFeedViewModel::class.java)

        // Returning here leaves manager uninitialized and registers no click listeners or
        // observers.
        if (likeProfile == null) {
            popBackStack()
            return
        }

        requireView().findViewById<ImageView>(R.id.ic_x).setOnClickListener {
            popBackStack()
        }
        initialize()
    }

    private fun initialize() {
        // Horizontal drags are the only manual gesture; the upward swipe used for super likes
        // comes only from swipeSuperLikeCard, which AutomaticAndManual permits.
        manager = CardStackLayoutManager(context, this).apply {
            stackFrom = StackFrom.None
            visibleCount = 3
            translationInterval = 8.0f //View间层叠的偏移系数
            scaleInterval = 0.95f //缩放系数
            swipeThreshold = 0.3f
            maxDegree = 20.0f  //拖动时最大旋转角度
            directions = Direction.HORIZONTAL
            canScrollHorizontal = true
            canScrollVertical = false
            swipeableMethod = SwipeableMethod.AutomaticAndManual //什么方式手势滑动或者点击按钮触发onSwiped
            overlayInterpolator = LinearInterpolator()
        }

        requireView().findViewById<CardStackView>(R.id.card_stack_view).layoutManager = manager
        //禁止更新动画
        val itemAnimator = requireView().findViewById<CardStackView>(R.id.card_stack_view).itemAnimator
        // Turning off change animations keeps the card from cross-fading when the adapter rebinds
        // it.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        // likeProfile is non-null here because onActivityCreated returns before calling initialize
        // when it is null.
        val adapter = LikesSwipeCardAdapter(
            this,
            postViewModel,
            chatViewModel, likeProfile!!
        )

        requireView().findViewById<CardStackView>(R.id.card_stack_view).adapter = adapter

        requireView().findViewById<RelativeLayout>(R.id.btn_super_like).setOnClickListener {
            superLike()
        }

        amourViewModel.amourContextLiveData.observe(viewLifecycleOwner, Observer<AmourContext> {
            val superLikeCount = it.superLikeCount
            requireView().findViewById<TextView>(R.id.tv_super_like_count).text = superLikeCount.toString()
        })

        requireView().findViewById<TurboLayout>(R.id.turboLayout).bindFragment(this)
        // In mock mode the server turbo is ignored: a local turbo expiring 60 s (1000 * 60 = 60000
        // ms) from now is built, its expiry saved under "turboExpiryTime", and passed to
        // TurboLayout; otherwise boostContext is used.
        amourViewModel.amourContextLiveData.observe(viewLifecycleOwner, Observer<AmourContext> {
            val superLikeCount = it.superLikeCount
            requireView().findViewById<TextView>(R.id.tv_super_like_count).text = superLikeCount.toString()
            Xlog.d("amourViewModel.amourContextLiveData : ${amourViewModel.amourContextLiveData}")
            if (AmourMock.isMockMode()) {
                val myTurbo = TurboContext(
                    60,
                    System.currentTimeMillis() + (1000 * 60),//超过60秒关闭
                    1
                )
                UserSP.saveLong(context,
                    "turboExpiryTime", myTurbo.expiryTime)
                requireView().findViewById<TurboLayout>(R.id.turboLayout).setAmourTurbo(myTurbo)

            } else {
                requireView().findViewById<TurboLayout>(R.id.turboLayout).setAmourTurbo(it.boostContext)
            }
        })
    }

    companion object {
        /**
         * Entry point for the host; the new fragment still needs callback assigned if the swipe
         * result should be reported.
         */
        fun newInstance(userProfile: SwipeLike): LikesSwipeFragment {
            val cardFragment = LikesSwipeFragment()
            cardFragment.likeProfile = userProfile
            return cardFragment
        }
    }

    override fun onCardDragging(direction: Direction?, ratio: Float) {
        Xlog.d("onCardDragging():direction = [${direction}], ratio = [${ratio}]")
    }

    /**
     * Assigned by the host; receives the profile and the action string. If it is null, a swipe
     * still closes the fragment but nothing is reported.
     */
    var callback: ((SwipeLike, String) -> Unit)? = null

    override fun onCardSwiped(direction: Direction?) {
        Xlog.d("onCardSwiped():direction = [${direction}]")
        Xlog.d("onCardSwiped():likeProfile!!.userSwipeAction = [${likeProfile!!.userSwipeAction}]")
        if (likeProfile != null && direction != null && callback != null) {
            // A preset userSwipeAction wins, e.g. "superLikes" from swipeSuperLikeCard; otherwise
            // Right maps to "likes" and any other direction to "pass", so a manual left drag
            // reports "pass".
            callback?.invoke(likeProfile!!, likeProfile!!.userSwipeAction
                ?: if (direction == Direction.Right) "likes" else "pass")
        }
        // Runs whether or not callback fired, so every completed swipe closes this screen.
        popBackStack()
    }

    override fun onCardCanceled() {
        Xlog.d("onCardCanceled():")
    }

    override fun onCardAppeared(view: View?, position: Int) {
        Xlog.d("onCardAppeared():view = [${view}], position = [${position}]")
    }

    override fun onCardRewound() {
        Xlog.d("onCardRewound():")
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        Xlog.d("onCardDisappeared():view = [${view}], position = [${position}]")
    }

    private fun superLike() {
        //保存用户一次点击喜欢
        if (!UserSP.getBoolean(context, "user_super_liked")) {
            UserSP.saveBoolean(context, "user_super_liked", true)
        }

        // The count is read before it is decremented. With 1 free super like it becomes 0 and no
        // count animation plays (1 is not > 1); with 3 it becomes 2 and the animation plays.
        val superLikeCount = amourViewModel.amourContextLiveData.value?.superLikeCount ?: 0
        Xlog.d("superLikeCount:${superLikeCount}")
        if (superLikeCount > 0) {
            amourViewModel.amourContextLiveData.value?.apply {
                this.superLikeCount = this.superLikeCount - 1
                // Re-assigning the same object notifies the observers, which write the new count
                // into tv_super_like_count.
                amourViewModel.amourContextLiveData.value = this
            }
            if (superLikeCount > 1) {
                startSuperLikeCountAnimation()
            }
            swipeSuperLikeCard(likeProfile as SwipeProfile)
        } else {
            // With no free super likes, each one costs RemoteConfig.superLikePrice gems, which are
            // debited before the card animates away.
            if (chatViewModel.getMyGemsCount() >= RemoteConfig.superLikePrice) {
                chatViewModel.updateUserDeltaGems(-RemoteConfig.superLikePrice)
                startSuperLikeGemAnimation()
                swipeSuperLikeCard(likeProfile as SwipeProfile)
        } else {
                // With neither free super likes nor enough gems, no swipe happens and the fragment
                // stays open behind the paywall.
                Tracker.logEvent("swipe_super_like_fail", Bundle().apply {
                    putString("source", "seeWhoLikedMe")
                    putString("reason", "usage")
                })
                Tracker.logEvent("swipe_superlike_cost_gem")
                showGemPayWall(2, "swipeSuperLike", true)
            }
        }
    }

    //指定swipe方向
    private fun swipeSuperLikeCard(swipeProfile: SwipeProfile) {
        // Must be set before the swipe: Direction.Top would otherwise be reported as "pass" in
        // onCardSwiped.
        swipeProfile.userSwipeAction = "superLikes"
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Top)
            .setDuration(Duration.Slow.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        // CardStackView.swipe() below uses this setting, so the upward slow accelerating animation
        // must be installed first.
        manager.swipeAnimationSetting = setting
        val topView = manager.findViewByPosition(manager.topPosition)
        val topOverlay: View? = topView?.findViewById(R.id.top_overlay)
        Xlog.d("switchSuperLikeCard():topOverlay?.alpha = [${topOverlay?.alpha}]")
        // The top card's overlay is shown at full opacity before the card moves.
        topOverlay?.alpha = 1.0f

        Xlog.d("switchSuperLikeCard():manager.topPosition = [${manager.topPosition}]")
        Xlog.d("switchSuperLikeCard():topOverlay = [${topOverlay}]")
        Xlog.d("switchSuperLikeCard():topOverlay?.alpha = [${topOverlay?.alpha}]")
        //标记正在超赞中
        manager.cardStackSetting.isSuperLikeIng = true
        handler.postDelayed({
            requireView().findViewById<CardStackView>(R.id.card_stack_view).swipe()
            manager.cardStackSetting.isSuperLikeIng = false
        }, 500)
    }


    //super like composite animation
    fun startSuperLikeCountAnimation() {
        // The star fades out and back while flipping 0 to 360 degrees, and the count text fades
        // out while turning 180 to -180. Four keyframes give three segments of about 1333 ms each
        // within 4000 ms.
        val anim1 = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.iv_super_like_star), "alpha",
            requireView().findViewById<ImageView>(R.id.iv_super_like_star).alpha, 0f, 0f, 1f
        )
        val anim2 = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.iv_super_like_star), "rotationY",
            0f, 180f, 180f, 360f
        )
        val anim3 = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.tv_super_like_count), "alpha",
            requireView().findViewById<TextView>(R.id.tv_super_like_count).alpha, 1f, 1f, 0f
        )
        val anim4 = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.tv_super_like_count), "rotationY",
            180f, 0f, 0f, -180f
        )
        val animSet = AnimatorSet()
        animSet.playTogether(anim1, anim2, anim3, anim4)

        animSet.duration = 4000
        animSet.start()
    }

    //super like gem animation
    fun startSuperLikeGemAnimation() {
        // With a price of 5 this reads "-5" followed by the fixed suffix.
        requireView().findViewById<TextView>(R.id.tv_super_like_count_gems).text =
            "-${RemoteConfig.superLikePrice}\uD83D\uDC8E"

        // The label slides up from 40 dp below its position over 800 ms; anim2 fades it out from
        // 300 ms to 800 ms, so both finish at the same moment.
        val anim1 = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.tv_super_like_count_gems), "translationY",
            getDp(40), 0f
        ).apply {
            duration = 800
        }
        val anim2 = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.tv_super_like_count_gems), "alpha",
            1f, 0f
        ).apply {
            startDelay = 300
            duration = 500
        }
        val animSet = AnimatorSet()
        animSet.play(anim1).with(anim2)
        animSet.start()
    }


}
