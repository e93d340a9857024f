package com.garlabex.common.ui

import android.view.View

/**
 * Long-click callback for list items.
 * @see ItemViewClickListener
 */
interface OnListItemLongClickListener {
    /**
     * Both the view and the payload are nullable.
     */
    fun onListItemLongClick(view: View?, any: Any?)
}
