/*
 * Shows a gift either as an SVGA animation or as a still image, inflating item_party_gift in every
 * constructor that receives a non-null context. bindGift stores the gift and switches which of the
 * two child views is visible. SVGA gifts are decoded from a local file found by SvgaFileManager
 * and start playing once parsing completes. The stored gift is bound again whenever the view is
 * attached to a window, so a gift set before attachment is shown at that point.
 */
package com.garlabex.supermario.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.ui.gift.SvgaFileManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.io.FileInputStream

class PartyGiftView : RelativeLayout {

    /**
     * Set by init; stays null when a constructor got a null context, so the safe calls on it then
     * do nothing.
     */
    var svgaFrame: SVGAImageView? = null
    val svgaParser = SVGAParser.shareParser()
    var gift: Gift? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Xlog.d("onAttachedToWindow():")
        // Binding again restarts the SVGA decode and animation each time the view is attached.
        gift?.let { bindGift(it) }
    }

    private fun init(context: Context, attributes: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(R.layout.item_party_gift, this)
        svgaFrame = findViewById(R.id.svga_frame)
    }

    fun bindGift(gift: Gift) {
        this.gift = gift
        // Only type 1 with format exactly "SVGA" takes the animation path; for example, type 1
        // with "PNG" or type 2 with "SVGA" shows imageUrl as a still image.
        if (gift.giftType == 1 && gift.giftFormat == "SVGA") {
            val fresco = findViewById<SimpleDraweeView>(R.id.iv_frame)
            fresco.visibility = View.GONE
            svgaFrame?.visibility = View.VISIBLE
            playGiftSvgaAnimation(gift)
        } else {
            svgaFrame?.visibility = View.GONE

            val fresco = findViewById<SimpleDraweeView>(R.id.iv_frame)
            fresco.visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(R.id.iv_frame).setAvatarUrl(gift.imageUrl)
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        init(context, attributes)
    }

    constructor(context: Context?, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context, attributes, defStyleAttr
    ) {
        if (context == null) {
            return
        }
        init(context, attributes)
    }

    constructor(
        context: Context?, attributes: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attributes, defStyleAttr, defStyleRes) {
        if (context == null) {
            return
        }
        init(context, attributes)
    }

    private fun playGiftSvgaAnimation(gift: Gift) {
        val svgaFile = SvgaFileManager.getSvgaFile(context, gift)
        // When the file is not on disk nothing plays and the still image stays hidden, so the view
        // shows neither.
        if (svgaFile.exists()) {
            svgaParser.init(context)
            svgaParser.decodeFromInputStream(
                FileInputStream(svgaFile),
                svgaFile.name,
                object : SVGAParser.ParseCompletion {
                    // The decoded entity must be set before starting, or there is nothing to play.
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaFrame?.setVideoItem(videoItem)
                        svgaFrame?.startAnimation()
                    }

                    override fun onError() {

                    }
                },
                true
            )
        }
    }
}
