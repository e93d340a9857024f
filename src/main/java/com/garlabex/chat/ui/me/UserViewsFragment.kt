/*
 * Shows the users who viewed the current profile, loading them through chatViewModel and building
 * a UserViewsAdapter once data arrives. Three observers, all bound to viewLifecycleOwner, drive
 * the screen: visitor results fill the list or the empty tip, membership changes switch the
 * adapter's mode and the upsell block, and promotion changes refresh the premium layout. The
 * membership observer can fire before any adapter exists, which is why the adapter field is
 * nullable. Paywall taps from adapter rows and from the premium button both go through
 * showWVMPPayWall.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.premium.IntroOfferLayout
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.Tracker

class UserViewsFragment : BaseChatFragment() {
    /**
     * Null until a successful, non-empty visitor response arrives; a new adapter replaces it on
     * each such response.
     */
    var userViewsAdapter: UserViewsAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.user_views_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<DrawableCenterTextView>(R.id.btn_go_premium).setOnClickListener {
            Tracker.logEvent("visitors_page_get_premium_btn_clicked")
            showWVMPPayWall()
        }
        // Hidden again on the first visitor emission, whether it succeeds or fails.
        showLoading()

        chatViewModel.getUserVisitors().observe(viewLifecycleOwner) { response ->
            hideLoading()
            if (response.isSuccess) {
                // Null data, a null list and an empty list all lead to the empty-state branch.
                if (response.data?.visitors?.isNotEmpty() == true) {
                    requireView().findViewById<TextView>(R.id.tv_empty_tip).visibility = View.GONE
                    // The adapter starts with the view model's current premium state; later
                    // changes reach it through the myPremiumLive observer.
                    userViewsAdapter = UserViewsAdapter(this, response.data!!.visitors, chatViewModel.isPremium)
                    requireView().findViewById<RecyclerView>(R.id.list).adapter = userViewsAdapter
                    if (!chatViewModel.isPremium) {
                        requireView().findViewById<LinearLayout>(R.id.layout_go_premium).visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_go_premium).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_empty_tip).visibility = View.VISIBLE
                }
                // Runs after any successful response, including an empty one.
                chatViewModel.refreshAppBadgeCounts(activity)
            } else {
                showToast(response.message)
            }
        }

        chatViewModel.myPremiumLive.observe(viewLifecycleOwner) {
            val isPremium = it == true
            // With no adapter yet the condition is true but the safe calls do nothing; otherwise
            // the list is redrawn only when the mode really changes.
            if (userViewsAdapter == null || userViewsAdapter?.isPremium != isPremium) {
                userViewsAdapter?.isPremium = isPremium
                userViewsAdapter?.notifyDataSetChanged()
            }
            requireView().findViewById<View>(R.id.layout_go_premium).visibility = if (isPremium) View.GONE else View.VISIBLE
            updatePremiumLayout(requireView().findViewById<View>(R.id.btn_go_premium),
                requireView().findViewById<IntroOfferLayout>(R.id.layout_my_premium_intro),
                "profileView")
        }

        // The emitted promotion is not read; each emission only re-renders the premium layout.
        chatViewModel.firstMembershipPromotionLive.observe(viewLifecycleOwner) { membershipPromotion ->
            updatePremiumLayout(requireView().findViewById<View>(R.id.btn_go_premium),
                requireView().findViewById<IntroOfferLayout>(R.id.layout_my_premium_intro),
                "profileView")
        }
    }
    fun showWVMPPayWall() {
        showPayWall(0)
    }

    companion object {
        fun newInstance(): UserViewsFragment {
            return UserViewsFragment()
        }
    }
}
