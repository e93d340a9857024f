/*
 * Shows a list dialog whose rows come from an array resource and sends the clicked row to the
 * given listener.
 */
package com.garlabex.common.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ItemSelectorDialog : DialogFragment {

    private var itemsId: Int? = null
    private var listener: DialogInterface.OnClickListener? = null

    /**
     * When itemsId is null, as it is after this constructor, the dialog is built without an item
     * list.
     */
    constructor()

    constructor(itemsId: Int, listener: DialogInterface.OnClickListener) {
        this.itemsId = itemsId
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        if (itemsId != null) {
            builder.setItems(itemsId!!, listener)
        }
        return builder.create()
    }
}
