/*
 * Open MyResponseObserver subclass for any MyResponse type, built from a FragmentActivity.
 */
package com.garlabex.chat.remote.bean

import androidx.fragment.app.FragmentActivity
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.repository.MyResponseObserver

open class ChatResponseObserver<T : MyResponse<*>>(activity: FragmentActivity) :
    MyResponseObserver<T>(activity) {

    /**
     * Adds no behaviour of its own: it only calls the parent's onChanged.
     */
    override fun onChanged(it: T) {
        super.onChanged(it)
    }
}
