/*
 * Shows a dismissible prompt whose window is titleless, cancelable by back press or an outside
 * touch, and sized to the screen width minus 32.getDp() pixels in onStart. The close icon only
 * dismisses. The continue button runs the caller-supplied continueBlock, logs a click event and
 * dismisses. A view event is logged once the activity is created, and PartyViewModel is taken from
 * the activity scope so it is shared with the host.
 */
package com.garlabex.chat.ui.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.Tracker
import com.garlabex.supermario.ui.PartyViewModel

class AllRecommendContactDialog : BaseDialogFragment() {
    lateinit var partyViewModel: PartyViewModel

    /**
     * Set by the caller before the dialog is shown; when it is null, continue still logs and
     * dismisses.
     */
    var continueBlock: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_16)
        }

        return inflater.inflate(R.layout.dialog_all_recommend_contact, container)
    }

    override fun onStart() {
        // The window exists by onStart, so the width is set here. For a 1080-pixel-wide screen the
        // width is 1080 minus 32.getDp(), leaving an equal gap on both sides once the dialog is
        // centred.
        dialog!!.window?.run {
            attributes?.run {
                width = resources.displayMetrics.widthPixels - 32.getDp().toInt()
            }
        }
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        partyViewModel = ViewModelProvider(requireActivity()).get(PartyViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_continue).setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still attached.
            continueBlock?.invoke()
            Tracker.logEvent("contacts_clickFindFriends", "source", "allRecommendationsPopup")
            dismiss()
        }
        Tracker.logEvent("contacts_viewFindFriends", "source", "allRecommendationsPopup")
    }

}
