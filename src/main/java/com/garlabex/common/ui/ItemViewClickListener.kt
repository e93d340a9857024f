package com.garlabex.common.ui

import android.view.View
import com.garlabex.common.R

/**
 * Click listener for list item views.
 * <p>
 * Reads the event name from the tag_event tag and the optional parameters from the
 * tag_param1 / tag_param2 tags of the clicked view, then dispatches them to onEvent().
 */
abstract class ItemViewClickListener : View.OnClickListener {

    /**
     *
     * @param event event name
     * @param param1 first parameter (optional)
     * @param param2 second parameter (optional)
     */
    abstract fun onEvent(event: String?, param1: Any? = null, param2: Any? = null)


    /**
     * Unset tags arrive as null, and a null view gives all nulls. tag_event must hold a String, or
     * the cast throws ClassCastException.
     */
    override fun onClick(v: View?) {
        onEvent(
            v?.getTag(R.id.tag_event) as String?,
            v?.getTag(R.id.tag_param1),
            v?.getTag(R.id.tag_param2)
        )
    }
}
