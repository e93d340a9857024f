/*
 * Runs the instant-match waiting screen, which shows one of three panels (loading, match again,
 * start again) by its index in layoutStatus. onActivityCreated gets the activity-scoped view
 * models, observes two FlashRemote live values and arms a 30-second handler timeout that moves to
 * the start-again panel unless a result arrives first. On a 200 match result it creates a
 * conversation, adds a card message, then replaces itself with the chat fragment once about four
 * seconds have passed since enterTime. The retry buttons restart the timeout after a successful
 * request, and back press cancels a match that is still loading.
 */
package com.garlabex.flash.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.Xlog
import com.garlabex.flash.FlashRemote

class InstantMatchingFragment : BaseFragment() {

    private lateinit var viewModel: FlashViewModel
    private lateinit var chatViewModel: ChatViewModel
    /**
     * Reset in onActivityCreated; matchSuccess measures its navigation delay from this value.
     */
    var enterTime = System.currentTimeMillis()

    companion object {
        fun newInstance(): InstantMatchingFragment {
            return InstantMatchingFragment()
        }
    }

    /**
     * These are indices into layoutStatus, so they must stay in the same order as that list.
     */
    val MATCH_LOADING = 0
    val MATCH_AGAIN = 1
    val START_AGAIN = 2

    lateinit var layoutStatus: List<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.instant_match_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both models are scoped to the activity, so they share state with other fragments of the
        // same activity.
        viewModel = ViewModelProvider(requireActivity())[FlashViewModel::class.java]
        chatViewModel = ViewModelProvider(requireActivity())[ChatViewModel::class.java]
        enterTime = System.currentTimeMillis()
        (requireView().findViewById(R.id.common_actionbar) as CommonActionBar).titleView.setTextColor(
            Color.parseColor("#FFFFFF")
        )

        // Order must match MATCH_LOADING, MATCH_AGAIN and START_AGAIN.
        layoutStatus = listOf(
            requireView().findViewById(R.id.layout_loading),
            requireView().findViewById(R.id.layout_match_again),
            requireView().findViewById(R.id.layout_start_again)
        )

        startMatch()

        // A value the LiveData already holds is delivered as soon as the observer becomes active.
        // A 200 keeps the loading panel and requires a non-null profile; any other code uses retry
        // to pick the panel.
        FlashRemote.instantChatMatchProfileLive.observe(viewLifecycleOwner) {
            it?.run {
                if (it.code == 200) {
                    updateMatchStatus(MATCH_LOADING)
                    matchSuccess(it.profile!!)
                } else {
                    if (it.retry) {
                        updateMatchStatus(MATCH_AGAIN)
                    } else {
                        updateMatchStatus(START_AGAIN)
                    }
                }
                // Clears the pending 30-second timeout because a result has arrived.
                handler.removeCallbacksAndMessages(null)
            }
        }

        // Only failures change the screen; a 200 end response is ignored here.
        FlashRemote.instantMatchEndResponseLive.observe(viewLifecycleOwner) {
            it?.run {
                if (it.code != 200) {
                    if (it.retry) {
                        updateMatchStatus(MATCH_AGAIN)
                    } else {
                        updateMatchStatus(START_AGAIN)
                    }
                    handler.removeCallbacksAndMessages(null)
                }
            }
        }

        requireView().findViewById<DrawableCenterTextView>(R.id.btn_start_again).setOnClickListener {
            showLoading()
            viewModel.startMatchUser().observe(viewLifecycleOwner){
                hideLoading()
                if (it.isSuccess){
                    // 埋点：重新匹配
                    val ageSegment = chatViewModel.me?.ageSegment
                    viewModel.track("start_again","ageSegment", ageSegment)
                    updateMatchStatus(MATCH_LOADING)
                    // Starts a fresh 30-second timeout for the new attempt.
                    postDelayCallback()
                }else{
                    showToast(it.message)
                }

            }

        }

        requireView().findViewById<DrawableCenterTextView>(R.id.btn_match_again).setOnClickListener {
            showLoading()
            //这里是match again
            viewModel.instantMatchAgain().observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess){
                    // 埋点：重新匹配
                    val ageSegment = chatViewModel.me?.ageSegment
                    viewModel.track("match_again","ageSegment", ageSegment)
                    updateMatchStatus(MATCH_LOADING)
                    postDelayCallback()
                }else{
                    showToast(it.message)
                }

            }
        }

        postDelayCallback()
    }

    /**
     * Shows only the panel whose index equals status; a status outside 0..2 matches no panel.
     */
    private fun updateMatchStatus(status: Int) {
        layoutStatus.forEachIndexed { index, view ->
            view.setVisibility(status == index)
        }
    }

    private fun startMatch() {
        updateMatchStatus(MATCH_LOADING)
    }

    private fun matchSuccess(user: UserProfile) {
        //同时要创建一条消息
        viewModel.createConversationChat(
            user,
            ConversationType.TYPE_USER,
            ConversationType.ORIGIN_INSANT_MATCH
        ).observe(viewLifecycleOwner) {
            viewModel.addCardMessage(it.data!!)

            // With 1500 ms spent since enterTime the delay is 2500 ms; past 4000 ms it turns
            // negative and the callback runs without waiting.
            var delay = 4000 - (System.currentTimeMillis() - enterTime)
            handler.postDelayed({
                // Avoids a fragment transaction after the fragment manager has saved its state.
                if (parentFragmentManager.isStateSaved) {
                    return@postDelayed
                }
                //匹配结果仍有效时才跳转聊天页
                val value = FlashRemote.instantChatMatchProfileLive.value
                if (value?.profile == null) {
                    return@postDelayed
                }
                // Removes this screen before adding the chat fragment for the new conversation id.
                popBackStack()
                addFragment(
                    R.id.container,
                    InstantChatMessageFragment.newInstance(it.data?.conversationId!!)
                )
            }, delay)

        }
    }

    override fun onDestroyView() {
        // Drops the timeout and any delayed navigation so neither runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Timeout action: the match is treated as failed without a retry option.
     */
    private var failRunnable: () -> Unit = {
        updateMatchStatus(START_AGAIN)
    }

    private fun postDelayCallback() {
        // Keeps at most one pending timeout, but this also clears any navigation callback posted
        // by matchSuccess.
        handler.removeCallbacksAndMessages(null)
        //除了点击cancel按钮，Match也可能会失败，所以这里要加个handler延迟30s
        handler.postDelayed({ failRunnable() }, 30000)

    }

    override fun onBackPressed(): Boolean {
        Xlog.d("onBackPressed():layout_match_again ${requireView().findViewById<LinearLayout>(R.id.layout_start_again).visibility}")
        Xlog.d("onBackPressed():layout_match_again ${requireView().findViewById<LinearLayout>(R.id.layout_match_again).visibility}")
        // Both retry panels GONE means the loading state, the only case where the match is
        // cancelled and tracked.
        if (requireView().findViewById<LinearLayout>(R.id.layout_start_again).visibility == View.GONE) {
            if (requireView().findViewById<LinearLayout>(R.id.layout_match_again).visibility == View.GONE) {
                // 埋点：取消匹配
                val ageSegment = chatViewModel.me?.ageSegment
                viewModel.track("match_canceled","ageSegment", ageSegment)
                viewModel.cancelInstantMatch()
            }
        }
        return super.onBackPressed()
    }
}
