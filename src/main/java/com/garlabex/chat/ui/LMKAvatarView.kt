/*
 * An avatar widget that shows a user's picture with an optional decorative frame, which is either
 * a static image or an SVGA animation, or shows a single-letter badge for anonymous users. Each
 * setUserProfile overload maps a different user type into an LMKAvatarProfile and passes it to
 * bindAvatarInfo. bindAvatarInfo stores the profile and switches three overlay views on or off.
 * onAttachedToWindow binds the stored profile again. SVGA frames are played from a per-frame file
 * in the app's files directory; if that file is missing, a download is queued and nothing plays on
 * that call.
 */
package com.garlabex.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.remote.DownloadWorkManager
import com.garlabex.chat.remote.bean.Visitor
import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.feed.Creator
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.Follower
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.LMKProfile
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import java.util.Locale

/**
 * avatar bean:
 * avatar frame: url, giftFormat(Svga、Image), isActive
 */
class LMKAvatarView : RelativeLayout {
    /**
     * One shared parser instance; playGiftSvgaAnimation calls init(context) on it before each
     * decode.
     */
    val svgaParser = SVGAParser.shareParser()
    /**
     * Looks up iv_real_avatar on every access, so it returns the view only after init has inflated
     * the layout.
     */
    val avatarView: SimpleDraweeView
        get() {
            return findViewById(R.id.iv_real_avatar)
        }
    val svgaView: SVGAImageView?
    get() {
        return svgaFrame
    }
    /**
     * Set only by bindAvatarInfo; onAttachedToWindow checks isInitialized first, so attaching
     * before any profile is bound does nothing.
     */
    lateinit var avatarProfile: LMKAvatarProfile
    /**
     * Assigned in init; stays null if the inflated layout has no svga_frame or if init never ran.
     */
    var svgaFrame: SVGAImageView? = null
    constructor(context: Context): super(context) {
        init(context, null)
    }

