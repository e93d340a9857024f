/*
 * Base RecyclerView holder that keeps the item view's Context for binding.
 */
package com.garlabex.common.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

    var context: Context = mView.context

}
