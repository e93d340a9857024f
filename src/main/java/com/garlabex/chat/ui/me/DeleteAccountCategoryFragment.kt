/*
 * Lists account-deletion reasons, lets the user tick any number of them and, on Next, hands the
 * codes of the ticked ones to DeletionContentFragment. The adapter holds the selection state in
 * its categoryList. The adapter callback reads that list after each tap to enable Next only while
 * at least one reason is ticked, and the Next action reads the same list. Back skips any screens
 * in between and returns to the back-stack entry named "SettingsFragment".
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.ui.CommonActionBar
import java.util.UUID

class DeleteAccountCategoryFragment : BaseChatFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_delete_account_category, container, false)
    }

    override fun onBackPressed(): Boolean {
        // Flag 0 pops everything above the "SettingsFragment" entry but keeps that entry itself.
        parentFragmentManager.popBackStack("SettingsFragment", 0)
        return true
    }

    /**
     * Assigned in onActivityCreated; both the Next action and the adapter callback read it, so
     * neither may run before then.
     */
    lateinit var adapter: CategoryAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            null,
            null,
            null,
            null,
            getString(R.string.Next),
            {
                val selectedList = adapter.categoryList.filter { it.isSelected }
                // Only the codes, such as "L101", are passed on, in list order, not the displayed
                // titles.
                val reasonList: List<String> = selectedList.map { it.category }
                addFragment(R.id.container, DeletionContentFragment.newInstance(ArrayList(reasonList)))
            }
        )
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_category)
        rv.layoutManager = LinearLayoutManager(context)
        // Random keys shuffle the order of the reasons; "Other" is always added last
        val categoryMap = hashMapOf<String, FeedbackCategory>()
        categoryMap[UUID.randomUUID().toString()] = FeedbackCategory("L100",getString(R.string.I_want_a_fresh_start))
        categoryMap[UUID.randomUUID().toString()] = FeedbackCategory("L101",getString(R.string.Something_is_broken))
        categoryMap[UUID.randomUUID().toString()] = FeedbackCategory("L102",getString(R.string.I_don_t_like_LMK))
        categoryMap[UUID.randomUUID().toString()] = FeedbackCategory("L103",getString(R.string.Too_many_notifications))
        categoryMap[UUID.randomUUID().toString()] = FeedbackCategory("L104",getString(R.string.App_is_too_complicated))
        categoryMap[UUID.randomUUID().toString()] = FeedbackCategory("L105",getString(R.string.I_have_privacy_safety_concern))
        categoryMap[UUID.randomUUID().toString()] = FeedbackCategory("L106",getString(R.string.I_don_t_want_to_pay))
        val arrs = categoryMap.values.toMutableList()
        arrs.add(FeedbackCategory("L199",getString(R.string.Other)))
        adapter = CategoryAdapter(arrs)
        // With no ticks, for example after the only ticked row is tapped again, the filter is
        // empty and Next is disabled.
        adapter.callback = {
            val selectedList = adapter.categoryList.filter { it.isSelected }
            requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled = selectedList.isNotEmpty()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_category).adapter = adapter
    }
}
