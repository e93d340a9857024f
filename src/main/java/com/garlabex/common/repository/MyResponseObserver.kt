package com.garlabex.common.repository

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.garlabex.common.util.AppUtil

/**
 * Observer of a MyResponse: hands each response to onResponse, which by default shows the error
 * message of a failed one.
 */
open class MyResponseObserver<T : MyResponse<*>>(private val activity: FragmentActivity?) : Observer<T> {
    override fun onChanged(it: T) {
        onResponse(it)
    }

    open fun onResponse(response: T) {
        if (!response.isSuccess) AppUtil.showToast(response.message, activity)
    }
}
