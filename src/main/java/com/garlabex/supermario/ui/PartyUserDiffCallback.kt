/*
 * Gives DiffUtil two lists of PartyUser to compare. Rows are matched by position within each list.
 */
package com.garlabex.supermario.ui

import androidx.recyclerview.widget.DiffUtil

import com.garlabex.common.contentEqual
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyUser

class PartyUserDiffCallback(
    var mOldList: MutableList<PartyUser>,
    var mNewList: MutableList<PartyUser>
) : DiffUtil.Callback() {

    init {
        // Logs both list sizes once, when the callback is created.
        Xlog.d("PartyUserDiffCallback() getOldListSize:${getOldListSize()},getNewListSize:${getNewListSize()}")
    }

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Item identity depends only on userId, so the same user at a new index is treated as a
        // move and not as a new row.
        val result = mOldList[oldItemPosition].userId == mNewList[newItemPosition].userId
        Xlog.d("areItemsTheSame():oldItemPosition = [" + oldItemPosition + "], newItemPosition = [" + newItemPosition + "],result:" + result)
        return result
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val result =
            mOldList[oldItemPosition].contentEqual(mNewList[newItemPosition])
        Xlog.d("areContentsTheSame():oldItemPosition = [" + oldItemPosition + "], newItemPosition = [" + newItemPosition + "],result:" + result)
        return result
    }

}
