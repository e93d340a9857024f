/*
 * Shows an expired swipe match as a card and lets the user pay gems to rematch it. newInstance
 * stores the match in a field. onActivityCreated closes the screen when that match or its profile
 * is missing, wires the close and rematch buttons, then calls initialize to build the card stack
 * around the match. A successful rematch updates the gem balance and match order, creates a chat,
 * and replaces this screen with that chat plus a success overlay. The card listener callbacks only
 * log.
 */
package com.garlabex.amour.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator

import com.garlabex.amour.swipe.BaseAmourFragment
import com.garlabex.amour.view.cardstackview.CardStackLayoutManager
import com.garlabex.amour.view.cardstackview.CardStackListener
import com.garlabex.amour.view.cardstackview.CardStackView
import com.garlabex.amour.view.cardstackview.Direction
import com.garlabex.amour.view.cardstackview.StackFrom
import com.garlabex.amour.view.cardstackview.SwipeableMethod
import com.garlabex.chat.R
import com.garlabex.chat.ui.message.TemporaryChatMessageFragment
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel

class RematchFragment : BaseAmourFragment(), CardStackListener {
    lateinit var manager: CardStackLayoutManager

    /**
     * Set only through newInstance and never written to the arguments Bundle, so an instance made
     * any other way, including one the system recreates, reaches onActivityCreated with null and
     * pops itself.
     */
    var swipeMatch: SwipeMatch? = null

    /**
     * Taken from the activity's ViewModel store, so it is shared with other fragments of the same
     * activity; it must be assigned before initialize hands it to the adapter.
     */
    private lateinit var postViewModel: PostFeedViewModel

    companion object {
        fun newInstance(swipeMatch: SwipeMatch) =
            RematchFragment().apply {
                this.swipeMatch = swipeMatch
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.rematch_fragment, container, false)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        postViewModel =
            ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)
        if (swipeMatch == null || swipeMatch?.profile == null) {
            popBackStack()
            return
        }
        requireView().findViewById<ImageView>(R.id.ic_x).setOnClickListener {
            popBackStack()
        }
        requireView().findViewById<TextView>(R.id.btn_rematch).setOnClickListener {
            Tracker.logEvent("swipe_rematchBtnClick")
            showLoading()
            // The result is observed with the view lifecycle owner, so the observer goes away with
            // this view; swipeMatch is known non-null from the check above, while its id is only
            // asserted with !!.
            amourViewModel
                .extendSwipeMatch(swipeMatch!!.id!!)
                .observe(this@RematchFragment.viewLifecycleOwner, {
                    hideLoading()
                    if (it.isSuccess) {
                        // The local gem balance is lowered by the remote-config price, for example
                        // a price of 30 is passed as -30, and the match is moved to the front
                        // before a chat is created from the stored profile.
                        chatViewModel.updateUserDeltaGems(-RemoteConfig.extendMatchPrice)
                        val match = it.data!!
                        amourViewModel.updateExtendedMatchToFirst(match)
                        val conversation = chatViewModel.createSwipeMatchChat(
                            swipeMatch!!.profile!!,
                            match
                        )
                        // This screen is removed first, then the chat is added, then the success
                        // screen with "rematch" so it shows the rematch image on top of the chat.
                        popBackStack()
                        addFragment(
                            R.id.container,
                            TemporaryChatMessageFragment.newInstance(conversation.conversationId!!)
                        )
                        addFragment(
                            R.id.container,
                            SwipeExtentSuccessFragment.newInstance("rematch"),
                            true,
                            ANIMATION_ALPHA
                        )
                    } else {
                        // A GemsNotEnough error code opens the gem pay wall; any other failure
                        // shows the response message as a toast.
                        if ("GemsNotEnough" == it.errorBody?.error) {
                            Tracker.logEvent("swipe_rematch_cost_gem")
                            showGemPayWall(
                                3,
                                "swipeRematch",
                                true
                            )
                        } else {
                            showToast(it.message)
                        }
                    }
                })
        }
        // Runs only after the null check returned normally, since initialize dereferences
        // swipeMatch with !!.
        initialize()
        Tracker.logEvent("swipe_expiredViewImpression")
    }

    private fun initialize() {
        manager = CardStackLayoutManager(context, this)
        manager.setStackFrom(StackFrom.None)
        manager.setVisibleCount(3)
        manager.setTranslationInterval(8.0f)
        manager.setScaleInterval(0.95f)
        manager.setSwipeThreshold(0.3f)
        manager.setMaxDegree(20.0f)
        manager.setDirections(Direction.HORIZONTAL)
        manager.setCanScrollHorizontal(false)
        manager.setCanScrollVertical(false)
        manager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        manager.setOverlayInterpolator(LinearInterpolator())
        requireView().findViewById<CardStackView>(R.id.card_stack_view).setLayoutManager(manager)

        val itemAnimator = requireView().findViewById<CardStackView>(R.id.card_stack_view).itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            // Turning off change animations stops RecyclerView from cross-fading a card when its
            // item is rebound in place.
            itemAnimator.supportsChangeAnimations = false
        }
        // The adapter is built around the single swipeMatch handed to this fragment.
        val adapter = MatchCardAdapter(this, postViewModel, chatViewModel, swipeMatch!!)
        requireView().findViewById<CardStackView>(R.id.card_stack_view).setAdapter(adapter)
    }

    /**
     * None of the CardStackListener callbacks change state; swipes, rewinds and card appearances
     * are only written to the debug log.
     */
    override fun onCardDragging(direction: Direction?, ratio: Float) {
        Xlog.d("onCardDragging():direction = [" + direction + "], ratio = [" + ratio + "]")
    }

    override fun onCardSwiped(direction: Direction?) {
        Xlog.d("onCardSwiped():direction = [" + direction + "]")
    }

    override fun onCardRewound() {
        Xlog.d("onCardRewound():")
    }

    override fun onCardCanceled() {
        Xlog.d("onCardCanceled():")
    }

    override fun onCardAppeared(view: View?, position: Int) {
        Xlog.d("onCardAppeared():view = [" + view + "], position = [" + position + "]")
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        Xlog.d("onCardDisappeared():view = [" + view + "], position = [" + position + "]")
    }
}
