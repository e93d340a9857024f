/*
 * Custom action bar that inflates common_actionbar into itself, adds top padding equal to the
 * status bar height and, when built from XML, fills the title and left icon from attributes.
 * Afterwards callers adjust it through the public init, which only touches the parts whose
 * arguments are non-null, or through the getters and listener setters, which look up the same
 * child views by id on each call.
 */
package com.garlabex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.garlabex.common.R
import com.garlabex.common.getStringId
import com.garlabex.common.util.Xlog

class CommonActionBar : RelativeLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        init(context, attributes)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (null != context) {
            init(context, attrs)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (null != context) {
            init(context, attrs)
        }
    }

    /**
     * Keeps the other three paddings but replaces the top one. Without an AttributeSet, only
     * inflation and padding happen.
     */
    private fun init(context: Context, attributes: AttributeSet? = null) {
        // leave room for the status bar above the action bar
        setPadding(paddingLeft, getStatusBarHeight(), paddingRight, paddingBottom)
        LayoutInflater.from(context).inflate(R.layout.common_actionbar, this)
        if (null != attributes) {
            val attr = context.obtainStyledAttributes(attributes, R.styleable.CommonActionBar)
            val titleString = attr.getString(R.styleable.CommonActionBar_title)
            if (null != titleString) {
                try {
                    // The title is first tried as a resource name, so "Edit Profile" becomes
                    // "Edit_Profile" and is resolved through getStringId and getString. If that
                    // throws, the raw text is shown instead.
                    findViewById<TextView>(R.id.tv_title).text = context.getString(context.getStringId(titleString.replace(" ", "_")))
                }catch (tx: Exception) {
                    tx.printStackTrace()
                    findViewById<TextView>(R.id.tv_title).text = titleString
                }

            }
            // Falls back to ic_back when the left attribute is absent.
            val leftIcon = attr.getResourceId(R.styleable.CommonActionBar_left, R.drawable.ic_back)
            findViewById<ImageView>(R.id.iv_actionbar_left).setImageResource(leftIcon)
            attr.recycle()
        }
    }

    /**
     * Icons are only ever made visible here, never hidden. rightBtnEnable is applied on every
     * call, so calling init without it disables the right text button even if it was enabled
     * before.
     */
    fun init(@DrawableRes leftIcon: Int? = null,
             onLeftClickListener:OnClickListener? = null,
             title: String? = null,
             @DrawableRes rightIcon: Int? = null,
             rightText: String? = null,
             onRightClickListener:OnClickListener? = null,
             rightBtnEnable: Boolean = false) {
        leftIcon?.let {
            findViewById<ImageView>(R.id.iv_actionbar_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_actionbar_left).setImageResource(it)
        }

        onLeftClickListener?.let {
            findViewById<ImageView>(R.id.iv_actionbar_left).setOnClickListener(onLeftClickListener)
        }
        title?.let {
            findViewById<TextView>(R.id.tv_title).text = it
        }
        rightIcon?.let {
            findViewById<ImageView>(R.id.iv_actionbar_right).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_actionbar_right).setImageResource(it)
        }
        rightText?.let {
            findViewById<TextView>(R.id.btn_actionbar_right).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_actionbar_right).text = it
        }

        // Goes through setOnRightClickListener so both the right text button and the right icon
        // get the listener.
        onRightClickListener?.let {
            setOnRightClickListener(it)
        }

        findViewById<TextView>(R.id.btn_actionbar_right).isEnabled = rightBtnEnable
    }

    fun getRightButton(): TextView {
        return findViewById(R.id.btn_actionbar_right)
    }

    fun getLeftView(): ImageView {
        return findViewById(R.id.iv_actionbar_left)
    }

    fun getRightView(): ImageView {
        return findViewById(R.id.iv_actionbar_right)
    }

    fun getTitleView(): TextView {
        return findViewById(R.id.tv_title)
    }

    // Property forms of the four getters above.
    val rightButton: TextView @JvmName("rightButtonView") get() = getRightButton()
    /**
     * Each of these getters gets a JvmName because its default JVM name, such as getLeftView,
     * would clash with the explicit function of the same signature.
     */
    val leftView: ImageView @JvmName("leftViewView") get() = getLeftView()
    val rightView: ImageView @JvmName("rightViewView") get() = getRightView()
    val titleView: TextView @JvmName("titleViewView") get() = getTitleView()

    fun setOnLeftIconClickListener(onLeftClickListener: OnClickListener?) {
        findViewById<ImageView>(R.id.iv_actionbar_left).setOnClickListener(onLeftClickListener)
    }

    /**
     * Passing null clears the listener on both right-side views.
     */
    fun setOnRightClickListener(onClickListener: OnClickListener?) {
        findViewById<TextView>(R.id.btn_actionbar_right).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.iv_actionbar_right).setOnClickListener(onClickListener)
    }

    /**
     * If the platform status_bar_height dimension is not found, the identifier is 0, so the result
     * and the added padding are both 0.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        Xlog.d("CommonActionBar", "getStatusBarHeight():$result")
        return result
    }
}
