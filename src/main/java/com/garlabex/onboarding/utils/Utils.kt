package com.garlabex.onboarding.utils

import android.content.Context
import com.garlabex.common.util.Xlog

object Utils {
    /** Whole text of an asset file (UTF-8), or null when it cannot be read. */
    fun loadAssetTextAsString(ctx: Context, name: String): String? =
        try {
            ctx.assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            Xlog.e("Utils", "loadAssetTextAsString():name = [$name], e = [$e]")
            null
        }
}
