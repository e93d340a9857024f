// Stand-in for the tree's fork of android-youtube-player (com.pierfrancescosoffritti.androidyoutubeplayer), which is not in the tree or served.
// The fork's player view: it holds a WebViewYouTubePlayer; initializeWithWebUi uses the page's own
// controls (the fork's host/viewer mode is kept in isHost) and follows the host's lifecycle.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController

class YouTubePlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private val player = WebViewYouTubePlayer(context)
    private var initialized = false
    var isHost = false
        private set

    private var videoSecond = 0f
    private var videoTitle = ""
    private val uiController = object : PlayerUiController {
        override val videoProgress: Int get() = videoSecond.toInt()
        override fun setVideoTitle(videoTitle: String) {
            this@YouTubePlayerView.videoTitle = videoTitle
        }
    }

    init {
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player.addListener(object : AbstractYouTubePlayerListener() {
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                videoSecond = second
            }
        })
    }

    /** The web UI's controller: the title it shows and the playing position in whole seconds. */
    fun getPlayerUiController(): PlayerUiController = uiController

    /** handleNetworkEvents would reload the page after a lost connection; there is no page here. */
    fun initializeWithWebUi(listener: YouTubePlayerListener, handleNetworkEvents: Boolean, isHost: Boolean) {
        check(!initialized) { "This YouTubePlayerView has already been initialized." }
        initialized = true
        this.isHost = isHost
        player.addListener(listener)
        player.initialize()
    }

    fun addYouTubePlayerListener(listener: YouTubePlayerListener): Boolean = player.addListener(listener)

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() = player.pause()

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        removeView(player)
        player.release()
    }
}
