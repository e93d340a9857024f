/*
 * Shows a list of recommended users during mini onboarding in one of two modes, picked by the
 * string argument: a contact mode that uses contactRecommendUserList (set before the fragment is
 * attached), or an intro mode that waits for the activity-scoped view model's
 * newRecommendedFriends. Every user starts selected, and the select toggle and adapter callbacks
 * keep the button labels in step with the selection. The adapter reports each bound row, so one
 * impression per user id is tracked. The follow button sends follows and unfollows in one request,
 * then moves on: contact mode opens this fragment in intro mode, and intro mode opens the finish
 * fragment.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.recommend.FollowDTO
import com.garlabex.chat.remote.recommend.MultipleFollowRequest
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.remote.RecommendUserTrackRequest
import com.garlabex.common.remote.RecommendedUserImpression
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker

class MiniOnboardingRecommendUserFragment : BaseChatFragment() {


    companion object {

        const val PARAMS_1 = "PARAMS_1"

        /**
         * These enum names are the mode strings that newInstance stores and that
         * onActivityCreated, gotoNext and followUser compare with ==.
         */
        var RECOMMEND_CONTACT = RecommendedUserEntry.AfterMiniOnboardingContact.name
        var RECOMMEND_INTRO = RecommendedUserEntry.AfterMiniOnboardingIntro.name

        @JvmStatic
        fun newInstance(params1: String) =
            MiniOnboardingRecommendUserFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(PARAMS_1, params1)
                    }
                }
    }

    /**
     * Read from the arguments in onCreate, so the fragment must be built through newInstance or
     * reading type will throw.
     */
    lateinit var type: String
    lateinit var adapter: RecommendUserAdapter
    var recommendUserList: List<RecommendUser> = emptyList()
    var contactRecommendUserList: List<RecommendUser>?=null

    /**
     * Keyed by user id and handed to the adapter; followUser reads its values to build the
     * unfollow list.
     */
    var deselectedUserMap: HashMap<String, RecommendUser> = HashMap()
    /**
     * Keyed by user id; a present key means that user's impression was already sent.
     */
    var trackImpressionMap: HashMap<String, RecommendUser> = HashMap()
    lateinit var miniOnboardingViewModel: MiniOnboardingViewModel;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString(PARAMS_1)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recommend_user, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the same view model instance is shared by fragments added to
        // that activity.
        miniOnboardingViewModel = ViewModelProvider(activity!!).get(MiniOnboardingViewModel::class.java);

        // Contact path: preselects every contact user, builds the list and returns, skipping the
        // intro observation.
        if (type == RECOMMEND_CONTACT && !contactRecommendUserList.isNullOrEmpty()) {
            contactRecommendUserList?.forEach { user ->
                user.isSelected = true
            }
            this.recommendUserList = contactRecommendUserList!!
            initMainView()
            return
        }
        if (type == RECOMMEND_INTRO) {
            // Until the LiveData emits, the spinner shows and follow is disabled so an empty
            // selection can't be submitted.
            view?.findViewById<View>(R.id.progress_bar)!!.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.btn_follow)!!.isEnabled = false
            miniOnboardingViewModel.newRecommendedFriends.observe(viewLifecycleOwner, Observer { response ->
                view?.findViewById<View>(R.id.progress_bar)!!.visibility = View.GONE
                view?.findViewById<TextView>(R.id.btn_follow)!!.isEnabled = true
                // A failed response or an empty list skips this screen entirely.
                if (response.isSuccess && response.data?.recommendedUsers?.isNotEmpty() == true) {
                    response.data?.recommendedUsers?.forEach { user ->
                        user.isSelected = true
                    }
                    this.recommendUserList = response.data?.recommendedUsers!!
                    // The adapter exists here because LiveData only dispatches once the view
                    // lifecycle reaches STARTED, after initMainView below has run.
                    adapter.userList = recommendUserList
                    adapter.notifyDataSetChanged()
                    notifySelectedStatusChanged()
                } else {
                    gotoNext()
                }
            })
        } else {
            // Reached in contact mode when the contact list is null or empty, which forwards
            // straight to the intro screen.
            gotoNext()
        }

        // In intro mode this builds the list empty; the observer fills it in later.
        initMainView()
    }

    private fun gotoNext() {
        // Any type other than the two modes does nothing here.
        if (type == RECOMMEND_CONTACT) {

            addFragment(R.id.container, newInstance(RECOMMEND_INTRO))

        } else if (type == RECOMMEND_INTRO) {
             addFragment(R.id.container, MiniOnboardingFinishFragment())

        }
    }

    private fun trackRecommendUserImpression(user: RecommendUser) {
        val impressions = emptyList<RecommendedUserImpression>().toMutableList()
        impressions.add(
            RecommendedUserImpression(user.batchId, user.user.id, user.reason.tier)
        )
        // Each impression goes out as its own request, tagged with the current user's age segment
        // and location bucket (null if me is null) and the mode as source.
        val request = RecommendUserTrackRequest(chatViewModel.me?.ageSegment,
            chatViewModel.me?.locationBucket,impressions,type)

        miniOnboardingViewModel.trackRecommendImpression(request)
    }

    /**
     * Builds the adapter over the current recommendUserList and wires the follow and select-toggle
     * buttons.
     */
    fun initMainView() {
        view?.findViewById<RecyclerView>(R.id.recycle_view)!!.layoutManager =
            LinearLayoutManager(context)
        adapter =
            RecommendUserAdapter(
                type,
                recommendUserList,
                deselectedUserMap,
                object : ItemViewClickListener() {
                    override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                        // The adapter signals a row's checkbox change with "selectAction" and each
                        // row bind with "onBindViewHolder", passing the user as param1.
                        if (event == "selectAction") {
                            notifySelectedStatusChanged()
                        } else if (event == "onBindViewHolder") {
                            // Each user's impression is tracked only once
                            val user = param1 as RecommendUser
                            // Rebinding a scrolled-back row hits this check and sends nothing.
                            if (!trackImpressionMap.containsKey(user.user.id)) {
                                trackImpressionMap[user.user.id!!] = user
                                trackRecommendUserImpression(user)
                            }
                        }
                    }

                })
        view?.findViewById<RecyclerView>(R.id.recycle_view)!!.adapter = adapter
        view?.findViewById<TextView>(R.id.btn_follow)!!.setOnClickListener() {
            followUser()
            // Checked after followUser starts, against the selection as it was when pressed.
            if (isNoSelected()) {
                Tracker.logEvent("recommendation_followNoOne", "source", type)
            }
        }
        view?.findViewById<TextView>(R.id.tv_select)!!.setOnClickListener() {
            // Toggle: with 3 users and 2 selected, not all are selected, so all 3 become selected;
            // pressing again clears all. On an empty list all() is true, so the deselect branch
            // runs.
            if (isAllSelected()) {
                recommendUserList.forEach { user ->
                    user.isSelected = false
                }
                Tracker.logEvent("recommendation_deselectAll", "source", type)
            } else {
                recommendUserList.forEach { user ->
                    user.isSelected = true
                }
            }
            adapter.notifyDataSetChanged()
            notifySelectedStatusChanged()
        }
    }

    private fun notifySelectedStatusChanged() {
        val isAllSelected = isAllSelected()
        // Label table: all selected gives follow/Deselect all, none gives Follow no one/Select
        // all, a mix gives follow/Select all. An empty list counts as all selected.
        if (isAllSelected) {
            view?.findViewById<TextView>(R.id.btn_follow)!!.text = getString(R.string.follow)
            view?.findViewById<TextView>(R.id.tv_select)!!.text = getString(R.string.Deselect_all)
        } else {
            if (isNoSelected()) {
                view?.findViewById<TextView>(R.id.btn_follow)!!.text =
                    getString(R.string.Follow_no_one)
                view?.findViewById<TextView>(R.id.tv_select)!!.text = getString(R.string.Select_all)
            } else {
                view?.findViewById<TextView>(R.id.btn_follow)!!.text = getString(R.string.follow)
                view?.findViewById<TextView>(R.id.tv_select)!!.text = getString(R.string.Select_all)
            }
        }
    }

    private fun isAllSelected(): Boolean {
        return recommendUserList.all { it.isSelected }
    }

    private fun isNoSelected(): Boolean {
        return recommendUserList.none { it.isSelected }
    }

    // Follows the selected users and reports deselected users that were not selected again
    fun followUser() {
        // Used only as a set of the selected ids, for the unfollow filter below.
        val followUserMap: MutableMap<String, String> = HashMap()
        val selectedUser = recommendUserList.filter { user -> user.isSelected }
        val followedUser = selectedUser.map { user ->
            followUserMap[user.user.id!!] = user.user.id!!
            FollowDTO(user.user.id!!, user.reason.tier)
        }

        // A user deselected and then reselected stays in deselectedUserMap but is filtered out
        // here. A user still deselected becomes an unfollow.
        val unSelectedUser = deselectedUserMap.values.filter { user ->
            !followUserMap.containsKey(user.user.id!!)
        }
        val unFollowed = unSelectedUser.map { user ->
            FollowDTO(user.user.id!!, user.reason.tier)
        }

        // With nothing to follow or unfollow, no request is sent and the flow moves straight on.
        if (followedUser.isEmpty() && unFollowed.isEmpty()) {
            gotoNext()
            return
        }
        // The entry's apiEntry tells the server which onboarding step the request came from.
        val entry =  if (type == RECOMMEND_CONTACT) RecommendedUserEntry.AfterMiniOnboardingContact
        else RecommendedUserEntry.AfterMiniOnboardingIntro

        showLoading()
        miniOnboardingViewModel.multipleFollow(MultipleFollowRequest(followedUser, unFollowed, entry.apiEntry))
            .observe(viewLifecycleOwner, Observer { response ->
                hideLoading()
                // On failure the toast shows and the screen stays, so follow can be pressed again;
                // the loading indicator is hidden either way.
                if (response.isSuccess) {
                    gotoNext()
                } else {
                    showToast(response.message)
                }
            })
    }

    // Back presses are consumed on this screen
    override fun onBackPressed(): Boolean {
        return true
    }


}
