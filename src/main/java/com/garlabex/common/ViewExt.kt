/*
 * Extension helpers for image views, visibility, click tags, unit conversion and ViewPager2
 * scrolling. The image helpers build a Fresco request with ResizeOptions so the bitmap is decoded
 * near the target size, and they pass the view's old controller to the builder for reuse.
 * CommonFunctions.kt wraps several of these as plain calls.
 */
package com.garlabex.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.StringUtils

// Extension forms of the shared view/number helpers; the plain-call forms are in CommonFunctions.kt.

fun SimpleDraweeView.setAvatarUrl(url: String?) {
    setImageURI(url)
}

/** Small (thumbnail-sized) avatar. */
@JvmName("setMiniAvatarUrlExt")
fun SimpleDraweeView.setMiniAvatarUrl(url: String?) = setImageUrlResized(url, 96, 96)

@JvmName("setImageUrlResizedExt")
fun SimpleDraweeView.setImageUrlResized(url: String?, w: Int, h: Int) {
    // A null or empty URL clears the image instead of being parsed.
    if (url.isNullOrEmpty()) {
        // The cast picks the Uri overload of setImageURI; a bare null would match the String
        // overload too.
        setImageURI(null as Uri?)
        return
    }
    // Decodes near w x h, for example 96 x 96 for a mini avatar, rather than at the full source
    // size.
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        .setResizeOptions(ResizeOptions(w, h)).build()
    controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(controller).build()
}

/**
 * Shows the image blurred: decoded at [sampling] x [downSampling] px, then box-blurred [mRepeat]
 * times with radius [mAmountOfBlurPixel].
 */
fun SimpleDraweeView.blur(
    url: String?,
    mAmountOfBlurPixel: Int = 25,
    sampling: Int = 100,
    downSampling: Int = 100,
    mRepeat: Int = 3
) {
    // Unlike setImageUrlResized, a null or empty URL leaves the current image in place.
    if (url.isNullOrEmpty()) return
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        .setResizeOptions(ResizeOptions(sampling, downSampling))
        .setPostprocessor(IterativeBoxBlurPostProcessor(mRepeat, mAmountOfBlurPixel))
        .build()
    controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(controller).build()
}

@JvmName("setVisibilityExt")
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Tags read by ItemViewClickListener: the event name and up to two parameters. */
fun View.tagEvent(event: String, value: Any? = null, value2: Any? = null) {
    // Every call sets all three tags, so a missing value clears a tag set earlier.
    setTag(R.id.tag_event, event)
    setTag(R.id.tag_param1, value)
    setTag(R.id.tag_param2, value2)
}

fun View.tagParam1(value: Any?) = setTag(R.id.tag_param1, value)

val Int.dp: Float
    /**
     * Uses the system density and keeps the fraction; the Context.dp form below rounds to an Int.
     */
    @JvmName("intDp") get() = this * Resources.getSystem().displayMetrics.density

@JvmName("intGetDp")
fun Int.getDp(): Float = dp

@JvmName("contextDp")
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("contentEqualExt")
infix fun Any?.contentEqual(other: Any?): Boolean = this == other

@JvmName("contextGetStringId")
fun Context.getStringId(name: String): Int = resources.getIdentifier(name, "string", packageName)

@JvmName("contextHeightPixels")
fun Context.heightPixels(): Int = resources.displayMetrics.heightPixels

fun String.isHttpUrl(): Boolean = StringUtils.isHttpUrl(this)

/**
 * Keeps only digits, so a leading + is dropped; BaseContactsFragment.getNumber keeps it.
 */
fun String.toPurePhoneNumber(): String = filter { it.isDigit() }

/** Badge text: the count, or "99+" above 99. */
fun Int.toRedPointString(): String = if (this > 99) "99+" else toString()

/** Plural ending: "" for one, "s" otherwise. */
fun Int.s(): String = if (this == 1) "" else "s"

fun TextView.bindLmkName(name: String?, isPremium: Boolean) =
    PremiumUtil.bindNameToView(this, name, isPremium = isPremium)

/** Scrolls to [item] by a fake drag animated over [duration] ms. */
fun ViewPager2.setCurrentItemWithDuration(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    // Total distance is the page width times the pages to move: width 1080 from item 0 to item 2
    // gives 2160, and the value is negative when moving back.
    val pxToDrag = pagePxWidth * (item - currentItem)
    var previousValue = 0
    ValueAnimator.ofInt(0, pxToDrag).apply {
        addUpdateListener {
            val currentValue = it.animatedValue as Int
            // Drags by the change since the last frame. The sign is flipped so that a positive
            // total moves toward later items.
            fakeDragBy(-(currentValue - previousValue).toFloat())
            previousValue = currentValue
        }
        addListener(object : AnimatorListenerAdapter() {
            // The fake drag begins before the first fakeDragBy and ends when the animation ends,
            // so the pager settles on a page.
            override fun onAnimationStart(animation: Animator) { beginFakeDrag() }
            override fun onAnimationEnd(animation: Animator) { endFakeDrag() }
        })
        this.interpolator = interpolator
        this.duration = duration
        start()
    }
}
