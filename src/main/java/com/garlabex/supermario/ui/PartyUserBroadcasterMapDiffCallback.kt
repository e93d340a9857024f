/*
 * Gives DiffUtil the old and new seat-to-user maps to compare. List positions are turned into map
 * keys by indexing PartyChannelAttributes.KEY_SEAT_ARRAY, so position n always means the seat
 * named at KEY_SEAT_ARRAY[n]. Both sizes come from the maps, so any position below a map's size
 * has to be a valid index into KEY_SEAT_ARRAY.
 */
package com.garlabex.supermario.ui

import androidx.recyclerview.widget.DiffUtil

import com.garlabex.common.contentEqual
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyChannelAttributes
import com.garlabex.supermario.model.PartyUser

import java.util.HashMap

class PartyUserBroadcasterMapDiffCallback(
    var mOldList: HashMap<String?, PartyUser?>,
    var mNewList: HashMap<String?, PartyUser?>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A missing seat key or a null user becomes "", so two empty seats count as the same item.
        val oldList = mOldList[PartyChannelAttributes.KEY_SEAT_ARRAY[oldItemPosition]]?.userId ?: ""
        val newList = mNewList[PartyChannelAttributes.KEY_SEAT_ARRAY[newItemPosition]]?.userId ?: ""
        val result = oldList == newList
        Xlog.d("areItemsTheSame():oldItemPosition = [" + oldItemPosition + "], newItemPosition = [" + newItemPosition + "],result:" + result)
        return result
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The map values are nullable, so contentEqual here receives a nullable receiver and
        // argument.
        val result = mOldList[PartyChannelAttributes.KEY_SEAT_ARRAY[oldItemPosition]].contentEqual(mNewList[PartyChannelAttributes.KEY_SEAT_ARRAY[newItemPosition]])
        Xlog.d("areContentsTheSame():oldItemPosition = [" + oldItemPosition + "], newItemPosition = [" + newItemPosition + "],result:" + result)
        return result
    }

}
