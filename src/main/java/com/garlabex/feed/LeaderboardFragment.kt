/*
 * Shows one leaderboard page, chosen by a type name and a time name passed as fragment arguments,
 * and sends taps on entries either into an audio room or to the user's profile. onCreate reads the
 * two arguments and builds the click listener handed to LeaderBoardAdapter. onResume fetches the
 * board from partyViewModel each time the fragment resumes while visible, then fills the list, the
 * empty view and the viewer's own row. Joining and profile opening each log a Tracker event tagged
 * with the board type.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.LeaderBoardResponse
import com.garlabex.supermario.remote.Leaderboard
import com.garlabex.supermario.remote.LeaderboardTime
import com.garlabex.supermario.remote.LeaderboardType
import com.garlabex.supermario.ui.BasePartyFragment
import com.garlabex.supermario.ui.JoinPartyFlow

class LeaderboardFragment : BasePartyFragment() {

    /**
     * Holds a LeaderboardType name, compared as a string against enum names in getRoomSource and
     * bindData.
     */
    lateinit var type: String
    lateinit var timely: String
    lateinit var headerClickListener: ItemViewClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance always writes both keys, so these non-null assertions depend on the
            // fragment being created through it.
            type = it.getString(PARAMS_1)!!
            timely = it.getString(PARAMS_2)!!
        }
        headerClickListener = object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                // Only Leaderboard params are handled: an entry with a non-empty room id opens
                // that room, otherwise its user's profile.
                if (param1 is Leaderboard) {
                    if (!param1.room?.roomId.isNullOrEmpty()) {
                        joinAudioRoom(param1)
                    } else {
                        openUserProfile(param1.user.id!!)
                    }
                }
            }
        }
    }

    private fun joinAudioRoom(board: Leaderboard) {
        val sourceParam = Bundle()
        sourceParam.putString("boardType", type)
        sourceParam.putString("roomID", board.room?.roomId)
        sourceParam.putString("profile_user_id", board.user.id)
        Tracker.logEvent("leaderboard_joinRoom", sourceParam)

        // The observer is tied to the view lifecycle, and every failure path below ends by opening
        // the board user's profile, so a tap never ends with no result.
        partyViewModel.getRoomInfo(board.room?.roomId!!).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                if (it.data == null || it.data!!.ended == true) {
                    showToast(getString(R.string.This_Room_has_ended))
                    openUserProfile(board.user.id!!)
                } else {
                    // A failed entry result from JoinPartyFlow also falls back to the profile.
                    JoinPartyFlow.joinParty(chatActivity, it.data!! as PartyRoom, "leaderboard", callback = { enter ->
                        if (!enter.isSuccess) {
                            openUserProfile(board.user.id!!)
                        }
                    }, source = getRoomSource())
                }
            } else {
                showToast()
                openUserProfile(board.user.id!!)
            }
        }
    }

    private fun getRoomSource(): Int {
        // Maps type and timely to the source code passed to JoinPartyFlow; for example Sender with
        // Weekly gives 804, any type other than Creator or Sender gives 805 or 806, and any timely
        // other than Daily gives the even code.
        return when {
            type == LeaderboardType.Creator.name -> {
                if (timely == LeaderboardTime.Daily.name)
                    801
                else
                    802
            }
            type == LeaderboardType.Sender.name -> {
                if (timely == LeaderboardTime.Daily.name)
                    803
                else
                    804
            }
            else -> {
                if (timely == LeaderboardTime.Daily.name)
                    805
                else
                    806
            }
        }
    }

    internal fun openUserProfile(userId: String) {
        val sourceParam = Bundle()
        sourceParam.putString("boardType", type)
        sourceParam.putString("profile_user_id", userId)
        Tracker.logEvent("leaderboard_openProfile", sourceParam)
        // The profile is pushed onto R.id.container and tagged with ProfileSource.leaderBoard.
        addFragment(R.id.container, UserProfileFragment.newInstance(userId = userId, source = ProfileSource.leaderBoard))
    }

    override fun onResume() {
        super.onResume()
        Xlog.d("onResume():$isVisible")
        // This check stops pages that are not shown from loading; the board is fetched again on
        // every resume, so the list is rebuilt each time.
        if (isVisible) {
            requireView().findViewById<View>(R.id.loading).visibility = View.VISIBLE
            partyViewModel.getLeaderBoard(type, timely).observe(viewLifecycleOwner) {
                requireView().findViewById<View>(R.id.loading).visibility = View.GONE
                // A failed result, a null list and an empty list all count as zero, and each of
                // them shows the empty view.
                val dataSize = if (it.isSuccess) it.data?.boardItems?.size ?: 0 else 0
                if (dataSize > 0) {
                    requireView().findViewById<View>(R.id.tv_empty).visibility = View.GONE
                    bindData(it.data!!)
                } else {
                    requireView().findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
                }

                // The viewer's own row is bound whenever myself is present, even when the list is
                // empty.
                it.data?.myself?.let { my ->
                    bindMyLeaderboard(my)
                }
            }
        }
    }

    private fun bindData(response: LeaderBoardResponse) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycle_view)
        // Each load sets a new layout manager and adapter instead of updating the existing
        // adapter.
        recyclerView.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = LeaderBoardAdapter(chatActivity!!, response.boardItems, headerClickListener, type)

        // Only the Creator Weekly board is published to the shared view model, so observers of
        // leaderBoardCreatorWeeklyLive see just that list.
        if (type == LeaderboardType.Creator.name && timely == LeaderboardTime.Weekly.name) {
            partyViewModel.leaderBoardCreatorWeeklyLive.postValue(response.boardItems)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    private fun bindMyLeaderboard(item: Leaderboard) {
        // A null rank shows a dash.
        requireView().findViewById<TextView>(R.id.tv_my_rank).text = (item.rank.rank ?: "-").toString()
        requireView().findViewById<SimpleDraweeView>(R.id.iv_my_avatar).setAvatarUrl(item.user.avatarUrl)
        requireView().findViewById<TextView>(R.id.tv_my_name).text = item.user.firstName
        // Ranked users see the gems they spent, with the icon shown; unranked users see how many
        // more gems they need, with the icon hidden.
        if (item.rank.rank != null) {
            requireView().findViewById<TextView>(R.id.tv_my_gems).text = item.rank.gemSpent.toString()
            requireView().findViewById<View>(R.id.tv_gem_icon).visibility = View.VISIBLE
        } else {
            // The singular string is used only when almostGemSpent is exactly 1; null and every
            // other value take the plural form.
            if (item.rank.almostGemSpent == null || item.rank.almostGemSpent != 1L) {
                requireView().findViewById<TextView>(R.id.tv_my_gems).text = getString(R.string.more_gems_to_enter_leaderboard, item.rank.almostGemSpent)
            } else {
                requireView().findViewById<TextView>(R.id.tv_my_gems).text = getString(R.string.more_gem_to_enter_leaderboard, item.rank.almostGemSpent)
            }
            requireView().findViewById<View>(R.id.tv_gem_icon).visibility = View.GONE
        }
    }

    companion object {

        /**
         * Argument key for the board type; PARAMS_2 carries the time span.
         */
        const val PARAMS_1: String = "PARAMS_1"

        const val PARAMS_2: String = "PARAMS_2"
        /**
         * [type] is a [LeaderboardType] name, [timely] a [LeaderboardTime] name.
         * */
        @JvmStatic
        fun newInstance(type: String = LeaderboardType.Creator.name, timely: String = LeaderboardTime.Daily.name) =
            LeaderboardFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, type)
                    putString(PARAMS_2, timely)
                }
            }
    }
}
