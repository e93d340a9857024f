/*
 * Hosts five question-creation child fragments behind a row of five tab titles, keeping one child
 * visible and marking the chosen tab with a sliding underline and title fading. onViewCreated
 * builds the children and titles in matching order, adds every child to one container and hides
 * all but index 2. onActivityCreated, which runs after onViewCreated, then uses the event argument
 * to pick a starting tab through setCurrentIndex. setCurrentIndex shows one child, hides the rest
 * and calls animateUnderLine. Both back paths open an exit confirmation dialog, and bitmoji
 * selections are passed on to the children.
 */
package com.garlabex.question

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.getDp
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener
import kotlinx.android.synthetic.main.question_tab_fragment.*

class CreateQuestionTabFragment : BaseFragment(), OnBitmojiSelectedListener {

    // titleList, fragmentList and tabList are index-aligned, so the same index names a title view,
    // its child fragment and its tracker prefix. position is the last index applied by
    // setCurrentIndex and starts at 0.
    var titleList = ArrayList<View>()
    var fragmentList = ArrayList<BaseFragment>()
    var position = 0
    var tabList = arrayListOf("special", "game", "post", "poll", "image_poll")

    // Assigned in onViewCreated; reading one earlier throws UninitializedPropertyAccessException.
    lateinit var specialFragment: SpecialQuestionFragment
    lateinit var gameFragment: CreateGameQuestionFragment
    lateinit var postFragment: CreatePostQuestionFragment
    lateinit var imagePollFragment: CreateImagePollQuestionFragment
    lateinit var pollFragment: CreatePollQuestionFragment
    // Read from arguments in onCreate; both stay null when the no-argument newInstance is used.
    private var event: String? = null
    private var questionId: String? = null
    lateinit var viewModel: ChatViewModel
    lateinit var questionViewModel: PostQuestionViewModel

