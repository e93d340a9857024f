/*
 * Shows the dialog a user sees when invited to become party manager, letting them accept or
 * reject. It styles and sizes the window as a centered card. It then binds the two buttons to the
 * activity-scoped PartyViewModel; each button logs an event, sends the answer and dismisses.
 */
package com.garlabex.supermario.ui.user

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.supermario.ui.PartyViewModel

class ReceiveInvitedManagerDialogFragment : BaseDialogFragment() {

    lateinit var partyViewModel: PartyViewModel

    /**
     * Set by the caller and invoked from onDestroyView, so it fires whenever the dialog's view is
     * torn down, whether by a button, a back press or a touch outside.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        dismissCallback?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_8)
        }
        return inflater.inflate(R.layout.dialog_room_revice_invited_manager, container)
    }

    override fun onStart() {
        dialog!!.window?.let {
            val params = it.attributes
            // Width is the screen width minus 80dp; for example, 1080 px at density 3 gives 840
            // px.
            params?.width = (resources.displayMetrics.widthPixels - resources.displayMetrics.density * 80).toInt()
            it.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)
        // The left button rejects and the right button accepts; each tracks first, then calls the
        // view model, then dismisses.
        view!!.findViewById<TextView>(R.id.btn_left).setOnClickListener {
            partyViewModel.track("room_managerInviteReject")
            partyViewModel.rejectInviteManager()
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.btn_right).setOnClickListener {
            partyViewModel.track("room_managerInviteAccept")
            partyViewModel.acceptInviteManager()
            dismiss()
        }
    }
}
