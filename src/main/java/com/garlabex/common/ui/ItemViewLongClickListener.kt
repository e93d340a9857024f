package com.garlabex.common.ui

import android.view.View
import com.garlabex.common.R
import com.garlabex.common.util.Xlog

/**
 * Reads the same tags as ItemViewClickListener and also passes the view itself.
 */
abstract class ItemViewLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        Xlog.d("onLongClick():v = [$v]")
        onEvent(
            v,
            v?.getTag(R.id.tag_event) as String?,
            v?.getTag(R.id.tag_param1),
            v?.getTag(R.id.tag_param2)
        )
        // Always consumes the long press, so the view does not also receive a click.
        return true
    }

    /**
     *
     * @param event event name
     * @param param1 first parameter (optional)
     * @param param2 second parameter (optional)
     */
    abstract fun onEvent(view: View?, event: String?, param1: Any? = null, param2: Any? = null)
}
