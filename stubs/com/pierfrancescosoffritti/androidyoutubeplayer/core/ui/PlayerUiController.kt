// Stand-in for the tree's fork of android-youtube-player (com.pierfrancescosoffritti.androidyoutubeplayer), which is not in the tree or served.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui

interface PlayerUiController {
    /** The playing video's position in whole seconds. */
    val videoProgress: Int
    fun setVideoTitle(videoTitle: String)
}
