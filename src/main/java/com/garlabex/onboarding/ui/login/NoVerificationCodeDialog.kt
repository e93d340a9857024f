/*
 * Shows a centered dialog with an explanatory tips text and a button that dismisses it.
 * onCreateView removes the title and makes the window background transparent before inflating.
 * onStart sizes the window and fills in the text, and the nullable binding is reached only through
 * safe calls.
 */
package com.garlabex.onboarding.ui.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.garlabex.common.R
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.onboarding.databinding.DialogNoVerificaitonCodeBinding

class NoVerificationCodeDialog : BaseDialogFragment() {

    /**
     * Can be reassigned before the dialog starts, because onStart copies it into the view.
     */
    var tips: String =
        "Oops,please click on 'Report problem' to help us understand and resolve the " +
                "problem for you. This will allow us to assist you more effectively and ensure your issue is addressed promptly."

    private var binding : DialogNoVerificaitonCodeBinding?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)//可以通过返回键dismiss
        dialog?.setCanceledOnTouchOutside(true)//点击外部可以dismiss
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        binding = DialogNoVerificaitonCodeBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding?.btnGotIt?.setOnClickListener {
            dismiss()
        }
    }


    override fun onStart() {
        context?.let {
            //设置宽度为屏宽减去两边边距
            val params = dialog?.window?.attributes
            // If the display is 1080 px wide and 32 dp comes to 96 px, the dialog is 984 px wide.
            params?.width = PixUtil.getDisplayWidth(it).minus(it.dp(32))
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()

        // Set after super.onStart on every start, replacing any text from the layout.
        binding?.tips?.text = tips
    }
}
