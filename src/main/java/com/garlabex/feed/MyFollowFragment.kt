/*
 * Shows a three-page ViewPager2 of followers, following and mutual lists under a TabLayout whose
 * tabs use custom text views. The page to open first comes from the fragment arguments set by
 * newInstance. onActivityCreated builds the adapter and the tabs, then attachViewPagerAndTab links
 * the two widgets both ways: page swipes select tabs, and tab taps change pages and recolor the
 * tab titles. onDestroyView removes both listeners again, so it relies on onActivityCreated having
 * run first.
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

class MyFollowFragment : BaseFragment(){

    /**
     * Page index to show on entry; stays 0 when no arguments are given, and getInt also returns 0
     * when the key is absent.
     */
    var initPosition = 0

    //vars
    lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener
    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    /**
     * Taken from the activity's ViewModel store, so every fragment in the same activity gets this
     * same instance.
     */
    lateinit var viewModel: PostFeedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initPosition = it.getInt(PARAMS_2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_follow, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)
        //初始化viewpager
        view!!.findViewById<ViewPager2>(R.id.viewpager2).adapter = FollowViewPager2Adapter(this)

        // Array order matches TAB_FOLLOWER, TAB_FOLLOWING and TAB_MUTUAL, so index i names page i.
        val tabLayoutItemName = arrayOf(getString(R.string.followers),
                getString(R.string.Following),
                getString(R.string.mutual))
        //三个tab的名称
        for (i in 0..2) {

            val tabItemName = tabLayoutItemName[i]//name

            val customTabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
            // Inflated with no parent; the tab takes it as its custom view, and updateTabColor
            // later finds tv_title inside it.
            val customView = View.inflate(context, R.layout.tab_layout_item_follow, null)
            customView.findViewById<TextView>(R.id.tv_title).text = tabItemName
            customTabLayout.customView = customView
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(customTabLayout)
        }

        /**********TabLayout和ViewPager2关联 */

        attachViewPagerAndTab()
        // Posting defers the jump until the pager has been laid out; false switches pages without
        // a scroll animation.
        this.view?.findViewById<ViewPager2>(R.id.viewpager2)?.post {
            view?.findViewById<ViewPager2>(R.id.viewpager2)?.setCurrentItem(initPosition, false)
        }

    }

    private fun attachViewPagerAndTab() {

        // Swiping the pager moves the tab indicator and selection through this callback.
        onPageChangeCallback = TabLayoutOnPageChangeCallback(requireView().findViewById<TabLayout>(R.id.tabLayout))
        requireView().findViewById<ViewPager2>(R.id.viewpager2)
                .registerOnPageChangeCallback(onPageChangeCallback)
        //添加监听
        onTabSelectedListener = object : ViewPagerOnTabSelectedListener(requireView().findViewById<ViewPager2>(R.id.viewpager2)) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                Xlog.d("onTabSelected():tab = [$tab]")
                // The selected title turns black and the previously selected one turns grey, so
                // exactly one tab looks active.
                updateTabColor(tab, "#000000")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                super.onTabUnselected(tab)
                Xlog.d("onTabUnselected():tab = [$tab]")
                updateTabColor(tab, "#B8BDC0")
            }

        }.also {
            requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(it)
        }


        //刚进来默认第几个，要亮着
        updateTabColor(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(initPosition), "#000000")

        // The listener is already attached here, so selecting the starting tab also moves the
        // pager to initPosition.
        requireView().findViewById<TabLayout>(R.id.tabLayout).selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(initPosition), true)

    }

    internal fun updateTabColor(tab: TabLayout.Tab?, color: String) {
        // A null tab, a missing custom view or a missing tv_title leaves the text color unchanged.
        val tvInTab = tab?.customView?.findViewById(R.id.tv_title) as TextView?
        tvInTab?.setTextColor(Color.parseColor(color))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // remove  onTabSelectedListener
        view?.findViewById<TabLayout>(R.id.tabLayout)?.removeOnTabSelectedListener(onTabSelectedListener)
        view?.findViewById<ViewPager2>(R.id.viewpager2)
                ?.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    companion object {

        /**
         * Argument key holding the starting page index, read in onCreate.
         */
        const val PARAMS_2 = "PARAMS_2"
        //show fragment position

        const val TAB_FOLLOWER = 0
        const val TAB_FOLLOWING = 1
        const val TAB_MUTUAL = 2

        /**
         * 利用此方法处理展示
         * the page number to start with
         * @param  position
         * @return MyFollowFragment
         */

        @JvmStatic
        fun newInstance(position: Int) =
                MyFollowFragment()
                        .apply {
                            // Putting the position in arguments lets it survive the fragment being
                            // recreated by the system.
                            arguments = Bundle().apply {
                                putInt(PARAMS_2, position)
                            }
                        }

    }

}
