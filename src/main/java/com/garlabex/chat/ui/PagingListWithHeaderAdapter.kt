/*
 * Shows a paged list after a fixed number of header rows, with optional footer rows and one
 * trailing loading row. The AsyncPagedListDiffer reports changes in paged-list positions, and the
 * callback in init adds headerCount before passing them to AdapterListUpdateCallback, so
 * RecyclerView gets adapter positions. getItem reverses that shift. Subclasses supply headerCount
 * and can override footerCount; callers pass each new PagedList to submitList and call
 * setLoadingNetworkState to show or hide the loading row.
 */
package com.garlabex.chat.ui

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState

/**
 * 带 Header 的分页列表 Adapter, 列表变化的位置会按 [headerCount] 偏移
 *
 * 如果有多个 Footer 可以重写 [footerCount]
 */
abstract class PagingListWithHeaderAdapter<T>(
        diff: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<ViewHolder>() {

    val adapterCallback = AdapterListUpdateCallback(this)

    var mDiffer: AsyncPagedListDiffer<T>
    /**
     * config must be declared before the init block, because initializers run in declaration order
     * and the init block reads config when it builds the differ.
     */
    var config: AsyncDifferConfig<T> = AsyncDifferConfig.Builder<T>(diff).build()
    var refreshNetworkState: NetworkState? = null
    var loadMoreNetworkState: NetworkState? = null

    init {
        mDiffer = AsyncPagedListDiffer(
                object : ListUpdateCallback {
                    override fun onInserted(position: Int, count: Int) {
                        // With headerCount 2, a differ insert at 0 reaches RecyclerView as an
                        // insert at adapter position 2.
                        adapterCallback.onInserted(position + headerCount, count)
                    }

                    override fun onRemoved(position: Int, count: Int) {
                        adapterCallback.onRemoved(position + headerCount, count)
                    }

                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        adapterCallback.onMoved(fromPosition + headerCount, toPosition + headerCount)
                    }

                    override fun onChanged(position: Int, count: Int, payload: Any?) {
                        adapterCallback.onChanged(position + headerCount, count, payload)
                    }
                }, config)
    }

    /**
     * Gives null for header rows and for rows past the paged items. For example, with headerCount
     * 1 and 10 items, position 0 gives null, position 1 gives item 0 and position 11 gives null.
     */
    open fun getItem(position: Int): T? {
        if (position < headerCount) {
            return null
        }
        val index = position - headerCount
        return if (index < mDiffer.itemCount) mDiffer.getItem(index) else null
    }

    fun submitList(pagedList: PagedList<T>) {
        mDiffer.submitList(pagedList)
    }

    abstract val headerCount: Int

    open val footerCount: Int
        get() = 0

    override fun getItemCount(): Int {
        // For example, 10 items, 1 header, no footers and a loading row give 12.
        return mDiffer.itemCount + (if (hasExtraRow()) 1 else 0) + headerCount + footerCount
    }

    open fun hasExtraRow(): Boolean {
        // The extra row is shown only while the load-more state equals LOADING.
        return loadMoreNetworkState != null && loadMoreNetworkState == NetworkState.LOADING
    }

    /**
     * Checks whether the loading row is visible before and after the state change. It then
     * notifies an insert or a remove at the index after all paged items, headers and footers, or a
     * change when the row stays visible but the state differs.
     */
    open fun setLoadingNetworkState(newNetworkState: NetworkState?) {
        Xlog.d("setLoadingNetworkState():newNetworkState = [$newNetworkState]")
        val previousState: NetworkState? = loadMoreNetworkState
        val hadExtraRow = hasExtraRow()
        loadMoreNetworkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(mDiffer.itemCount + headerCount + footerCount)
            } else {
                notifyItemInserted(mDiffer.itemCount + headerCount + footerCount)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // itemCount already counts the visible loading row, so itemCount - 1 is that row.
            notifyItemChanged(itemCount - 1)
        }
    }

}
