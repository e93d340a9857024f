/*
 * Shows a confirmation dialog that asks whether to make a given party user a manager. newInstance
 * stores the user in a field. onCreateView and onStart style and size the window.
 * onActivityCreated fills in the title and wires the buttons to the activity-scoped
 * PartyViewModel. The confirm button sends the invite only when the party has no manager yet;
 * otherwise it shows a toast, and the dialog closes either way.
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
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.ui.PartyViewModel

class InviteManagerDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(user: PartyUser): InviteManagerDialogFragment {
            val fragment = InviteManagerDialogFragment()
            // The user is kept in a plain field rather than in the arguments bundle, so it is set
            // only on instances built through this method.
            fragment.user = user
            return fragment
        }
    }

    lateinit var user: PartyUser

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_8)
        }
        return inflater.inflate(R.layout.dialog_room_invite_manager, container)
    }

    override fun onStart() {
        dialog!!.window?.let {
            val params = it.attributes
            // Width is the screen width minus 80dp: on a 1080 px screen with density 3 that is
            // 1080 - 240 = 840 px.
            params?.width = (resources.displayMetrics.widthPixels - resources.displayMetrics.density * 80).toInt()
            it.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    lateinit var partyViewModel: PartyViewModel

    var rightBtnBlock: (() -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment rebuilt without newInstance has no user, so it closes at once instead of
        // reading the uninitialized lateinit field.
        if (!this::user.isInitialized) {
            dismiss()
            return
        }
        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)
        view!!.findViewById<TextView>(R.id.tv_title).text = getString(R.string.Invite_s_to_be_a_manager, user.firstName)
        view!!.findViewById<TextView>(R.id.btn_left).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.btn_right).setOnClickListener {
            val managerId = partyViewModel.partyData.partyAttributes.managerId
            // Any non-empty managerId blocks the invite; a null or empty value counts as no
            // current manager.
            if (!managerId.isNullOrEmpty()) {
                showToast(getString(R.string.You_need_to_remove_the_current_manager_before_inviting_someone_else))
            } else {
                partyViewModel.track("room_inviteManager", "inviteeId", user.userId)
                // The role change is made on the same PartyUser object the caller passed to
                // newInstance, so the caller sees it too.
                user.role = 2
                partyViewModel.inviteManager(user.uid)
                // The caller's callback runs only on the path where an invite was actually sent.
                rightBtnBlock?.invoke()
            }
            dismiss()
        }
    }
}
