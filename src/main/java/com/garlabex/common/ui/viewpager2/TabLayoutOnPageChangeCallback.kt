/*
 * Keeps a TabLayout in step with a ViewPager2. onPageScrollStateChanged records the current and
 * previous scroll states, and onPageScrolled and onPageSelected use that pair to decide whether
 * the indicator or the tab text should move.
 */
package com.garlabex.common.ui.viewpager2

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

open class TabLayoutOnPageChangeCallback(tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    /**
     * Holds the TabLayout weakly, so this callback does not keep it alive; once it is collected,
     * every callback does nothing.
     */
    private val tabLayoutRef: WeakReference<TabLayout>
    private var previousScrollState: Int = 0
    private var scrollState: Int = 0

    init {
        tabLayoutRef = WeakReference(tabLayout)
        reset()
    }

    override fun onPageScrollStateChanged(state: Int) {
        previousScrollState = scrollState
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val tabLayout = tabLayoutRef.get()
        if (tabLayout != null) {
            // The indicator follows the scroll unless the pager is settling without having been
            // dragged first. In that case onPageSelected moves the indicator.
            val updateIndicator = scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
            // The tab text is not updated only when the pager went straight from idle to settling.
            val updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState != ViewPager2.SCROLL_STATE_IDLE
            tabLayout.setScrollPosition(position, positionOffset, updateIndicator, updateText)
        }
    }

    override fun onPageSelected(position: Int) {
        val tabLayout = tabLayoutRef.get()
        // Checking the position against tabCount prevents selecting a tab that the TabLayout does
        // not have.
        if (tabLayout != null && tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
            // Select the tab, only updating the indicator if we're not being dragged/settled
            // (since onPageScrolled will handle that).
            val updateIndicator = (
                    scrollState == ViewPager2.SCROLL_STATE_IDLE
                            || (scrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE))
            tabLayout.selectTab (tabLayout.getTabAt (position), updateIndicator)
        }
    }

    /**
     * Sets both states to idle, so the next onPageScrolled updates both the indicator and the
     * text.
     */
    fun reset() {
        scrollState = ViewPager2.SCROLL_STATE_IDLE;
        previousScrollState = scrollState;
    }
}
