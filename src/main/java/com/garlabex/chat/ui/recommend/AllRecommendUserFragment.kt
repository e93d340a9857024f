/*
 * Shows a paged list of recommended users for one entry, with an optional user id and reason read
 * from the fragment arguments. After the activity is created, it builds the adapter and feeds it
 * PagedLists from a data source factory that loads on the repository's network executor. It also
 * passes the current data source's network state to the adapter. Follow changes from the shared
 * chat view model are patched into already loaded rows in place. When a contact upload finishes,
 * the adapter's permission flag is refreshed and the data source is invalidated so the list
 * reloads.
 */
package com.garlabex.chat.ui.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.BaseFollowFragment
import com.garlabex.common.UserSP
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState

class AllRecommendUserFragment : BaseFollowFragment() {

    /**
     * Set only in onCreate when arguments exist, so a fragment built without newInstance throws
     * UninitializedPropertyAccessException once initRecycleView or initPaging reads it.
     */
    lateinit var entry: RecommendedUserEntry
    var recommendUserId:String? = null
    var recommendReason:String?=null

    lateinit var adapter: AllRecommendUserAdapter
    lateinit var sourceFactory: RecommendUserDataSourceFactory

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(params1: RecommendedUserEntry,userId:String?=null,reason:String?=null) =
            AllRecommendUserFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS_1, params1)
                    // These keys must match the getString calls in onCreate, and a null user id or
                    // reason is read back as null.
                    this.putString("userId",userId)
                    this.putString("reason",reason)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            entry = it.getSerializable(PARAMS_1) as RecommendedUserEntry
            recommendUserId = it.getString("userId")
            recommendReason = it.getString("reason")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recommend_user_all, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Order matters here: the adapter must exist before initPaging's observers call submitList
        // and setLoadingNetworkState, and before initFollowLive reads its items.
        initRecycleView()
        initPaging()
        initFollowLive()


        checkContactDialog()
    }


    private fun initRecycleView() {
        adapter = AllRecommendUserAdapter(chatViewModel,this,hasContactPermission(),object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                Xlog.d("onEvent():event = [$event], param1 = [$param1], param2 = [$param2]")
                if (event == "ContactClick") {
                    Tracker.logEvent("contacts_clickFindFriends", "source", "allRecommendations")
                    requestContactsPermission("allRecommendations", true, true)
                } else if (event == "ProfileClick"){
                    val user = param1 as RecommendUser
                    val position  =  param2 as Int
                    RecommendUserWidgetView.avatarClick(chatViewModel,this@AllRecommendUserFragment,user,position,entry,true)
                }
            }
        },entry)
        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
    }

    private fun initPaging() {
        sourceFactory = RecommendUserDataSourceFactory(entry,recommendUserId,recommendReason)
        // Each page holds 10 users and the first load asks for 20, and because placeholders are
        // off the list grows only as pages arrive.
        val config = Config(
            pageSize = 10,
            enablePlaceholders = false,
            initialLoadSizeHint = 2 * 10
        )
        // No initial key and no boundary callback are given, and pages are fetched on
        // Repository.NETWORK_IO rather than the main thread.
        val dataSourceLiveData = sourceFactory.toLiveData(
            config, null, null,
            Repository.NETWORK_IO
        )
        dataSourceLiveData.observe(viewLifecycleOwner, { pagedList ->
            Xlog.d("sourceFactory live:${pagedList.size}")
            adapter.submitList(pagedList)
        })
        // switchMap moves to the newest source's networkState each time the factory posts a new
        // source, for example after refreshDataSource invalidates the old one.
        Transformations.switchMap<RecommendUserItemKeyedDataSource, NetworkState>(
            sourceFactory.dataSource
        ) { source -> source.networkState }
            .observe(viewLifecycleOwner, Observer(adapter::setLoadingNetworkState))
    }

    private fun refreshDataSource() {
        // Invalidation makes the paging library ask the factory for a fresh source, which reloads
        // the list from the first page.
        sourceFactory.dataSource.value?.invalidate()
    }

    private fun initFollowLive() {
        // Scans every loaded row, skipping null items. For example, if row 3 has the same user id
        // but a different followed flag, only that flag is copied and only row 3 is rebound.
        chatViewModel.followUserLiveData.observe(viewLifecycleOwner, Observer {
            if (it!=null){
                val size = adapter.itemCount
                if (size > 0) {
                    for (index in 0 until size){
                        val item = adapter.getItem(index)
                        if (item != null && item.user.id == it.id && item.user.followed != it.followed){
                            item.user.followed = it.followed
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        })
    }


    /**
     * Prompts only while contact permission is missing, at most three times in total and at most
     * once per formatted day value. For example, a count of 2 and an older saved day saves today's
     * value, raises the count to 3 and shows the dialog, and the next call then stops at the count
     * check.
     */
    private fun checkContactDialog() {
        if (!hasContactPermission()) {
            var dialogCount =
                UserSP.getInt(context, UserSP.ALL_RECOMMEND_CONTACT_DIALOG_COUNT)
            if (dialogCount >= 3) {
                return
            }
            val currentFormatDayTime = StringUtils.getFormatDayTime()
            val savedFormatDayTime = UserSP.getString(
                context,
                UserSP.ALL_RECOMMEND_CONTACT_DIALOG_TIME
            )
            if (currentFormatDayTime == savedFormatDayTime) {
                return
            }
            // The day and count are saved before the dialog is shown, so a prompt that is
            // dismissed still counts.
            UserSP.saveString(activity, UserSP.ALL_RECOMMEND_CONTACT_DIALOG_TIME,
                currentFormatDayTime
            )
            UserSP.saveInt(context, UserSP.ALL_RECOMMEND_CONTACT_DIALOG_COUNT,++dialogCount)
            val contactDialog =
                AllRecommendContactDialog()
            contactDialog.continueBlock = {
                requestContactsPermission("allRecommendationsPopup", true, true)
            }
            contactDialog.show(parentFragmentManager,null)
        }
    }
    override fun onContactUploadFinished(isSuccess: Boolean) {
        super.onContactUploadFinished(isSuccess)
        // The flag is updated before the reload, so both rebound rows and newly loaded pages use
        // the new permission state.
        adapter.hasPermission = hasContactPermission()
        adapter.notifyDataSetChanged()
        refreshDataSource()
    }



}
