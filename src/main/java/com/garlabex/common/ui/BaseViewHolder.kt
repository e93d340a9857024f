/*
 * Base holder for view-binding rows; bind does nothing unless overridden.
 */
package com.garlabex.common.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    open fun bind(position: Int) { /* no-op */ }
}
