/*
 * Builds a list dialog whose items come from a string-array resource and whose title defaults to a
 * fixed question; tapping an item calls the supplied listener, and Cancel just dismisses.
 */
package com.garlabex.common.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.garlabex.common.R

class ReportReasonListDialog() : DialogFragment() {
    var itemsId: Int = R.array.report_reason_list
    var title: String = "What would you like to report?"
    private var listener: DialogInterface.OnClickListener? = null

    /**
     * The system recreates fragments through the no-arg constructor, so after recreation itemsId,
     * title and listener fall back to their defaults.
     */
    constructor(
        itemsId: Int,
        listener: DialogInterface.OnClickListener,
        title: String? = null
    ) : this() {
        this.listener = listener
        this.itemsId = itemsId
        if (title != null) {
            this.title = title
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity!!.run {
            val builder = AlertDialog.Builder(this)
                .setTitle(this@ReportReasonListDialog.title)
            builder.apply {
                setPositiveButton(
                    "Cancel"
                ) { dialog, id ->
                    dialog.dismiss()
                }
                setItems(itemsId, listener)
            }
            builder.create()
        }
    }
}
