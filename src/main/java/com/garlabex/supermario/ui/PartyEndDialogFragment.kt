/*
 * Dialog shown when a party room ends. It picks an end message by reason and lists the room's
 * members, loading their follow status in pages as the user scrolls. The reason comes from the
 * arguments in onCreate. The caller must set memberList, creatorId and roomId directly before
 * onActivityCreated runs. The adapter gets its own copy of the list, and follow-status results are
 * matched back to it by userId.
 */
package com.garlabex.supermario.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.supermario.model.PartyUser

class PartyEndDialogFragment : BaseDialogFragment() {
    private lateinit var viewModel: PostFeedViewModel
    private lateinit var partyViewModel: PartyViewModel
    private lateinit var adapter: PartyGuestAdapter
    var memberList = ArrayList<PartyUser>()
    var creatorId: String? = null
    var roomId: String? = null

    lateinit var reason: String

    companion object {
        /**
         * Holds one of the reason strings that onActivityCreated compares against.
         */
        const val PARAMS_1 = "PARAMS_1" // UserManual AutoExpire Inactive

        @JvmStatic
        fun newInstance(reason: String = "UserManual"): PartyEndDialogFragment {
            return PartyEndDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, reason)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance always stores a reason, with UserManual as the default, so the non-null
            // assertion holds for instances built there.
            reason = it.getString(PARAMS_1)!!
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_16)
        }
        return inflater.inflate(R.layout.fragment_party_end, container)
    }

    override fun onStart() {
        // The dialog is the screen width minus 32dp, so 16dp on each side. For example, 1080px at
        // density 3 gives 1080 - 96 = 984px.
        dialog!!.window?.attributes?.width =
            (resources.displayMetrics.widthPixels - 32 * resources.displayMetrics.density).toInt()
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(activity!!).get(PostFeedViewModel::class.java)
        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)
        // A reason outside the three known values leaves the layout's default text.
        when (reason) {
            "UserManual" ->
                view!!.findViewById<TextView>(R.id.tv_room_end).text = getString(R.string.Room_ended)

            "AutoExpire" ->
                view!!.findViewById<TextView>(R.id.tv_room_end).text = getString(R.string.Room_ended_because_it_reached_the_maximum_time_limit)
            "Inactive" ->
                view!!.findViewById<TextView>(R.id.tv_room_end).text = getString(R.string.Room_ended_due_to_inactivity)
        }

        // With no members there is nothing to show. The dialog closes before the adapter and
        // scroll listener are set up, so tryLoadFollowStatus is never reached.
        if (memberList.isEmpty()) {
            dismiss()
            return
        }
        Xlog.d("onActivityCreated():memberList = [$memberList]")
        // Passes a copy, so later changes to memberList do not change the rows the adapter holds.
        adapter = PartyGuestAdapter(this, partyViewModel, ArrayList(memberList), creatorId, roomId)
        view!!.findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.recycleview).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<RecyclerView>(R.id.recycleview).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Groups positions into blocks of ten, and only odd blocks start a load. A
                // last-visible position of 15 gives block 1, which loads members 20–39. A position
                // of 25 gives block 2, which loads nothing. A position of 35 gives block 3, which
                // loads members 40–59.
                val index = layoutManager.findLastVisibleItemPosition() / 10
                if (index % 2 == 1) {
                    tryLoadFollowStatus(index)
                }
            }
        })
    }

    /**
     * Keyed by the block index as a string. Only the presence of a key matters; the stored value
     * is not read.
     */
    var loadFollowStatusCache = hashMapOf<String, Int>()

    // Loads the follow status of the members after the given block of ten, once per block.
    private fun tryLoadFollowStatus(index: Int) {
        // The block was already requested, so nothing is repeated.
        if (loadFollowStatusCache.containsKey(index.toString())) {

        } else if (index * 10 + 10 < memberList.size) {
            // Only runs when members exist after the block. The request takes up to 20 of them,
            // with min() clipping the end to the list size.
            Xlog.d("tryLoadFollowStatus():index = [$index]")
            loadFollowStatusCache[index.toString()] = index
            // The response is applied to the adapter's own list by userId, and the observer
            // follows this fragment's lifecycle.
            partyViewModel.getFollowStatus(memberList.subList(index * 10 + 10, Math.min(memberList.size, index * 10 + 10 + 20)))
                .observe(this) { response ->
                    (adapter.userList).forEachIndexed { index, user ->
                        response.data?.users?.get((user).userId)?.let { user.followStatus = it }
                    }
                    // Refreshes every row, since the updated users can be anywhere in the list.
                    adapter.notifyDataSetChanged()
                }
        }
    }
}
