/*
 * Shows short or long toasts, and returns without showing anything when the context is null or the
 * message is null or empty.
 */
package com.garlabex.common.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToastShort(context: Context?, message: String?) {
        if (null == context || message.isNullOrEmpty()) {
            return
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastLong(context: Context?, message: String?) {
        if (null == context || message.isNullOrEmpty()) {
            return
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

}
