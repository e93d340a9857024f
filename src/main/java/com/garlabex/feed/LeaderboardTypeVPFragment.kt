/*
 * Hosts a three-tab leaderboard in a ViewPager2, opening on the tab and time range passed to
 * newInstance. The two strings travel through the fragment arguments. onCreate reads them, and
 * onActivityCreated turns them into indexes, builds the tabs and links them to the pager.
 * attachViewPagerAndTab keeps tab selection and pager position in step in both directions and
 * recolours the tab titles. onDestroyView detaches the two listeners it registered, so
 * attachViewPagerAndTab must have run before the view is destroyed.
 */
package com.garlabex.feed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.garlabex.chat.R
import com.garlabex.common.ui.viewpager2.TabLayoutOnPageChangeCallback
import com.garlabex.common.ui.viewpager2.ViewPagerOnTabSelectedListener
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.LeaderboardTime
import com.garlabex.supermario.remote.LeaderboardType
import com.garlabex.supermario.ui.BasePartyFragment

class LeaderboardTypeVPFragment : BasePartyFragment() {

    /**
     * Tab index derived from type in onActivityCreated; for example "Sender" gives 1.
     */
    var initTab:Int = 0
    var initSubTab:Int =0
    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener

    /**
     * Set in onCreate from PARAMS_1; if the fragment has no arguments bundle, this stays unset and
     * reading it in onActivityCreated throws.
     */
    lateinit var type:String
    lateinit var timely:String
    companion object {
        const val  PARAMS_1 = "PARAMS_1"
        const val  PARAMS_2  ="PARAMS_2"

        /**
         * The defaults give the Creator tab and the Daily range. Callers pass enum names, because
         * onActivityCreated matches the strings against those names.
         */
        @JvmStatic
        fun newInstance(type:String = LeaderboardType.Creator.name,
                        timely:String = LeaderboardTime.Daily.name
        ): LeaderboardTypeVPFragment {
            val fragment = LeaderboardTypeVPFragment()
            val args = Bundle()
            args.putString(PARAMS_1,type)
            args.putString(PARAMS_2,timely)
            fragment.arguments= args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also{bundle->
            type = bundle.getString(PARAMS_1)!!
            timely = bundle.getString(PARAMS_2)!!
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leaderboard_type, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Unknown names fall back to the first tab: "Receiver" maps to 2, and any string not
        // listed maps to 0.
        initTab = when(type){
            LeaderboardType.Creator.name->0
            LeaderboardType.Sender.name->1
            LeaderboardType.Receiver.name->2
            else->0
        }
        initSubTab = when(timely){
            LeaderboardTime.Daily.name->0
            LeaderboardTime.Weekly.name->1
            else->0
        }
        val vp = requireView().findViewById<ViewPager2>(R.id.viewpager2)
        // The adapter receives the start tab and the time-range name as given.
        vp.adapter = LeaderboardTypeAdapter(this,initTab,timely)

        val array: List<String> = listOf(LeaderboardType.Creator.name,LeaderboardType.Sender.name,LeaderboardType.Receiver.name)
        (0..2).forEach {
            val string = array[it]
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
            // Each tab uses a custom view so that updateTabColor can find its tv_title and
            // recolour it.
            val view = View.inflate(context, R.layout.tab_layout_item_leaderboard, null)
            view.findViewById<TextView>(R.id.tv_title).text = string
            tab.customView = view
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(tab)
        }

        attachViewPagerAndTab()
        // Posting defers the jump until the pager has been laid out with its adapter; false skips
        // the scroll animation.
        view?.findViewById<ViewPager2>(R.id.viewpager2)?.post {
            view?.findViewById<ViewPager2>(R.id.viewpager2)?.setCurrentItem(initTab,false)
        }
        // Swiping is turned off, so pages change only through tab selection.
        requireView().findViewById<ViewPager2>(R.id.viewpager2).isUserInputEnabled = false

        requireView().findViewById<ImageView>(R.id.iv_help).setOnClickListener{
            addFragment(R.id.container,LeaderboardDescFragment())
        }

    }

    /**
     * Links both directions: pager page changes move the tab indicator, and tab taps move the
     * pager. Selected titles turn black and deselected ones grey.
     */
    private fun attachViewPagerAndTab(){
        onPageChangeCallback = TabLayoutOnPageChangeCallback(requireView().findViewById<TabLayout>(R.id.tabLayout))
        requireView().findViewById<ViewPager2>(R.id.viewpager2).registerOnPageChangeCallback(onPageChangeCallback)


        onTabSelectedListener = object : ViewPagerOnTabSelectedListener(requireView().findViewById<ViewPager2>(R.id.viewpager2)){
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                Xlog.d("onTabSelected():tab = [" + tab + "]")
                updateTabColor(tab, "#000000")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                super.onTabUnselected(tab)
                Xlog.d("onTabUnselected():tab = [" + tab + "]")
                updateTabColor(tab, "#B8BDC0")
            }

        }

        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(onTabSelectedListener)
        // The first tab added was already selected before this listener existed, and selecting it
        // again fires no onTabSelected, so the start tab is coloured here directly.
        updateTabColor(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(initTab), "#000000")
        requireView().findViewById<TabLayout>(R.id.tabLayout).selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(initTab), true)
    }

    /**
     * A null tab, or one without a tv_title in its custom view, changes nothing. The color must be
     * a string that Color.parseColor accepts, such as "#B8BDC0", or it throws.
     */
    fun updateTabColor(tab: TabLayout.Tab?, color: String?) {
        val textView = (tab?.customView)?.findViewById<TextView>(R.id.tv_title)
        textView?.setTextColor(Color.parseColor(color))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing these stops the tab layout and pager from calling into this fragment after its
        // view is torn down.
        view?.findViewById<TabLayout>(R.id.tabLayout)?.removeOnTabSelectedListener(onTabSelectedListener)
        view?.findViewById<ViewPager2>(R.id.viewpager2)?.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

}
