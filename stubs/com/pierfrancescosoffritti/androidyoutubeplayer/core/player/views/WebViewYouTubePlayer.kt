// Stand-in for the tree's fork of android-youtube-player (com.pierfrancescosoffritti.androidyoutubeplayer), which is not in the tree or served.
// The player. The real one drives YouTube's IFrame API in this WebView; with no network here it loads
// nothing and keeps the playback state itself: load -> BUFFERING, PLAYING; cue -> VIDEO_CUED; play and
// pause; seek; and while playing it reports the current second once a second. The duration is unknown
// without the page, so it never reports ENDED.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.webkit.WebView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class WebViewYouTubePlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs), YouTubePlayer {
    private val listeners = LinkedHashSet<YouTubePlayerListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var videoId: String? = null
    private var state = PlayerState.UNSTARTED
    private var second = 0f
    private var lastTick = 0L
    private val ticker = object : Runnable {
        override fun run() {
            if (state != PlayerState.PLAYING) return
            advance()
            each { it.onCurrentSecond(this@WebViewYouTubePlayer, second) }
            mainHandler.postDelayed(this, 1000)
        }
    }

    fun addListener(listener: YouTubePlayerListener): Boolean = listeners.add(listener)

    fun removeListener(listener: YouTubePlayerListener): Boolean = listeners.remove(listener)

    /** The page is "loaded": every listener registered by then hears onReady. */
    fun initialize() {
        mainHandler.post { each { it.onReady(this) } }
    }

    private fun each(action: (YouTubePlayerListener) -> Unit) = listeners.toList().forEach(action)

    private fun advance() {
        val now = SystemClock.uptimeMillis()
        if (state == PlayerState.PLAYING) second += (now - lastTick) / 1000f
        lastTick = now
    }

    private fun setState(newState: PlayerState) {
        advance()
        if (state == newState) return
        state = newState
        mainHandler.removeCallbacks(ticker)
        each { it.onStateChange(this, newState) }
        if (newState == PlayerState.PLAYING) mainHandler.post(ticker)
    }

    private fun load(videoId: String, startSeconds: Float) {
        this.videoId = videoId
        second = startSeconds.coerceAtLeast(0f)
        lastTick = SystemClock.uptimeMillis()
        each { it.onVideoId(this, videoId) }
    }

    override fun loadVideo(videoId: String, startSeconds: Float) {
        mainHandler.post {
            load(videoId, startSeconds)
            setState(PlayerState.BUFFERING)
            setState(PlayerState.PLAYING)
        }
    }

    override fun cueVideo(videoId: String, startSeconds: Float) {
        mainHandler.post {
            state = PlayerState.UNSTARTED
            load(videoId, startSeconds)
            setState(PlayerState.VIDEO_CUED)
        }
    }

    override fun play() {
        mainHandler.post { if (videoId != null) setState(PlayerState.PLAYING) }
    }

    override fun pause() {
        mainHandler.post { if (state == PlayerState.PLAYING || state == PlayerState.BUFFERING) setState(PlayerState.PAUSED) }
    }

    override fun seekTo(time: Float) {
        mainHandler.post {
            if (videoId == null) return@post
            advance()
            second = time.coerceAtLeast(0f)
            each { it.onCurrentSecond(this, second) }
        }
    }

    fun release() {
        mainHandler.removeCallbacksAndMessages(null)
        listeners.clear()
        state = PlayerState.UNSTARTED
        destroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainHandler.removeCallbacks(ticker)
    }
}
