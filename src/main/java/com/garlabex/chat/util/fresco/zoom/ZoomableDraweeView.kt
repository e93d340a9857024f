package com.garlabex.chat.util.fresco.zoom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A SimpleDraweeView that zooms with a pinch or a double tap (1x to 4x) and pans while zoomed.
 * Single taps, long presses and flings are handed to the tap listener.
 */
open class ZoomableDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleDraweeView(context, attrs, defStyle) {

    private val transform = Matrix()
    private var scale = 1f
    private var transX = 0f
    private var transY = 0f
    private var tapListener: GestureDetector.SimpleOnGestureListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = tapListener?.onSingleTapConfirmed(e) ?: false

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomTo(if (scale > 1f) 1f else 2f, e.x, e.y)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            tapListener?.onLongPress(e)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= 1f) return false
            transX -= distanceX
            transY -= distanceY
            applyTransform()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            tapListener?.onFling(e1, e2, velocityX, velocityY) ?: false
    })

    fun setTapListener(listener: GestureDetector.SimpleOnGestureListener) {
        tapListener = listener
    }

    /** Shows [controller]; [previewController], when given, is shown until then. */
    fun setControllers(controller: DraweeController, previewController: DraweeController?) {
        zoomTo(1f, 0f, 0f)
        this.controller = previewController ?: controller
        if (previewController != null) post { this.controller = controller }
    }

    private fun zoomTo(newScale: Float, focusX: Float, focusY: Float) {
        val target = newScale.coerceIn(1f, 4f)
        // Keep the content point under the focus where it is.
        transX = focusX - (focusX - transX) * target / scale
        transY = focusY - (focusY - transY) * target / scale
        scale = target
        applyTransform()
    }

    private fun applyTransform() {
        transX = transX.coerceIn(width - width * scale, 0f)
        transY = transY.coerceIn(height - height * scale, 0f)
        transform.setScale(scale, scale)
        transform.postTranslate(transX, transY)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.concat(transform)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }

    /** How far the zoomed image is panned from its left edge; 0 when not zoomed. */
    public override fun computeHorizontalScrollOffset(): Int = (-transX).toInt()

    /** How far the zoomed image is panned from its top edge; 0 when not zoomed. */
    public override fun computeVerticalScrollOffset(): Int = (-transY).toInt()
}
