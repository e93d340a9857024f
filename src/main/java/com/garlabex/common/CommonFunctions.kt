/*
 * Top-level functions that forward to the extension helpers in ViewExt.kt, for callers such as
 * Java that cannot use extension syntax. A few read display metrics or resources directly instead
 * of forwarding.
 */
package com.garlabex.common

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView

// Plain-call forms of the shared helpers (extension forms are in ViewExt.kt).

fun setVisibility(view: View, visible: Boolean) = view.setVisibility(visible)

fun setMiniAvatarUrl(view: SimpleDraweeView, url: String?) = view.setMiniAvatarUrl(url)

fun setImageUrlResized(view: SimpleDraweeView, url: String?, w: Int, h: Int) = view.setImageUrlResized(url, w, h)

fun getDp(value: Int): Float = value.dp

/**
 * Unlike the Int form, this keeps the fraction: 2.5 at density 2 gives 5.0.
 */
fun getDp(value: Float): Float = value * android.content.res.Resources.getSystem().displayMetrics.density

fun dp(context: Context, value: Int): Int = context.dp(value)

fun contentEqual(a: Any?, b: Any?): Boolean = a contentEqual b

fun getStringId(context: Context, name: String): Int = context.getStringId(name)

fun widthPixels(context: Context): Int = context.resources.displayMetrics.widthPixels

fun heightPixels(context: Context): Int = context.heightPixels()

fun getStatusBarHeight(context: Context): Int {
    // Looks up the platform's status-bar dimension by name. getIdentifier returns 0 when the name
    // is absent, so the result is then 0.
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun to2places(n: Int): String = if (n < 10) "0$n" else n.toString()
