/*
 * Shows a full-screen list of the party's other members ordered by seat and lets the user report
 * one of them. The member list comes from partyViewModel and is handed to ReportUserAdapter. The
 * adapter's click listener leads to ReportUserUtil.report. The close icon and the report callback
 * both pop this fragment off the back stack.
 */
package com.garlabex.supermario.ui.moderation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.common.CommonModule
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.ui.BasePartyFragment

class ReportPartyUserFragment : BasePartyFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): ReportPartyUserFragment {
            return ReportPartyUserFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_report_user, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read once here; nothing in this fragment refreshes the adapter if the members change
        // later.
        val partyUsers = partyViewModel.partyData.getAllOtherPartyMembersSortedBySeat()
        view?.findViewById<RecyclerView>(R.id.recycleview)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.recycleview)?.adapter = ReportUserAdapter(partyUsers, object : ItemViewClickListener() {
            override fun onEvent(key: String?, value: Any?, position: Any?) {
                // The cast assumes value is the row's PartyUser, which ReportUserAdapter attaches
                // to each row with tagEvent; any other value throws ClassCastException.
                val user = value as PartyUser
                // The request pairs the current CommonModule.userId with the tapped user's userId,
                // the room id and the fixed type "AudioRoomUser"; popBackStack runs only when
                // ReportUserUtil invokes the lambda.
                ReportUserUtil.report(this@ReportPartyUserFragment,
                    ReportRequest(CommonModule.userId, user.userId, partyViewModel.roomId,
                        "AudioRoomUser"), { popBackStack() })
            }
        })
        view?.findViewById<ImageView>(R.id.iv_x)?.setOnClickListener { popBackStack() }
    }

}