    companion object {
        const val PARAM_EVENT = "event"
        const val PARAM_QUESTION_ID = "questionId"
        /**
         * onActivityCreated maps these events to tab indexes: special 0, game 1, question 2, poll
         * 3, image poll 4.
         */
        const val EVENT_IMAGE_POLL = "promoImagePoll"
        const val EVENT_POLL = "promoPoll"
        const val EVENT_QUESTION = "promoQuestion"
        const val EVENT_SPECIAL = "promoSpecial"
        const val EVENT_GAME = "promoGame"

        fun newInstance() = CreateQuestionTabFragment()

        @JvmStatic
        fun newInstance(event: String?, questionId: String?) = CreateQuestionTabFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_EVENT, event)
                putString(PARAM_QUESTION_ID, questionId)
            }
        }
    }

    // fragmentList is empty until onViewCreated, so a selection arriving earlier reaches no child.
    override fun onBitmojiSelected(path: String?, drawable: Drawable?) {
        fragmentList.forEach {
            if (it is OnBitmojiSelectedListener) {
                it.onBitmojiSelected(path, drawable)
            }
        }
    }

    // Always returns true, so the back press is consumed here; the page is left only through the
    // dialog's Exit button.
    override fun onBackPressed() = run {
        showExitCheckDialog()
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            event = it.getString(PARAM_EVENT)
            questionId = it.getString(PARAM_QUESTION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.question_tab_fragment, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val fm = fragmentManager
        fm?.let {
            // One transaction per child, committed with state loss allowed; an exception stops the
            // remaining removals and is only printed.
            try {
                fragmentList.forEach {
                    it.let {
                        fm.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models are scoped to the activity, so they are shared with other fragments of
        // it; activity!! throws if the fragment is detached.
        viewModel =
                ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        questionViewModel =
            ViewModelProviders.of(activity!!).get(PostQuestionViewModel::class.java)

        // A null or unrecognised event leaves the tab selection as it is.
        when (event) {
            EVENT_SPECIAL -> setCurrentIndex(0)
            EVENT_GAME -> setCurrentIndex(1)
            EVENT_QUESTION -> setCurrentIndex(2)
            EVENT_POLL -> setCurrentIndex(3)
            EVENT_IMAGE_POLL -> setCurrentIndex(4)
        }

        // Runs on every emission. The special title is shown only when the list is non-empty and
        // its first item expires in the future, e.g. expiredAt = now + 1000 gives 1000 > 0.
        questionViewModel.getSpecialQuestions().observe(viewLifecycleOwner, Observer { actives ->
            if (actives.size > 0 && actives[0].expiredAt - System.currentTimeMillis() > 0) {
                tv_special.visibility = View.VISIBLE
            } else {
                tv_special.visibility = View.GONE
            }

            // A fresh one-shot listener is added on each emission; it removes itself on the first
            // layout pass, when the indicator width is measured.
            ry_indicator.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    ry_indicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Center the indicator when it is narrower than the screen
                    val deltaX = PixUtil.getDisplayWidth(context!!) - ry_indicator.width
                    Xlog.d("ry_indicator onGlobalLayout() deltaX:" + deltaX)
                    Xlog.d("ry_indicator onGlobalLayout() ry_indicator.width:" + ry_indicator.width)
                    Xlog.d("ry_indicator onGlobalLayout() PixUtil.getDisplayWidth(context!!):" + PixUtil.getDisplayWidth(context!!))
                    // Example: display width 1080 and indicator width 900 give deltaX 180 and a
                    // translationX of 90.
                    if(deltaX > 0) {
                        ry_indicator.translationX = deltaX / 2F
                    }
                }
            })

            // Re-run for the current tab because showing or hiding tv_special can move the other
            // titles.
            this.animateUnderLine(position)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        specialFragment = SpecialQuestionFragment.newInstance()
        // The question id goes only to the child that matches the event; the others receive null,
        // and the special child takes none.
        gameFragment = CreateGameQuestionFragment.newInstance( questionId = if (event == EVENT_GAME) questionId else null)
        postFragment = CreatePostQuestionFragment.newInstance( questionId = if (event == EVENT_QUESTION) questionId else null)
        pollFragment = CreatePollQuestionFragment.newInstance( questionId = if (event == EVENT_POLL) questionId else null)
        imagePollFragment = CreateImagePollQuestionFragment.newInstance( questionId = if (event == EVENT_IMAGE_POLL) questionId else null)
        // Order must match fragmentList and tabList; tv_compare is the title for the image poll
        // child.
        titleList = arrayListOf(tv_special, tv_game, tv_post,tv_poll,tv_compare)
        fragmentList =
                arrayListOf(specialFragment, gameFragment, postFragment, pollFragment, imagePollFragment)

        // Each child is added without animation to the same container, and index 2 stays the only
        // one visible.
        for (i in fragmentList.indices) {
            addFragment(
                R.id.questions_content, fragmentList[i],
                false, BaseFragment.ANIMATION_NULL, BaseFragment.FM_FRAGMENT_CHILD
            )
            if (i != 2){
                hideFragment(fragmentList[i], BaseFragment.ANIMATION_NULL, false, BaseFragment.FM_FRAGMENT_CHILD)
            }
        }

        titleList.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                // Logs only when the tab changes, e.g. tapping index 3 from another tab logs
                // "poll_tab_selected".
                if (position != index) Tracker.logEvent(tabList[index] + "_tab_selected")
                setCurrentIndex(index)
                // Only the tapped child is marked, and only if it is a BaseCreateQuestionFragment.
                if (questionId == "UserJourneyQuestion"){
                    fragmentList[index].let {
                        if (it is BaseCreateQuestionFragment){
                            it.specifiedQuestionId = "UserJourneyQuestion"
                        }
                    }
                }
            }
        }
        // Goes through the same path as the system back press, so the exit dialog appears.
        iv_back.setOnClickListener {
            onBackPressed()
        }

    }

    // Exit is the negative button: it logs, dismisses and pops the back stack. Cancel only
    // dismisses.
    private fun showExitCheckDialog() {
        val alertDialogBuilder = AlertDialog.Builder(context)
        val alertDialog = alertDialogBuilder.setTitle(getString(R.string.Changes_are_not_saved_when_you_exit_this_page))
            .setNegativeButton(
                getString(R.string.Exit)
            ) { dialog, _ ->
                Tracker.logEvent("exit_snap_post")
                dialog.dismiss()
                popBackStack()
            }
            .setPositiveButton(
                getString(R.string.Cancel)
            ) { dialog, _ -> dialog.dismiss() }.create()
        // Button colours are set once the dialog is showing, when its buttons can be looked up.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#FFFE3A35"))
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor("#FF007AFF"))
        }
        alertDialog.show()
    }

    // Returns early when pos equals position, so nothing animates or changes. Direction comes from
    // the old position, e.g. moving from 1 to 3 uses ANIMATION_RIGHT_TO_LEFT.
    private fun setCurrentIndex(pos: Int) {
        if (pos == position) {
            return
        }
        val x = tv_post.x
        Xlog.d(
            "CreateQuestionTabFragment",
            "setCurrentIndex():pos = [" + pos + "]," + "tv_post = [" + x + "]," + "tv_poll = [" + tv_poll.x + "]"
        )
        val direct =
            if (position < pos) ANIMATION_RIGHT_TO_LEFT else ANIMATION_LEFT_TO_RIGHT

        // Every index except pos is hidden, leaving one visible child.
        for (i in fragmentList.indices) {
            if (i == pos) {
                showFragment(fragmentList[i], direct, false, BaseFragment.FM_FRAGMENT_CHILD)
            } else {
                hideFragment(fragmentList[i], direct, false, BaseFragment.FM_FRAGMENT_CHILD)
            }
        }

        animateUnderLine(pos)
        // Updated last so that direct above was computed against the previous tab.
        position = pos

    }

    // Waits for the next layout pass so that title x and width values are measured before targets
    // are computed.
    private fun animateUnderLine(pos: Int) {
        under_line.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                under_line.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val animatorList = ArrayList<Animator>()
                for (i in titleList.indices) {
                    val title = titleList[i]
                    // The selected title fades to full opacity; each other title fades to 0.5, but
                    // only if it is a TextView.
                    if (i == pos) {
                        val titleAlpha = ObjectAnimator.ofFloat(title,
                                "alpha",
                                title.alpha,
                                1f).apply {
                            duration = 250
                        }
                        animatorList.add(titleAlpha)

                        // Target is the title's left x plus half its integer width minus
                        // getDp(8f). For x = 200 and width 121, that is 200 + 60 minus the 8dp
                        // value, since 121 / 2 truncates to 60.
                        val underLineAnimator =
                                ObjectAnimator.ofFloat(under_line,
                                        "translationX",
                                        under_line.translationX,
                                        (titleList[pos].x + (titleList[pos].width / 2 - getDp(8f)))).apply {
                                    duration = 250
                                }
                        animatorList.add(underLineAnimator)
                    } else {
                        if (title is TextView) {
                            val titleAlpha = ObjectAnimator.ofFloat(title,
                                    "alpha",
                                    title.alpha,
                                    0.5f).apply {
                                duration = 250
                            }
                            animatorList.add(titleAlpha)
                        }
                    }
                }
                val animatorSet = AnimatorSet()
                // Each selected title adds two animators and each other TextView title adds one,
                // so five titles give six entries; all of them play together.
                animatorSet.playTogether(animatorList)
                animatorSet.start()
            }
        })
    }
}
