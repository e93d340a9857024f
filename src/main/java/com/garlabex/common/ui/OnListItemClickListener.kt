package com.garlabex.common.ui

/**
 * Click callback for list items.
 * @see ItemViewClickListener
 */
@Deprecated("@ViewEventCallback")
interface OnListItemClickListener {
    /**
     * Marked deprecated. The argument may be null.
     */
    fun onListItemClick(any: Any?)
}
