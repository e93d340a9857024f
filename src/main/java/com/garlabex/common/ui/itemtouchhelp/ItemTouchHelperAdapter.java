/*
 * Callback contract through which drag and swipe gestures move or remove list items.
 */
package com.garlabex.common.ui.itemtouchhelp;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
