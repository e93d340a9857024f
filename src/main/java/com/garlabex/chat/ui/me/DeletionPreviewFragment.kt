/*
 * Shows the final confirmation screen, where the user can either hide their profile or delete the
 * account. The category codes and optional feedback text come from the argument bundle written by
 * newInstance and are read in onCreate. Each button first logs an event through Tracker and then
 * opens its dialog; only the delete dialog receives the codes and text. Pressing back pops
 * straight to the "SettingsFragment" back-stack entry.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.util.Tracker

private const val ARG_PARAM1 = "param1"
/**
 * Key for the optional feedback text.
 */
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [DeletionPreviewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DeletionPreviewFragment : BaseChatFragment() {

    //Should there be reason required page, categoryCodes should contains L199
    private var categoryCodes: List<String>? = null
    /**
     * Null when no text was passed; it is forwarded to DeletionAccountDialog unchanged.
     */
    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryCodes = it.getStringArrayList(ARG_PARAM1)
            content = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deletion_feedback_preview, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The event is logged before the dialog is shown.
        requireView().findViewById<TextView>(R.id.btn_hide).setOnClickListener {
            Tracker.logEvent("confirm_page_hide_profile_clicked")
            HideMyProfileDialog().show(parentFragmentManager, null)
        }

        requireView().findViewById<TextView>(R.id.btn_delete).setOnClickListener {
            Tracker.logEvent("confirm_page_delete_account_clicked")
            // Both dialogs are shown on parentFragmentManager, the same manager that holds this
            // fragment.
            DeletionAccountDialog.newInstance(categoryCodes!!, content).show(parentFragmentManager, null)
        }
    }

    override fun onBackPressed(): Boolean {
        //pop to settingfragment
        parentFragmentManager.popBackStack("SettingsFragment", 0)
        return true
    }

    var contentWatcher: TextWatcher? = null

    override fun onDestroyView() {
        view?.findViewById<TextView>(R.id.et_content)?.run {
            removeTextChangedListener(contentWatcher)
        }
        super.onDestroyView()
    }


    companion object {

        /**
         * param2 defaults to null, in which case putString stores null and onCreate reads content
         * back as null.
         */
        @JvmStatic
        fun newInstance(param1: ArrayList<String>, param2: String? = null) =
            DeletionPreviewFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
