package com.garlabex.amour.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.garlabex.chat.R
import com.garlabex.common.ui.BaseFragment

import kotlin.jvm.JvmStatic

/**
 * The same key is written in newInstance and read in onCreate.
 */
private const val ARG_PARAM1 = "param1"

/**
 * Shown after a swipe match was extended or rematched.
 * Use the [SwipeExtentSuccessFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SwipeExtentSuccessFragment : BaseFragment() {
    private var param1: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only when the fragment was built without newInstance. param1 then
        // stays null and the extended image is shown.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_match_extend, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the exact value "rematch" selects the rematch image. The default "extend" and any
        // other value fall through to the extended image.
        if (param1 == "rematch") {
            requireView().findViewById<ImageView>(R.id.iv_match)
                .setImageResource(R.drawable.rematch_success)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_match)
                .setImageResource(R.drawable.match_extended)
        }
        // Only closes this overlay, revealing the fragment beneath it.
        requireView().findViewById<TextView>(R.id.btn_chat).setOnClickListener {
            popBackStack()
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @param param1 "rematch" shows the rematch image, anything else the extended one.
         * @return A new instance of fragment SwipeExtentSuccessFragment.
         */
        @JvmStatic
        fun newInstance(param1: String = "extend") =
            SwipeExtentSuccessFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
