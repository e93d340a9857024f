/*
 * Callback contract for asking that a drag begin for a given view holder.
 */
package com.garlabex.common.ui.itemtouchhelp;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
