/*
 * Lets the user choose interests from categories loaded through the view model, then saves the
 * choice to the profile. Three lists work together: a horizontal category strip, chips for the
 * interests of the current category, and chips for the chosen interests. The shared
 * `selectedInterestLive` map, keyed by interest id, is handed to the selector adapter and changed
 * in place by the remove callback; its observer refreshes the chosen list and the Done button.
 * `initRecycleViews` must run before the observer and `loadInterest`, because both use the
 * lateinit adapters. The X icon and the back key both open the same discard-confirmation dialog.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.bean.InterestCategory
import com.garlabex.chat.remote.bean.InterestsResponse
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.dp
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Xlog

open class InterestSelectorFragment : BaseChatFragment() {

    lateinit var viewModel: UserProfileViewModel
    /**
     * Set in `initRecycleViews`; reading this or the other adapters before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var categoryAdapter: InterestCategoryAdapter
    lateinit var selectorAdapter: InterestSelectorAdapter
    lateinit var selectedAdapter: InterestSelectedAdapter

    // 从UserProfile初始化
    // 修改Value一定包含增删，增加或者删除，需要分开通知adapter刷新
    var selectedInterestLive: MutableLiveData<LinkedHashMap<String, Interest>> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each fragment instance gets its own view model.
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_interests_selector, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The left X icon opens the discard confirmation, and the right Done button saves the
        // current map values as the interest list.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(R.drawable.ic_x, {
            clickX()
        }, null, null, getString(R.string.Done), {
            val selectedList = ArrayList<Interest>()
            // The `!!` depends on `loadInterest` having already put a map into the live data.
            selectedList.addAll(selectedInterestLive.value!!.values)
            showLoading()
            viewModel.updateUserProfile(
                null, null, null, null, null, null, null,
                null, null, selectedList, null, null, null, null
            ).observe(viewLifecycleOwner) {
                hideLoading()
                if (!it.isSuccess) {
                    showToast(it.message)
                }
                // Runs after failure as well as success, so a failed save shows a toast and still
                // leaves the screen without keeping the edits.
                popBackStack()
            }
        })
        initRecycleViews()
        requireView().findViewById<ImageView>(R.id.iv_arrow_left).setOnClickListener {
            // Each arrow tap scrolls the category strip by one full screen width, to the left here
            // and to the right below.
            requireView().findViewById<RecyclerView>(R.id.rv_interest_category).smoothScrollBy(-it.resources.displayMetrics.widthPixels, 0)
        }
        requireView().findViewById<ImageView>(R.id.iv_arrow_right).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.rv_interest_category).smoothScrollBy(it.resources.displayMetrics.widthPixels, 0)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_interest_category).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Xlog.d("onScrolled():recyclerView = [$recyclerView], dx = [$dx], dy = [$dy]")
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This cast holds because `initRecycleViews` gives this list a
                // `LinearLayoutManager`.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                Xlog.d("onScrollStateChanged():firstVisiblePosition = [$firstVisiblePosition], lastVisiblePosition = [$lastVisiblePosition]")
                // Each arrow is hidden once its end item is fully visible. For example, with 10
                // categories and item 9 fully visible, the right arrow hides. If no item is fully
                // visible, the position is -1 and both arrows show. This runs only on scroll state
                // changes, so the layout file sets the starting visibility.
                setVisibility(this@InterestSelectorFragment.requireView().findViewById(R.id.layout_arrow_left), firstVisiblePosition != 0)
                setVisibility(this@InterestSelectorFragment.requireView().findViewById(R.id.layout_arrow_right), lastVisiblePosition != layoutManager.itemCount - 1)
            }
        })

        selectedInterestLive.observe(viewLifecycleOwner) {
            Xlog.d("selectedInterestLive() it.values.toList().size:" + it.values.toList().size)
            val itOut = it.values.toList()
            Xlog.d("selectedInterestLive() it.values.toList().size:" + itOut.size)
            // Done is enabled only when at least two interests are chosen.
            requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled = it.size >= 2
            // `toList()` gives the adapter a snapshot, so this compares the old count with the new
            // one. If the adapter shows 3 items and the map now has 4, it is treated as an append
            // and `notifyItemInserted(3)` runs. A removal or the first load falls through to a
            // full refresh.
            if (selectedAdapter.selectedInterest.size == itOut.size - 1) {
                selectedAdapter.selectedInterest = itOut
                selectedAdapter.notifyItemInserted(itOut.size - 1)
            } else {
                selectedAdapter.selectedInterest = itOut
                selectedAdapter.notifyDataSetChanged()
            }
            // The selector adapter holds the same live data, so its chips are rebound against the
            // updated map on every change.
            selectorAdapter.notifyDataSetChanged()
        }
        // Called after the observer is registered, so the map set by the load reaches the
        // adapters.
        loadInterest()
        // Records in `UserSP` that this screen has been shown.
        UserSP.saveBoolean(context, "interest_v2_displayed", true)
    }

    private fun clickX() {
        val dialog = LmkBaseDialog.newInstance(
            LmkDialogConfig(
                leftBtn = getString(R.string.Cancel),
                rightBtn = getString(R.string.Confirm),
                message = getString(R.string.Are_you_sure_Changes_you_made_will_not_be_saved)
            )
        )
        // Only the Confirm button gets an action here; Cancel has no block set by this method.
        dialog.rightBtnBlock = {
            dialog.popBackStack()
        }
        dialog.show(parentFragmentManager, null)
    }

    /**
     * On failure, it only shows a toast and leaves the lists empty. On success, it fills the
     * categories, opens the first one and seeds the chosen map from the current user's interests.
     */
    private fun loadInterest() {
        showLoading()
        viewModel.queryInterest().observe(viewLifecycleOwner) {
            hideLoading()
            if (!it.isSuccess) {
                showToast(it.message)
            } else {
                val categoryList = (it.data as InterestsResponse?)?.interests ?: ArrayList()
                for (category in categoryList) {
                    for (interest in category.subs) {
                        // Each interest gets its parent category id, which `InterestsAdapter`
                        // later uses to choose the icon.
                        interest.categoryId = category.id
                    }
                }
                categoryAdapter.categoryList = categoryList
                categoryAdapter.notifyDataSetChanged()
                if (categoryList.isNotEmpty()) {
                    refreshCategory(categoryList[0])
                }
                val selectedMap = LinkedHashMap<String, Interest>()
                // If `me` is null, the map starts empty. A repeated id keeps its first position
                // but takes the later value, as `LinkedHashMap` does on re-insert.
                for (interest in chatViewModel.me?.interests ?: ArrayList()) {
                    selectedMap[interest.id] = interest
                }
                selectedInterestLive.value = selectedMap
            }
        }
    }

    /**
     * Highlights the given category and swaps the selector's chips to that category's interests.
     */
    private fun refreshCategory(selectedCategory: InterestCategory) {
        categoryAdapter.selectedCategory = selectedCategory
        categoryAdapter.notifyDataSetChanged()
        selectorAdapter.allInterests = selectedCategory.subs
        selectorAdapter.notifyDataSetChanged()
    }

    private fun initRecycleViews() {
        // 分类
        categoryAdapter = InterestCategoryAdapter()
        categoryAdapter.viewEventCallback = object : ItemViewClickListener() {
            override fun onEvent(event: String?, obj1: Any?, obj2: Any?) {
                // `obj1` carries the tapped item's position in `categoryList`.
                val category = categoryAdapter.categoryList[obj1 as Int]
                refreshCategory(category)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_interest_category).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_interest_category).adapter = categoryAdapter

        // 待选择
        selectorAdapter = InterestSelectorAdapter()
        // The same `MutableLiveData` instance is shared, so changes made through the adapter reach
        // this fragment's observer.
        selectorAdapter.selectedInterestLive = selectedInterestLive
        val selectLayoutManager = ChipsLayoutManager.newBuilder(requireContext())
            //set vertical gravity for all items in a row. Default = Gravity.CENTER_VERTICAL
            .setChildGravity(Gravity.CENTER_VERTICAL) //whether RecyclerView can scroll. TRUE by default
            .setScrollingEnabled(true) //set relative gravity for all items in a row. Default = Gravity.START
            .setGravityResolver { Gravity.START } //layout direction (horizontal)
            .setOrientation(1) //row strategy for views in completed row, could be STRATEGY_DEFAULT, STRATEGY_FILL_VIEW,
            //STRATEGY_FILL_SPACE or STRATEGY_CENTER
            .setRowStrategy(1) //whether strategy is applied to last row. FALSE by default
            .withLastRow(true)
            .build()
        selectorAdapter.viewEventCallback = object : ItemViewClickListener() {
            override fun onEvent(event: String?, obj1: Any?, obj2: Any?) {
                // Only the `limited30` event is handled, by showing the maximum-reached toast; any
                // other event is ignored.
                if (event == "limited30") {
                    showToast(getString(R.string.You_ve_reached_the_maximum_number_of_interests_allowed))
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_interest_selector).layoutManager = selectLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_interest_selector).adapter = selectorAdapter

        // 已选择
        selectedAdapter = InterestSelectedAdapter()
        // The chosen chips allow at most 3 per row, and the row strategy is not applied to the
        // last row.
        val selectedLayoutManager = ChipsLayoutManager.newBuilder(requireContext())
            //set vertical gravity for all items in a row. Default = Gravity.CENTER_VERTICAL
            .setChildGravity(Gravity.CENTER_VERTICAL)
            //whether RecyclerView can scroll. TRUE by default
            .setScrollingEnabled(true)
            //set relative gravity for all items in a row. Default = Gravity.START
            .setGravityResolver { Gravity.START }
            //layout direction (horizontal)
            .setOrientation(1)
            //row strategy for views in completed row, could be STRATEGY_DEFAULT, STRATEGY_FILL_VIEW,
            //STRATEGY_FILL_SPACE or STRATEGY_CENTER
            .setRowStrategy(1)
            //whether strategy is applied to last row. FALSE by default
            .withLastRow(false)
            //set maximum views count in a particular row
            .setMaxViewsInRow(3)
            .build()
        selectedAdapter.viewEventCallback = object : ItemViewClickListener() {
            override fun onEvent(event: String?, obj1: Any?, obj2: Any?) {
                // `obj1` carries the id of the chip to remove. The map is changed in place and the
                // same instance is posted; LiveData still dispatches it. The observer then sees a
                // smaller size and does a full refresh.
                val id = obj1 as String
                selectedInterestLive.value?.run {
                    remove(id)
                    selectedInterestLive.postValue(this)
                }
            }

        }
        requireView().findViewById<RecyclerView>(R.id.rv_interest_selected).layoutManager = selectedLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_interest_selected).adapter = selectedAdapter
        // 动态调整已选择Interests的Recycleview的高度
        requireView().findViewById<RecyclerView>(R.id.rv_interest_selected).addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val height = bottom - top
            Xlog.d("addOnLayoutChangeListener(): height = [${height}], left = [${left}], top = [${top}], right = [${right}], bottom = [${bottom}], oldLeft = [${oldLeft}], oldTop = [${oldTop}], oldRight = [${oldRight}], oldBottom = [${oldBottom}]")
            // Bottom padding is the view height minus 100dp. For example, a 300dp-tall list gets
            // 200dp of bottom padding, which leaves a 100dp band for chips, with 30dp on each
            // side.
            requireView().findViewById<RecyclerView>(R.id.rv_interest_selected).setPadding(
                view.context.dp(30),
                0,
                view.context.dp(30),
                height - view.context.dp(100)
            )
        }
    }

    /**
     * Consumes the back key by returning true and shows the same confirmation as the X icon.
     */
    override fun onBackPressed(): Boolean {
        clickX()
        return true
    }
}
