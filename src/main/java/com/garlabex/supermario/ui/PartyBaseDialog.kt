/*
 * Shows a centered dialog with an optional title, an optional message and up to three buttons, all
 * set from one PartyDialogConfig. newInstance packs the texts and colors into the arguments
 * Bundle. onCreate reads them back into config, and onViewCreated uses config to fill the views,
 * hide empty parts and wire the buttons. Callers set the click blocks and dismissCallback on the
 * returned instance. Each button runs its block and then dismisses the dialog, and dismissCallback
 * runs when the view is torn down.
 */
package com.garlabex.supermario.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment

class PartyBaseDialog : BaseDialogFragment() {

    /**
     * Each button click runs its block and then calls dismiss(). A null block means the button
     * only closes the dialog.
     */
    var leftBtnBlock: (() -> Unit)? = null
    var rightBtnBlock: (() -> Unit)? = null
    var middleBtnBlock: (() -> Unit)? = null
    /**
     * Runs from onDestroyView, so it fires after a button click and after a cancel by back press
     * or outside touch.
     */
    var dismissCallback: (() -> Unit)? = null


    override fun onDestroyView() {
        super.onDestroyView()
        dismissCallback?.invoke()
    }

    companion object {
        /**
         * Bundle key that newInstance writes and onCreate reads.
         */
        const val PARAMS_CONFIG = "config"

        @JvmStatic
        fun newInstance(title: String? = null,
                        message: String? = null,
                        leftBtn: String? = null,
                        rightBtn: String? = null,
                        middleBtn: String? = null,
                        leftBtnColor: String? = null,
                        rightBtnColor: String? = null,
                        middleBtnColor: String? = null,
                        messageColor: String? = null
        ): PartyBaseDialog = PartyBaseDialog().apply {
            arguments = Bundle().apply {
                // The constructor takes messageColor third, right after message, which is a
                // different order from the newInstance parameters.
                putParcelable(PARAMS_CONFIG, PartyDialogConfig(title, message, messageColor, leftBtn, rightBtn, middleBtn, leftBtnColor, rightBtnColor, middleBtnColor))
            }
        }
    }

    lateinit var config: PartyDialogConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // config is only assigned when arguments exist. onViewCreated reads it, so create the
            // dialog through newInstance.
            config = it.getParcelable<Parcelable>(PARAMS_CONFIG) as PartyDialogConfig
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets up the dialog window before the content is inflated: no title bar, cancelable by
        // back press and by outside touch, and a rounded white background.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_8)
        }
        return inflater.inflate(R.layout.dialog_audio_room_base, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty text hides the view with GONE, so the layout collapses around it. The
        // same rule applies to the message and to each button.
        requireView().findViewById<TextView>(R.id.tv_title).visibility = if (config.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_message).visibility = if (config.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_left).visibility = if (config.leftBtn.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_right).visibility = if (config.rightBtn.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_middle).visibility = if (config.middleBtn.isNullOrEmpty()) View.GONE else View.VISIBLE
        // This divider follows the opposite rule to the middle button: it is visible only when
        // there is no middle button.
        requireView().findViewById<View>(R.id.line_middle).visibility = if (config.middleBtn.isNullOrEmpty()) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.tv_title).text = config.title
        requireView().findViewById<TextView>(R.id.tv_message).text = config.message
        requireView().findViewById<TextView>(R.id.btn_left).text = config.leftBtn
        requireView().findViewById<TextView>(R.id.btn_right).text = config.rightBtn
        requireView().findViewById<TextView>(R.id.btn_middle).text = config.middleBtn

        requireView().findViewById<TextView>(R.id.btn_left).setOnClickListener {
            leftBtnBlock?.invoke()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btn_right).setOnClickListener {
            rightBtnBlock?.invoke()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btn_middle).setOnClickListener {
            middleBtnBlock?.invoke()
            dismiss()
        }

        // A color is applied only when it is non-null, otherwise the layout default stays.
        // Color.parseColor expects strings such as "#RRGGBB" or "#AARRGGBB".
        config.leftBtnColor?.let { requireView().findViewById<TextView>(R.id.btn_left).setTextColor(Color.parseColor(it)) }
        config.rightBtnColor?.let { requireView().findViewById<TextView>(R.id.btn_right).setTextColor(Color.parseColor(it)) }
        config.middleBtnColor?.let { requireView().findViewById<TextView>(R.id.btn_middle).setTextColor(Color.parseColor(it)) }
        config.messageColor?.let { requireView().findViewById<TextView>(R.id.tv_message).setTextColor(Color.parseColor(it)) }
    }

    override fun onStart() {
        // The width is the screen width minus 80dp. For example, 1080px at density 3.0 gives 1080
        // - 240 = 840px.
        dialog!!.window?.attributes?.width = (resources.displayMetrics.widthPixels - 80 * resources.displayMetrics.density).toInt()
        dialog!!.window?.setGravity(Gravity.CENTER)

        // The window size and gravity are set before super.onStart() shows the dialog.
        super.onStart()
    }

}
