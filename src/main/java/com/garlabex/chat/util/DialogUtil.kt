/*
 * Builds and shows a native AlertDialog in one call, adding the title, message and each button
 * only when its text is given. Each button dismisses the dialog before running its optional
 * callback. The button colours are set in a show listener because the dialog's buttons exist only
 * once it is shown.
 */
package com.garlabex.chat.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color

object DialogUtil {
    fun showAlertDialog(context: Context,
                        title:String? = null,
                        message:String? = null,
                        positive:String? = null, positiveCallback:(()->Unit)? = null,
                        negative:String? = null, negativeCallback:(()->Unit)? = null
                        )
    {
        val builder = AlertDialog.Builder(context)
        title?.run {
            builder.setTitle(title)
        }

        message?.run {
            builder.setMessage(message)
        }

        // A positive callback passed without positive text is never used, since no button is added
        // to trigger it.
        positive?.run {
            builder.setPositiveButton(this) { dialog, _ ->
                dialog.dismiss()
                positiveCallback?.invoke()
            }
        }

        negative?.run {
            builder.setNegativeButton(this) { dialog, _ ->
                dialog.dismiss()
                negativeCallback?.invoke()
            }
        }

        val dialog: AlertDialog = builder.create()
        dialog.setOnShowListener {
            val btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // The colours are fixed ARGB values, so callers cannot change them.
            btnPositive.setTextColor(Color.parseColor("#FFFE3A35"))

            val btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            btnNegative.setTextColor(Color.parseColor("#FF007AFF"))
        }
        dialog.show()

    }
}
