// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): an ImageView that steps through
// the frames of an SVGAVideoEntity on a Handler, honouring loops (0 = endless) and clearsAfterStop,
// and reports onStep/onRepeat/onFinished to the callback. Nothing is drawn.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Frames advance by Handler posts every 1000/fps ms, which is 50 ms with the entity's fixed 20
 * fps, and the animation is never rendered into the view: unlike the real view, only the
 * clearsAfterStop clearing ever changes its image.
 */
class SVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    var loops: Int = 0
    var clearsAfterStop: Boolean = true
    // Callers use both `callback = ...` and `setCallback(...)`.
    var callback: SVGACallback? = null
        @JvmName("assignCallback") set

    fun setCallback(callback: SVGACallback?) {
        this.callback = callback
    }

    private var videoItem: SVGAVideoEntity? = null
    private var frame = 0
    private var loopCount = 0
    private val ticker = Handler(Looper.getMainLooper())
    private val step = object : Runnable {
        override fun run() {
            val item = videoItem ?: return
            callback?.onStep(frame, (frame + 1).toDouble() / item.frames)
            frame++
            if (frame < item.frames) {
                ticker.postDelayed(this, 1000L / item.fps)
                return
            }
            loopCount++
            if (loops > 0 && loopCount >= loops) {
                ticker.removeCallbacks(this)
                if (clearsAfterStop) setImageDrawable(null)
                callback?.onFinished()
            } else {
                frame = 0
                callback?.onRepeat()
                ticker.postDelayed(this, 1000L / item.fps)
            }
        }
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        ticker.removeCallbacks(step)
        this.videoItem = videoItem
        frame = 0
    }

    fun startAnimation() = stepToFrame(0, true)

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        val item = videoItem ?: return
        ticker.removeCallbacks(step)
        this.frame = frame.coerceIn(0, item.frames - 1)
        loopCount = 0
        if (andPlay) ticker.post(step) else callback?.onStep(this.frame, (this.frame + 1).toDouble() / item.frames)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ticker.removeCallbacks(step)
    }
}
