/*
 * Shows a bottom-aligned dialog holding party-sharing pages in a ViewPager2, with a matching
 * TabLayout. onActivityCreated gets the activity-scoped PartyViewModel and lets initFragmentList
 * pick titles and pages by room category. It then builds one custom tab view per title and links
 * pager and tabs in both directions; the tab listener also recolors tab titles. The starting page
 * comes from initPosition and is applied after layout. The companion's from value is shared by all
 * instances and is read when the page list is built, and onDestroyView unregisters both listeners
 * before running dismissBlock.
 */
package com.garlabex.supermario.ui.share

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.BaseFragmentStateAdapter
import com.garlabex.common.ui.viewpager2.TabLayoutOnPageChangeCallback
import com.garlabex.common.ui.viewpager2.ViewPagerOnTabSelectedListener
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.ui.PartyViewModel

open class SharePartyTabDialogFragment : BaseDialogFragment() {

    lateinit var partyViewModel: PartyViewModel
    /**
     * Tabs are built from titleList and pages from fragmentList, so both lists must have the same
     * length and order; both are empty until initFragmentList runs.
     */
    var titleList = arrayOf<String>()
    /**
     * Index of the tab and page shown first; getTabAt returns null for an index outside the tabs,
     * and updateTabColor then does nothing.
     */
    var initPosition = 0
    var fragmentList = ArrayList<Fragment>()

    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    lateinit var onTabSelectedListener: TabLayout.OnTabSelectedListener

    /**
     * Runs from onDestroyView, so it fires whenever the dialog's view is torn down, not only from
     * the close button.
     */
    var dismissBlock: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_top_16)
        }
        return inflater.inflate(R.layout.fragment_share_party, container)
    }

    override fun onStart() {
        dialog!!.window?.attributes?.width = resources.displayMetrics.widthPixels
        // At least 575dp, otherwise three quarters of the screen height
        val max = maxOf(575.dp.toInt(), (resources.displayMetrics.heightPixels * 0.75f).toInt())
        // Worked example: with a 2000px-tall screen at density 3, 575dp is 1725px and 0.75 × 2000
        // is 1500px, so the height is 1725px.
        dialog!!.window?.attributes?.height = max
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        // 修改动画样式
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        // The window attributes are changed before super.onStart(), which shows the dialog, so
        // they are in place when the window is first displayed.
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the pages inside this dialog can reach the same
        // PartyViewModel instance.
        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)

        // Must run before the adapter and the tabs are created, because both read the lists it
        // fills.
        initFragmentList()
        // With swiping off, the page changes only through tab selection.
        view!!.findViewById<ViewPager2>(R.id.viewpager2).isUserInputEnabled = false //Disable sliding
        view!!.findViewById<ViewPager2>(R.id.viewpager2).adapter = BaseFragmentStateAdapter(activity!!, fragmentList)
        // 显示Tab
        titleList.forEachIndexed { _, title ->
            val newTab = view!!.findViewById<TabLayout>(R.id.tabLayout).newTab()
            // A custom view is used so updateTabColor can find tv_title inside each tab.
            val tabItemView = View.inflate(context, R.layout.tab_layout_item_party, null) //Custom TabItemView
            tabItemView.findViewById<TextView>(R.id.tv_title).text = title
            newTab.customView = tabItemView
            view!!.findViewById<TabLayout>(R.id.tabLayout).addTab(newTab)
        }
        // 绑定ViewPager和TabLayout
        attachViewPagerAndTab()
        // 初始化位置
        view?.findViewById<ViewPager2>(R.id.viewpager2)?.post {
            // Posted so the jump runs after the pager is laid out; false skips the scroll
            // animation.
            view?.findViewById<ViewPager2>(R.id.viewpager2)?.setCurrentItem(initPosition, false)
        }
        // Close button
        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
    }

    open fun initFragmentList() {
        // from is the companion value, so it holds whatever the most recent newInstance call
        // stored.
        partyViewModel.track("room_sharePopupView", "from", from)
        // School rooms get two pages (link, schoolmates); every other room gets three.
        if (partyViewModel.roomCategory == "School") { //School party
            titleList = arrayOf(getString(R.string.Invite_link), getString(R.string.From_school))
            fragmentList = arrayListOf(SharePartyLinkFragment(), SharePartySchoolmatesFragment())
        } else {
            titleList = arrayOf(getString(R.string.Invite_link), getString(R.string.Recent_chats), getString(R.string.Mutual_follow))
            fragmentList = arrayListOf(SharePartyLinkFragment(), ShareRecentChatFollowFragment(), SharePartyMutualFollowFragment())
        }
    }

    private fun attachViewPagerAndTab() {
        // Forwards page changes from the pager to the tab layout.
        onPageChangeCallback = object : TabLayoutOnPageChangeCallback(view!!.findViewById(R.id.tabLayout)) {}
        view!!.findViewById<ViewPager2>(R.id.viewpager2).registerOnPageChangeCallback(onPageChangeCallback)
        // Selecting a tab moves the pager. The overrides also turn the selected title black and
        // the unselected one grey.
        onTabSelectedListener = object : ViewPagerOnTabSelectedListener(view!!.findViewById<ViewPager2>(R.id.viewpager2)) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                Xlog.d("onTabSelected():tab = [$tab]")
                updateTabColor(tab, "#000000")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                super.onTabUnselected(tab)
                Xlog.d("onTabUnselected():tab = [$tab]")
                updateTabColor(tab, "#B8BDC0")
            }
        }
        view!!.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(onTabSelectedListener)
        // TabLayout selects the first tab added automatically, so selecting position 0 again is
        // reported as a reselect rather than onTabSelected. Coloring here covers that case.
        updateTabColor(view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(initPosition), "#000000")
        // For any other position this fires onTabSelected, which moves the pager and recolors the
        // tab.
        view!!.findViewById<TabLayout>(R.id.tabLayout).selectTab(view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(initPosition), true)
    }

    fun updateTabColor(tab: TabLayout.Tab?, color: String) {
        // Does nothing when the tab or its custom view is null; Color.parseColor throws on a
        // malformed string, so callers pass fixed hex values.
        tab?.customView?.findViewById<TextView>(R.id.tv_title)?.setTextColor(Color.parseColor(color))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 移除监听
        view?.findViewById<TabLayout>(R.id.tabLayout)?.removeOnTabSelectedListener(onTabSelectedListener)
        view?.findViewById<ViewPager2>(R.id.viewpager2)?.unregisterOnPageChangeCallback(onPageChangeCallback)
        dismissBlock?.invoke()
    }

    companion object {
        var from = "auto"

        @JvmStatic
        fun newInstance(from: String): SharePartyTabDialogFragment {
            // The value is stored in the companion rather than in fragment arguments, so one
            // newInstance call changes from for every instance.
            this.from = from
            return SharePartyTabDialogFragment()
        }
    }
}
