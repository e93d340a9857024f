/*
 * Shows the quiz share screen: newInstance packs the quiz id and web URL into the arguments
 * Bundle, and onCreate reads them back into quizId and webUrl. onActivityCreated then wires two
 * click handlers. The share button passes both values to
 * QuizShareSnapStickerFragment.shareToSnapChat on the parent fragment manager, and the link text
 * passes them to quizViewModel.shareLinkDirect.
 */
package com.garlabex.question.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.garlabex.chat.R
import com.garlabex.common.ui.DrawableCenterButton

class QuizShareFragment : BaseQuizFragment() {
    lateinit var quizId: String
    lateinit var webUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Both keys are expected here. A Bundle without them throws on the !!, while a null
            // Bundle skips the block and leaves both lateinit fields unset.
            quizId = getString(PARAMS_1)!!
            webUrl = getString(PARAMS_2)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quiz_share, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the inflated view already holds both controls. The
        // sticker fragment is added through parentFragmentManager, the manager that holds this
        // fragment.
        view?.findViewById<DrawableCenterButton>(R.id.btn_share)!!.setOnClickListener {
            QuizShareSnapStickerFragment.shareToSnapChat(parentFragmentManager, quizId, webUrl)
        }
        view?.findViewById<TextView>(R.id.tv_share_link)!!.setOnClickListener {
            quizViewModel.shareLinkDirect(context!!, quizId, webUrl)
        }
    }

    companion object {
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"

        @JvmStatic
        fun newInstance(params1: String, params2: String): QuizShareFragment {
            val fragment = QuizShareFragment()
            val args = Bundle()
            args.putString(PARAMS_1, params1)
            args.putString(PARAMS_2, params2)
            fragment.arguments = args
            return fragment
        }
    }
}