    constructor(context: Context, attributes: AttributeSet): super(context,attributes) {
        init(context, attributes)
    }
    /**
     * When context is null, this constructor and the next one skip init, so the layout is never
     * inflated and svgaFrame stays null.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context?.let {
            init(it, attrs)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        context?.let {
            init(it, attrs)
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Xlog.d("onAttachedToWindow():")
        if (this::avatarProfile.isInitialized) {
            bindAvatarInfo(avatarProfile)
        }
    }


    private fun init(context: Context, attributes: AttributeSet?) {
        // Inflates with this view as the root, so the layout's children become direct children of
        // this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_lmk_avatar, this)
        if (attributes != null) {
            // Only views declared in XML reach this block; views created in code keep the layout's
            // own text size and background. Defaults are 16 px text and shape_white_rounded.
            val typedArray = context.obtainStyledAttributes(attributes, R.styleable.HeaderView)
            val textSize = typedArray.getDimension(R.styleable.HeaderView_textSize, 16f)
            val background = typedArray.getResourceId(R.styleable.HeaderView_avatarBackground, R.drawable.shape_white_rounded)
            typedArray.recycle()
            findViewById<TextView>(R.id.tv_anonymous_avatar)?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize
            )
            findViewById<SimpleDraweeView>(R.id.iv_real_avatar)?.setBackgroundResource(background)
        }
        svgaFrame = findViewById(R.id.svga_frame)
    }
    fun setUserProfile(user: UserProfile?) {
        // Only this overload passes an anonymity flag; the others build the profile without one.
        val avatarInfo = LMKAvatarProfile(user?.firstName, user?.avatarUrl, user?.avatarFrame, user?.isAnonymous)
        bindAvatarInfo(avatarInfo)
    }

    fun setUserProfile(user: PartyUser?) {
        val avatarInfo = LMKAvatarProfile(user?.firstName, user?.avatarUrl, user?.avatarFrame)
        bindAvatarInfo(avatarInfo)
    }
    fun setUserProfile(user: Follower?) {
        val avatarInfo = LMKAvatarProfile(user?.firstName, user?.avatarUrl, user?.avatarFrame)
        bindAvatarInfo(avatarInfo)
    }
    fun setUserProfile(user: LMKProfile?) {
        val avatarInfo = LMKAvatarProfile(user?.firstName, user?.avatarUrl, user?.avatarFrame)
        bindAvatarInfo(avatarInfo)
    }

    fun setUserProfile(user: Creator?) {
        val avatarInfo = LMKAvatarProfile(user?.firstName, user?.avatarUrl, user?.avatarFrame)
        bindAvatarInfo(avatarInfo)
    }

    fun setUserProfile(user: Visitor?) {
        val avatarInfo = LMKAvatarProfile(user?.firstName, user?.avatarUrl, user?.avatarFrame)
        bindAvatarInfo(avatarInfo)
    }

    fun previewFrameGift(user: PartyUser?, gift: Gift) {
        // The profile here carries no frame of its own, so the frame built from the gift is the
        // only one that can be shown.
        val avatarInfo = LMKAvatarProfile(user?.firstName, user?.avatarUrl)
        bindAvatarInfo(avatarInfo, AvatarFrame(gift.id, gift.svgaUrl, gift.giftFormat, gift.imageUrl, gift.gemPrice, Long.MAX_VALUE))

    }

    private fun bindAvatarInfo(avatarProfile: LMKAvatarProfile, previewAvatarFrame: AvatarFrame? = null) {
        this.avatarProfile = avatarProfile
        val avatarFrame = avatarProfile.avatarFrame
        // A preview frame takes priority over the profile's own frame.
        val previewFrame = previewAvatarFrame ?: avatarFrame

        findViewById<SimpleDraweeView>(R.id.iv_real_avatar).setAvatarUrl(avatarProfile.avatarUrl)
        // The tag is set to the chosen frame's SVGA URL even for anonymous or image frames, and to
        // null when there is no frame.
        svgaFrame?.tag = previewFrame?.svgaUrl
        if (avatarProfile.isAnonymous == true) {
            findViewById<TextView>(R.id.tv_anonymous_avatar).visibility = VISIBLE
            svgaFrame?.visibility = GONE
            findViewById<SimpleDraweeView>(R.id.iv_frame).visibility = GONE
            // For example, a firstName of "ana" shows "A", uppercased with the default locale.
            findViewById<TextView>(R.id.tv_anonymous_avatar).text = StringUtils.getUnicodeFirstChar(avatarProfile.firstName).uppercase(Locale.getDefault())
        } else {
            // A frame that is not active falls through to the block below that hides every
            // overlay.
            if (previewFrame != null && previewFrame.isActive) {
                // The format check is an exact, case-sensitive string match. An SVGA frame with a
                // null or empty URL also falls through to the hide block.
                if (previewFrame.giftFormat == "Image") {
                    findViewById<TextView>(R.id.tv_anonymous_avatar).visibility = GONE
                    svgaFrame?.visibility = GONE
                    findViewById<SimpleDraweeView>(R.id.iv_frame).visibility = VISIBLE
                    findViewById<SimpleDraweeView>(R.id.iv_frame).setAvatarUrl(previewFrame.imageUrl)
                    // Returning here skips the trailing block that would hide the frame just
                    // shown.
                    return
                }
                else if (previewFrame.giftFormat == "SVGA" && !previewFrame.svgaUrl.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_anonymous_avatar).visibility = GONE
                    findViewById<SimpleDraweeView>(R.id.iv_frame).visibility = GONE
                    svgaFrame?.visibility = VISIBLE
                    playGiftSvgaAnimation(previewFrame)
                    return
                }
            }
            // Reached when there is no frame, the frame is inactive, or its format is not handled.
            findViewById<TextView>(R.id.tv_anonymous_avatar).visibility = GONE
            svgaFrame?.visibility = GONE
            findViewById<SimpleDraweeView>(R.id.iv_frame).visibility = GONE
        }
    }

    // Frames are cached as filesDir/svgas/<id>.svga; download the file when it is not there yet
    private fun playGiftSvgaAnimation(avatarFrame: AvatarFrame) {
        // For example, a frame with id 42 maps to <filesDir>/svgas/42.svga.
        val dir = context.filesDir.absolutePath + "/svgas"
        val destFile = File(dir, "${avatarFrame.id}.svga")
        if (destFile.exists()) {
            svgaParser.init(context)
            val inputStream = FileInputStream(destFile)
            // When parsing finishes, the decoded animation is loaded into svgaFrame and started.
            svgaParser.decodeFromInputStream(inputStream, destFile.name, object: SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaFrame?.setVideoItem(videoItem)
                    svgaFrame?.startAnimation()
                }
                override fun onError() {
                }
            }, true)
        } else {
            // The URL is non-null here because bindAvatarInfo checked it before calling. The file
            // name and folder match the path checked above, so a later bind, for example on
            // reattach, finds the file and plays it.
            DownloadWorkManager.startDownLoadWork(avatarFrame.svgaUrl!!, "${avatarFrame.id}.svga", false, "svgas")
        }
    }
}
