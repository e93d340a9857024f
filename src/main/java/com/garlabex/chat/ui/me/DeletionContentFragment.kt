/*
 * Collects optional free-text feedback for a list of category codes, then hands the codes and the
 * text on to DeletionPreviewFragment. The codes arrive in the argument bundle written by
 * newInstance and are read in onCreate. onActivityCreated wires the action bar's right button and
 * attaches a TextWatcher to the text field. Whether the codes contain "L199" decides how that
 * button behaves: with it, the button reads Send and is enabled only once the trimmed text is
 * non-empty. Without it, the button is always enabled and reads skip while the text is empty, Send
 * otherwise. onDestroyView detaches the watcher.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.Xlog

/**
 * Bundle key shared by newInstance and onCreate for the category code list.
 */
private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [DeletionContentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DeletionContentFragment : BaseChatFragment() {
    /**
     * Null until onCreate reads the arguments, and stays null if the fragment was created without
     * newInstance.
     */
    private var categoryCodes: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryCodes = it.getStringArrayList(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deletion_feedback, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The right button pushes DeletionPreviewFragment into R.id.container with a copy of the
        // codes and the current text, which is empty when the button shows skip.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            rightText = getString(R.string.Send),
            onRightClickListener = {
                addFragment(
                    R.id.container,
                    DeletionPreviewFragment.newInstance(
                        ArrayList(categoryCodes!!),
                        requireView().findViewById<EditText>(R.id.et_content).text.toString()
                    )
                )
            }
        )

        contentWatcher = object : TextWatcher {


            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Xlog.d("onTextChanged():s = [$s], start = [$start], before = [$before], count = [$count]")
                // Only shows a toast once the text reaches 2000 characters; input is neither
                // truncated nor blocked, so every further change past the limit shows the toast
                // again.
                if ((s?.length ?: 0) >= 2000) {
                    showToast(getString(R.string.You_ve_reached_the_maximum_character_limit))
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Recomputed on every edit using the same rule as the initial state below; for
                // example, codes ["L199"] with text "   " trims to empty, so the button is
                // disabled.
                val required = categoryCodes?.contains("L199") == true
                if (required) {
                    requireView().findViewById<CommonActionBar>(R.id.common_actionbar).apply {
                        rightButton.text = getString(R.string.Send)
                        rightButton.isEnabled = s?.trim().isNullOrEmpty() != true
                    }
                } else {
                    // For example, codes ["A"] with text "hi" shows Send, and empty text shows
                    // skip; the button is enabled either way.
                    requireView().findViewById<CommonActionBar>(R.id.common_actionbar).apply {
                        rightButton.text =
                            getString(if (s?.trim()?.isNotEmpty() == true) R.string.Send else R.string.skip)
                        rightButton.isEnabled = true
                    }
                }
            }
        }

        requireView().findViewById<EditText>(R.id.et_content).run {
            addTextChangedListener(contentWatcher)
        }

        // Sets the starting button state, because the watcher fires only on changes; without this,
        // the button keeps the Send label given by init and stays enabled even when text is
        // required.
        val required = categoryCodes?.contains("L199") == true
        if (required) {
            requireView().findViewById<CommonActionBar>(R.id.common_actionbar).apply {
                rightButton.text = getString(R.string.Send)
                rightButton.isEnabled = false
            }
        } else {
            requireView().findViewById<CommonActionBar>(R.id.common_actionbar).apply {
                rightButton.text = getString(R.string.skip)
                rightButton.isEnabled = true
            }
        }


    }

    /**
     * Held in a field so onDestroyView can remove the same instance that was added.
     */
    var contentWatcher: TextWatcher? = null

    override fun onDestroyView() {
        // The null check skips removal when the fragment has no view.
        view?.findViewById<EditText>(R.id.et_content)?.run {
            removeTextChangedListener(contentWatcher)
        }
        super.onDestroyView()
    }


    companion object {

        /**
         * The list goes into the arguments bundle, so it is restored together with the fragment.
         */
        @JvmStatic
        fun newInstance(param1: ArrayList<String>) =
            DeletionContentFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_PARAM1, param1)
                }
            }
    }
}
