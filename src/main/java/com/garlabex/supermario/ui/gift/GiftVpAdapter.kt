/*
 * Shows a three-page gift panel in which each page holds an inner ViewPager2 of gifts: page 0
 * lists giftList, page 1 frameList, and any later position bagGiftList. Each list is wrapped in a
 * PartyGiftPagerAdapter, and all three adapters share one initSelectedGift LiveData. On bind, the
 * page installs its inner adapter and works out which inner page holds the selected gift, at eight
 * gifts per page. It then builds one indicator dot per inner item, links the dots to the pager and
 * scrolls to that page. Holders get reused, so each bind first drops the dot listeners and page
 * callback left by the previous bind.
 */
package com.garlabex.supermario.ui.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.ui.viewpager2.TabLayoutOnPageChangeCallback
import com.garlabex.common.ui.viewpager2.ViewPagerOnTabSelectedListener
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.Gift

class GiftVpAdapter constructor(
    var giftList: ArrayList<Gift> = ArrayList(),
    var frameList: ArrayList<Gift> = ArrayList(),
    var bagGiftList: ArrayList<Gift> = ArrayList(),
    var initSelectedGift: MutableLiveData<Gift?>,
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * All three inner adapters get the same initSelectedGift instance, and each wraps the list it
     * was given at construction.
     */
    var giftAdapter = PartyGiftPagerAdapter(giftList, initSelectedGift)
    var frameAdapter = PartyGiftPagerAdapter(frameList, initSelectedGift)
    var bagAdapter = PartyGiftPagerAdapter(bagGiftList, initSelectedGift)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_party_gift_panel, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * onBindViewHolder reads bagAdapter when it runs, so the new list shows only on the bag page's
     * next bind.
     */
    fun updateBagGiftList(list: ArrayList<Gift> = ArrayList()) {
        this.bagGiftList = list
        bagAdapter = PartyGiftPagerAdapter(bagGiftList, initSelectedGift)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 初始化礼物列表
        val adapter = when (position) {
            0 -> giftAdapter
            1 -> frameAdapter
            else -> bagAdapter
        }

        holder.itemView.findViewById<ViewPager2>(R.id.vp_gifts).run {
            this.adapter = adapter
        }
        // 寻找当前礼物在ViewPager的哪一页
        val target = initSelectedGift.value
        var pagerIndex = 0
        if (target != null) {
            // 每页 8 个礼物
            val index = adapter.giftList.indexOf(target)
            // indexOf returns -1 for a gift missing from this list, and -1 / 8 truncates to 0, so
            // the first page is used; a gift at index 17 lands on page 17 / 8 = 2.
            pagerIndex = index / 8
        }

        // 初始化indicate
        var pageCount = 0
        // An empty list gets no dots, whatever the inner adapter's itemCount reports.
        if (adapter.giftList.size > 0) {
            pageCount = adapter.itemCount
        }

        // A rebound holder still carries the dots and dot listener of its last bind.
        holder.itemView.findViewById<TabLayout>(R.id.tabLayout).clearOnTabSelectedListeners()
        holder.itemView.findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        for (i in 0 until pageCount) {
            val tab = holder.itemView.findViewById<TabLayout>(R.id.tabLayout).newTab()
            tab.customView = View.inflate(holder.context, R.layout.tab_layout_item_gift_indicator, null)
            holder.itemView.findViewById<TabLayout>(R.id.tabLayout).addTab(tab)
        }
        holder.itemView.findViewById<ViewPager2>(R.id.vp_gifts).run {
            // This runs after the dots are added, because attaching selects the dot at pagerIndex.
            attachViewPagerAndTab(this, holder.itemView.findViewById<TabLayout>(R.id.tabLayout), pagerIndex)
        }
        // Scrolls the inner pager to the page holding the selected gift, animated.
        holder.itemView.findViewById<ViewPager2>(R.id.vp_gifts).setCurrentItem(pagerIndex, true)
    }

    private fun attachViewPagerAndTab(viewpager2: ViewPager2, tabLayout: TabLayout, initIndex: Int) {
        // The pager keeps its callback in its tag, so the one of an earlier bind is dropped.
        (viewpager2.tag as? ViewPager2.OnPageChangeCallback)?.let { viewpager2.unregisterOnPageChangeCallback(it) }
        // The new callback is built on this tabLayout and stored in the tag, so the next bind of
        // this pager can find and unregister it.
        viewpager2.tag = TabLayoutOnPageChangeCallback(tabLayout).also { viewpager2.registerOnPageChangeCallback(it) }
        // The listener is added before the closing selectTab call, so that initial selection
        // already marks its dot selected.
        tabLayout.addOnTabSelectedListener(object : ViewPagerOnTabSelectedListener(viewpager2) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                Xlog.d("onTabSelected():tab = [${tab.position}]")
                // 指示点被选中了
                tab.customView?.findViewById<View>(R.id.point_view)?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                super.onTabUnselected(tab)
                Xlog.d("onTabUnselected():tab = [$tab]")
                // 指示点被取消了
                tab?.customView?.findViewById<View>(R.id.point_view)?.isSelected = false
            }
        })
        //做一次锚定初始值
        tabLayout.selectTab(tabLayout.getTabAt(initIndex), true)
    }
}
