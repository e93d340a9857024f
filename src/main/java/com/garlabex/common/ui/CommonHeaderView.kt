/*
 * Avatar view that switches between two stacked children: a Fresco SimpleDraweeView for a real
 * image and a TextView showing one character for anonymous users. setUserProfile, setCreator and
 * setRealAvatar each set both visibilities together so that only one of the two shows. The image
 * side falls back to the avatar_placeholder drawable when a creator or URL is missing. A separate
 * camera icon is toggled by setEditable.
 */
package com.garlabex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.common.R
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.feed.Creator
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.StringUtils
import java.util.Locale

/**
 * The view to display a header image.
 * You can show either real image or placeholder; for placeholder, show one character.
 */
class CommonHeaderView: RelativeLayout {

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
     * getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX, and the 16.0f
     * default means 16 raw pixels, not scaled ones. Without attributes, the layout's own text size
     * stays.
     */
    private fun init(context: Context, attributes: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(R.layout.layout_header_view, this)
        if (null != attributes) {
            val attr = context.obtainStyledAttributes(attributes, R.styleable.HeaderView)
            val textSize = attr.getDimension(R.styleable.HeaderView_textSize, 16.0f)
            attr.recycle()

            findViewById<TextView>(R.id.tv_header_anonymous)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }


    /**
     * A null profile shows the image view but sets no image, so whatever it displayed before
     * remains.
     */
    fun setUserProfile(user: UserProfile?) {
        if (null == user) {
            findViewById<SimpleDraweeView>(R.id.iv_real_header).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_header_anonymous).visibility = View.GONE
            return
        }

        // isAnonymous is nullable, and only true selects the letter; null or false loads
        // avatarUrl. The letter is whatever getUnicodeFirstChar returns for firstName, uppercased
        // with the device's default locale.
        if (user.isAnonymous == true) {
            findViewById<SimpleDraweeView>(R.id.iv_real_header).visibility = View.GONE
            findViewById<TextView>(R.id.tv_header_anonymous).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_header_anonymous).text = StringUtils.getUnicodeFirstChar(user.firstName).uppercase(Locale.getDefault())
        } else {
            findViewById<SimpleDraweeView>(R.id.iv_real_header).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_header_anonymous).visibility = View.GONE
            findViewById<SimpleDraweeView>(R.id.iv_real_header).setAvatarUrl(user.avatarUrl)
        }

    }

    fun setEditable(editable: Boolean) {
        if (editable) {
            findViewById<ImageView>(R.id.iv_camera).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_camera).visibility = View.GONE
        }
    }

    /**
     * A null creator and a creator with a null avatarUrl are handled alike: the placeholder
     * drawable is shown instead of loading a URL.
     */
    fun setCreator(user: Creator?) {
        if (null == user?.avatarUrl) {
            findViewById<SimpleDraweeView>(R.id.iv_real_header).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_header_anonymous).visibility = View.GONE
            findViewById<SimpleDraweeView>(R.id.iv_real_header).setImageResource(R.drawable.avatar_placeholder)
            return
        }
        findViewById<SimpleDraweeView>(R.id.iv_real_header).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_header_anonymous).visibility = View.GONE
        findViewById<SimpleDraweeView>(R.id.iv_real_header).setAvatarUrl(user.avatarUrl)

    }

    fun getImageHeader(): SimpleDraweeView {
        return findViewById(R.id.iv_real_header)
    }

    /**
     * Always shows the image side, even for users who would otherwise get a letter. A null URL
     * gives the placeholder.
     */
    fun setRealAvatar(avatarUrl: String?) {
        findViewById<SimpleDraweeView>(R.id.iv_real_header).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_header_anonymous).visibility = View.GONE
        if (null == avatarUrl) {
            findViewById<SimpleDraweeView>(R.id.iv_real_header).setImageResource(R.drawable.avatar_placeholder)
        } else {
            findViewById<SimpleDraweeView>(R.id.iv_real_header).setAvatarUrl(avatarUrl)
        }
    }

}
