/*
 * Shows a bottom dialog listing candidate questions from the activity-scoped QuizViewModel, and
 * swaps one into the creation list. The window is set up in onCreateView (no title, cancelable by
 * touch outside) and sized in onStart. A row tap goes through QuizReplaceAdapter's click listener
 * to replaceQuestion. That opens a confirmation AlertDialog whose Replace button overwrites
 * creationQuestionList[targetIndex], logs both ids, runs the callback and closes this dialog.
 */
package com.garlabex.question.quiz

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.question.quiz.model.QuizQuestion

class QuizQuestionReplaceDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(targetIndex: Int, callback: (() -> Unit)?) = QuizQuestionReplaceDialogFragment().apply {
            this.targetIndex = targetIndex
            this.callback = callback
        }
    }

    var targetIndex = 0
    var callback: (() -> Unit)? = null
    lateinit var quizViewModel: QuizViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_top_16)
        }
        return inflater.inflate(R.layout.fragment_quiz_replace_question, container)
    }

    override fun onStart() {
        // The dialog spans the full screen width and 75% of its height, e.g. 2000 px tall gives
        // 1500 px, anchored to the bottom.
        dialog!!.window?.attributes?.width = (resources.displayMetrics.widthPixels * 1).toInt()
        dialog!!.window?.attributes?.height = (resources.displayMetrics.heightPixels * 0.75f).toInt()
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        // The window attributes are set before super.onStart shows the dialog.
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this is the same view model, and the same
        // creationQuestionList, that the other quiz screens use.
        quizViewModel = ViewModelProvider(activity!!).get(QuizViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = QuizReplaceAdapter(quizViewModel.getReplacementQuestionList()).apply {
            itemViewClickListener = object : ItemViewClickListener() {
                override fun onEvent(eventType: String?, item: Any?, extra: Any?) {
                    when (eventType) {
                        QuizReplaceAdapter.VIEW_EVENT_SELECT_QUESTION -> {
                            // Smart-casts the row's tagged item; any other item type would throw
                            // ClassCastException.
                            item as QuizQuestion
                            replaceQuestion(targetQuestion = item)
                        }
                    }
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
    }

    fun replaceQuestion(targetQuestion: QuizQuestion) {
        // The confirmation opens on top of this dialog. Cancel closes only the confirmation and
        // leaves the list unchanged.
        AlertDialog.Builder(context).apply {
            setTitle("Are you sure you want to replace with this question?")
            setNegativeButton(getString(R.string.Cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            setPositiveButton("Replace") { dialog, _ ->
                dialog.dismiss()

                Tracker.logEvent("quiz_replaceQuestion", Bundle().apply {
                    // The old question's id is read here, before the assignment below replaces it.
                    putString("currentQuestionId", quizViewModel.creationQuestionList[targetIndex].id)
                    putString("newQuestionId", targetQuestion.id)
                })
                quizViewModel.creationQuestionList[targetIndex] = targetQuestion
                callback?.invoke()
                // Closes the replacement dialog itself once the list is updated and the callback
                // has run.
                dismiss()
            }
            show()
        }
    }

}
