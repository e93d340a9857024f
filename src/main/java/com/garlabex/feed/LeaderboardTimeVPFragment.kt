/*
 * Shows one leaderboard type as a two-page pager, with a Daily tab and a Weekly tab, starting on
 * the period given in its arguments. onCreate reads the type and period, and onActivityCreated
 * builds the pager, inflates a custom view for each tab and then links the tabs to the pager. A
 * page-change callback moves the tab indicator, and a tab listener moves the pager and recolours
 * the titles. onDestroyView removes both listeners that attachViewPagerAndTab registered.
 */
package com.garlabex.feed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.viewpager2.TabLayoutOnPageChangeCallback
import com.garlabex.common.ui.viewpager2.ViewPagerOnTabSelectedListener
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.LeaderboardTime
import com.garlabex.supermario.remote.LeaderboardType

import kotlinx.android.synthetic.main.fragment_leaderboard_timely.*
import kotlinx.android.synthetic.main.tab_layout_item_timely.view.*

class LeaderboardTimeVPFragment : BaseFragment() {

    // Fetched from the host activity's provider in onActivityCreated, so it must not be read
    // before then.
    lateinit var viewModel: PostFeedViewModel

    companion object {
        /**
         * PARAMS_1 carries the leaderboard type name and PARAMS_2 the period name.
         */
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"

        /**
         * The defaults are Creator and Daily. Both values are enum names, which onActivityCreated
         * compares against LeaderboardTime names.
         */
        @JvmStatic
        fun newInstance(
            type: String = LeaderboardType.Creator.name,
            timely: String = LeaderboardTime.Daily.name
        ) = LeaderboardTimeVPFragment().apply {
            arguments = Bundle().apply {
                putString(PARAMS_1, type)
                putString(PARAMS_2, timely)
            }
        }
    }

    lateinit var type: String
    lateinit var timely: String
    var initSubTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if a key is missing, but newInstance always sets both keys. With no
            // arguments bundle, type and timely stay uninitialised and the first read throws.
            type = it.getString(PARAMS_1)!!
            timely = it.getString(PARAMS_2)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leaderboard_timely, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)
        // The index must match the tab order built below. Weekly maps to 1, while Daily or any
        // other string falls back to 0.
        initSubTab = when (timely) {
            LeaderboardTime.Daily.name -> 0
            LeaderboardTime.Weekly.name -> 1
            else -> 0
        }

        viewpager2.adapter = LeaderboardTimeAdapter(this, type)

        // Daily is added first and Weekly second, so the tab indices line up with the pager
        // positions and with initSubTab. Each title shows the raw enum name.
        arrayOf(LeaderboardTime.Daily.name, LeaderboardTime.Weekly.name).forEach {
            val newTab: TabLayout.Tab = tabLayout.newTab()
            val tabView = View.inflate(context, R.layout.tab_layout_item_timely, null)
            tabView.tv_title.text = it
            newTab.customView = tabView
            tabLayout.addTab(newTab)
        }
        // This must run after the tabs are added, or getTabAt(initSubTab) would return null.
        attachViewPagerAndTab()
        // Posting delays the jump until the queued layout work has run. Passing false skips the
        // scroll animation.
        viewpager2?.post {
            viewpager2?.setCurrentItem(initSubTab, false)
        }
    }

    override fun onResume() {
        super.onResume()

        Xlog.d("onResume():${this.isVisible}")
    }

    private fun attachViewPagerAndTab() {
        //tabs
        onPageChangeCallback = TabLayoutOnPageChangeCallback(tabLayout)
        // This callback keeps the tab indicator following swipes. The tab listener below drives
        // the pager the other way.
        viewpager2.registerOnPageChangeCallback(onPageChangeCallback)
        onTabSelectedListener = object :
            ViewPagerOnTabSelectedListener(viewpager2) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                Xlog.d("onTabSelected():tab = [" + tab + "]")
                updateTabSelected(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                super.onTabUnselected(tab)
                Xlog.d("onTabUnselected():tab = [" + tab + "]")
                updateTabSelected(tab, false)
            }
        }
        tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        // The first added tab is already selected, so selecting tab 0 again would not call
        // onTabSelected. This direct call styles the starting tab in every case.
        updateTabSelected(tabLayout.getTabAt(initSubTab), true)
        tabLayout.selectTab(tabLayout.getTabAt(initSubTab), true)
    }

    // Finds tv_title in the tab's custom view, marks it selected or not and sets one of the two
    // colours. A null tab or view makes it do nothing.
    fun updateTabSelected(tab: TabLayout.Tab?, isSelected: Boolean) {
        var tv_title = tab?.customView?.findViewById<TextView>(R.id.tv_title)
        tv_title?.isSelected = isSelected
        if (isSelected) {
            tv_title?.setTextColor(Color.parseColor("#53D7FF"))
        } else {
            tv_title?.setTextColor(Color.parseColor("#B8BDC0"))

        }
    }

    lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener
    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayout?.removeOnTabSelectedListener(onTabSelectedListener)
        viewpager2?.unregisterOnPageChangeCallback(onPageChangeCallback)
    }
}
