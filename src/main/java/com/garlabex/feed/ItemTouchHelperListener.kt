/*
 * Callbacks fired when an item view at an adapter position is selected and when it is cleared.
 */
package com.garlabex.feed

import android.view.View

interface ItemTouchHelperListener {
    fun onItemSelected(itemView:View,pos : Int)
    fun onItemClear(itemView:View)
}
