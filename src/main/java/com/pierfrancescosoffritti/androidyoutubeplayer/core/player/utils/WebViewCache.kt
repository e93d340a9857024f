/*
 * Reuses one WebView per key through a single shared instance. Both getters go through getWebView,
 * which under a lock builds the view on first request or detaches the cached one from its old
 * parent. clearCache destroys every cached view and empties the map, so later calls build new
 * ones.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer
import java.util.concurrent.ConcurrentHashMap

class WebViewCache private constructor() {
    private val cache: ConcurrentHashMap<String, WebView> = ConcurrentHashMap()

    fun getYoutubePlayerWebView(context: Context): WebViewYouTubePlayer {
        // The cast holds because getWebView only stores a WebViewYouTubePlayer under YOUTUBE.
        return getWebView(context, YOUTUBE) as WebViewYouTubePlayer
    }

    fun getCommonWebView(context: Context): WebView {
        return getWebView(context, COMMON)
    }

    private fun getWebView(context: Context, key: String): WebView {
        return synchronized(cache) {
            var webView = cache[key]
            if (webView == null) {
                // Built from the application context since the cached view outlives the caller.
                webView = if (key == YOUTUBE) {
                    WebViewYouTubePlayer(context.applicationContext).also {
                        cache[key] = it
                    }
                } else {
                    WebView(context.applicationContext).also {
                        cache[key] = it
                    }
                }
            } else {
                (webView.parent as? ViewGroup)?.removeView(webView)
            }
            webView
        }
    }

    @SuppressLint("NewApi")
    fun clearCache() {
        synchronized(cache) {
            cache.values.forEach { webView ->
                webView.apply {
                    stopLoading()
                    loadUrl("about:blank")
                    // WebView's own clearCache, not this method; true also drops disk files.
                    clearCache(true)
                    clearFormData()
                    removeAllViews()
                    clearHistory()
                    destroy()
                }
            }
            cache.clear()
        }
    }

    companion object {
        @Volatile
        private var instance: WebViewCache? = null
        const val YOUTUBE: String = "YOUTUBE"
        const val COMMON: String = "COMMON"

        fun getInstance(): WebViewCache {
            // Double-checked locking; @Volatile makes the first unlocked read see a fully built
            // instance.
            return instance ?: synchronized(this) {
                instance ?: WebViewCache().also { instance = it }
            }
        }
    }
}
