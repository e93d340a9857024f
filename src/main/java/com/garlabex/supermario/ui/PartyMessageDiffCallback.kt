/*
 * Compares two snapshots of party messages for DiffUtil, matching items by id and then checking
 * their content with contentEqual, and logs each comparison. Both lists are held by reference and
 * read by position, so they must not change while the diff runs.
 */
package com.garlabex.supermario.ui

import androidx.recyclerview.widget.DiffUtil

import com.garlabex.common.contentEqual
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyMessage

class PartyMessageDiffCallback(
    var mOldList: List<PartyMessage>,
    var mNewList: List<PartyMessage>
) :
    DiffUtil.Callback() {

    init {
        Xlog.d("PartyMessageDiffCallback() getOldListSize:$oldListSize,getNewListSize:$newListSize")
    }

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Equal ids mean the same message at a possibly new position; only such pairs are then
        // checked with areContentsTheSame.
        val result = mOldList[oldItemPosition].id == mNewList[newItemPosition].id
        Xlog.d("areItemsTheSame():oldItemPosition = [$oldItemPosition], newItemPosition = [$newItemPosition],result:$result")
        return result
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A false result makes DiffUtil report a change at that position.
        val result =  mOldList[oldItemPosition].contentEqual(mNewList[newItemPosition])
        Xlog.d("areContentsTheSame():oldItemPosition = [$oldItemPosition], newItemPosition = [$newItemPosition],result:$result")
        return result
    }
}
