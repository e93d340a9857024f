/*
 * Shows a carousel of recommended "special" questions, one at a time, inside a child container.
 * Each question is shown by a new create-question fragment picked by its `questionType`, which
 * gets the shared left/right listeners, the question, the visibility state and the
 * `SpecialQuestionViewModel`. The left/right listeners move `questionIndex` and rebuild the child,
 * and the index is wrapped into the list's range when it is used. Bitmoji picks and show/hide
 * events are kept here and passed on to whichever child is current.
 */
package com.garlabex.question

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.ui.BaseFragment
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener

class SpecialQuestionFragment : BaseFragment(), OnBitmojiSelectedListener {
    companion object {
        const val PARAM_QUESTION_ID = "questionId"
        @JvmStatic
        fun newInstance(questionId: String? = null): SpecialQuestionFragment {
            val fragment = SpecialQuestionFragment()
            val args = Bundle()
            args.putString(PARAM_QUESTION_ID, questionId)
            fragment.arguments = args
            return fragment
        }
    }

    var position: Int = 0
    lateinit var viewModel: ChatViewModel
    lateinit var createViewModel: CreateQuestionViewModel
    lateinit var specialQuestionViewModel: SpecialQuestionViewModel
    /**
     * Points to the child made by the latest `showSpecifiedQuestion` call; the bitmoji, show and
     * hide callbacks are forwarded only to it.
     */
    private var curFragment: BaseCreateQuestionFragment? = null
    val specialQuestionList = ArrayList<RecommendedQuestion>()
    /**
     * Never clamped when changed, so it can go below zero or past the list size;
     * `showSpecifiedQuestion` maps it back into range.
     */
    var questionIndex = 0
    private var initQuestionId: String? = null
    var isQuestionVisible = false
    lateinit var onLeftOnClickListener: View.OnClickListener
    lateinit var onRightOnClickListener: View.OnClickListener
    /**
     * The selection is stored in the view model shared with every child and is also pushed to the
     * current child right away.
     */
    override fun onBitmojiSelected(bitmojiImage: String?, bitmoji: Drawable?) {
        specialQuestionViewModel.p0Bitmoj = bitmojiImage
        specialQuestionViewModel.p1Bitmoj = bitmoji
        curFragment?.onBitmojiSelected(bitmojiImage, bitmoji)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initQuestionId = it.getString(PARAM_QUESTION_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.special_question_fragment, container, false)
    }


    /**
     * Any exception from removing the child during teardown is printed and not rethrown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (fragmentManager != null && curFragment != null) {
                fragmentManager!!.beginTransaction().remove(curFragment!!).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        specialQuestionViewModel = ViewModelProviders.of(this)[SpecialQuestionViewModel::class.java]
        viewModel = ViewModelProviders.of(activity!!)[ChatViewModel::class.java]
        createViewModel = ViewModelProviders.of(activity!!)[CreateQuestionViewModel::class.java]
        // Both listeners are built once and passed to every child, so the arrows in any child
        // change this fragment's index.
        onLeftOnClickListener = View.OnClickListener {
            questionIndex--
            showSpecifiedQuestion()
        }
        onRightOnClickListener = View.OnClickListener {
            questionIndex++
            showSpecifiedQuestion()
        }
        // An empty emission is ignored, so the earlier list and the child on screen stay. A
        // non-empty one replaces the list and rebuilds the child at the current index.
        createViewModel.getSpecialQuestions().observe(viewLifecycleOwner, Observer<List<RecommendedQuestion>> {
            if (it.isNotEmpty()) {
                specialQuestionList.clear()
                specialQuestionList.addAll(it)
                showSpecifiedQuestion()
            }
        })
    }

    private fun showSpecifiedQuestion() {
        // Wrap a negative index back into the list range
        while (questionIndex < 0) questionIndex += specialQuestionList.size
        val specialQuestion = specialQuestionList[questionIndex % specialQuestionList.size]
        // Type 1 maps to a poll, 2 to an image poll, 3 to a game, and any other value to a post
        // fragment, all built with `true`.
        val currentFragment: BaseCreateQuestionFragment = when (specialQuestion.questionType) {
            1 -> CreatePollQuestionFragment.newInstance(true)
            2 -> CreateImagePollQuestionFragment.newInstance(true)
            3 -> CreateGameQuestionFragment.newInstance(true)
            else -> CreatePostQuestionFragment.newInstance(true)
        }
        curFragment = currentFragment
        currentFragment.specialLeftClickListener = onLeftOnClickListener
        currentFragment.specialRightClickListener = onRightOnClickListener
        currentFragment.specialQuestion = specialQuestion
        // The child's visibility LiveData may be null, in which case nothing is posted. Otherwise
        // the value is posted and reaches observers later, not at once.
        currentFragment.isQuestionVisible?.postValue(isQuestionVisible)
        currentFragment.specialQuestionViewModel = specialQuestionViewModel
        // With no content container, the method returns without attaching anything, but
        // `curFragment` already points to the new child.
        view?.findViewById<FrameLayout>(R.id.special_question_content) ?: return
        replaceFragment(
                R.id.special_question_content,
                currentFragment,
                false,
                false,
                FM_FRAGMENT_CHILD)
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
        // Kept so that a child built later starts with the right visibility, besides being
        // forwarded to the current child.
        isQuestionVisible = true
        curFragment?.onFragmentShow()
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        isQuestionVisible = false
        curFragment?.onFragmentHide()
    }
}
