/*
 * Shows a centred dialog built from an LmkDialogConfig that travels in the fragment arguments.
 * newInstance stores the config in a Bundle, and onCreate reads it back into config. onCreateView
 * inflates the configured layout or the default one. onViewCreated hides each title, message or
 * button whose text is null or empty, fills in the text and colours, and wires each button to its
 * callback followed by dismiss. onStart sets the window width and gravity.
 */
package com.garlabex.chat.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseDialogFragment

class LmkBaseDialog : BaseDialogFragment() {

    companion object {
        /**
         * Bundle key shared by newInstance and onCreate, so both must use this same constant.
         */
        const val PARAMS_CONFIG = "config"

        @JvmStatic
        fun newInstance(lmkDialogConfig: LmkDialogConfig): LmkBaseDialog {
            val frag = LmkBaseDialog()
            val bundle = Bundle()
            bundle.putParcelable(PARAMS_CONFIG, lmkDialogConfig)
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * Set only in onCreate; reading it when the arguments were null throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: LmkDialogConfig

    /**
     * Optional button actions, each run just before the dialog dismisses itself.
     */
    var leftBtnBlock: (() -> Unit)? = null
    var rightBtnBlock: (() -> Unit)? = null
    var middleBtnBlock: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    /**
     * Runs on every teardown of the view, whether from a button, back press or outside touch.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissCallback?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the arguments exist but hold no config under PARAMS_CONFIG.
            config = it.getParcelable(PARAMS_CONFIG)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window features must be requested before content is added, so this runs ahead of
        // inflation.
        dialog?.let {
            //去除Title
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            //点击返回键关闭对话框
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.window?.setBackgroundDrawableResource(R.drawable.shape_white_16)
        }
        val layoutId = config.layoutId
        // A custom layout must contain all five ids used in onViewCreated, or findViewById returns
        // null and the lookups there throw.
        return inflater.inflate(layoutId ?: R.layout.dialog_lmk_base, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A title of null or "" gives GONE, so it takes no space in the layout.
        requireView().findViewById<View>(R.id.tv_title).visibility =
            if (config.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.tv_message).visibility =
            if (config.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.btn_left).visibility =
            if (config.leftBtn.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.btn_right).visibility =
            if (config.rightBtn.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.btn_middle).visibility =
            if (config.middleBtn.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_title).text = config.title
        requireView().findViewById<TextView>(R.id.tv_message).text = config.message
        requireView().findViewById<TextView>(R.id.btn_left).text = config.leftBtn
        requireView().findViewById<TextView>(R.id.btn_right).text = config.rightBtn
        requireView().findViewById<TextView>(R.id.btn_middle).text = config.middleBtn
        // The block runs before dismiss, so leftBtnBlock fires ahead of dismissCallback.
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
        // Colours are strings for Color.parseColor, such as "#FF0000"; an unparseable string
        // throws IllegalArgumentException.
        config.leftBtnColor?.let {
            requireView().findViewById<TextView>(R.id.btn_left)
                .setTextColor(Color.parseColor(it))
        }
        config.rightBtnColor?.let {
            requireView().findViewById<TextView>(R.id.btn_right)
                .setTextColor(Color.parseColor(it))
        }
        config.middleBtnColor?.let {
            requireView().findViewById<TextView>(R.id.btn_middle)
                .setTextColor(Color.parseColor(it))
        }
        config.messageColor?.let {
            requireView().findViewById<TextView>(R.id.tv_message)
                .setTextColor(Color.parseColor(it))
        }
    }

    override fun onStart() {
        dialog!!.window?.attributes?.apply {
            // Takes the screen width minus 80.dp, but never less than 296.dp. If 80.dp is 240 and
            // 296.dp is 888 on a 1000-pixel screen, 760 loses to 888.
            width = maxOf((resources.displayMetrics.widthPixels - 80.dp).toInt(), 296.dp.toInt())
        }
        // Set before super.onStart, which shows the dialog with these attributes.
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }
}
