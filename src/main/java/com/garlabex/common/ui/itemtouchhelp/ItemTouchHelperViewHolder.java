/*
 * Callback contract letting a view holder react to drag or swipe start and end.
 */
package com.garlabex.common.ui.itemtouchhelp;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
