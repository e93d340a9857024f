/*
 * The two blocks live only in fields, so callers set them on this instance before showing it. A
 * block left null makes its button just close the dialog. Both blocks are optional, and each runs
 * at most once per tap or cancel.
 */
package com.garlabex.onboarding.ui.login

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garlabex.onboarding.R

/**
 * Asks whether to skip phone verification: confirm runs the confirm block, cancel (button, back or
 * outside tap) the cancel block.
 */
class VerificationSkipDialog : DialogFragment() {
    private var cancelBlock: (() -> Unit)? = null
    private var confirmBlock: (() -> Unit)? = null

    fun setCancelBlock(block: () -> Unit) {
        cancelBlock = block
    }

    fun setConfirmBlock(block: () -> Unit) {
        confirmBlock = block
    }

    /**
     * The dialog is built in onCreateDialog, so each creation reads the blocks' current values
     * when a button is tapped.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.Are_you_sure)
            .setPositiveButton(R.string.skip) { _, _ -> confirmBlock?.invoke() }
            .setNegativeButton(R.string.Cancel) { _, _ -> cancelBlock?.invoke() }
            .create()

    /**
     * Back presses and taps outside cancel the dialog and come here. The two buttons dismiss it
     * through their own listeners instead.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelBlock?.invoke()
    }

    companion object {
        @JvmStatic
        fun newInstance() = VerificationSkipDialog()
    }
}
