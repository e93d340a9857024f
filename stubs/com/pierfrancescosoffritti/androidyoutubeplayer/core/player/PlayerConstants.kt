// Stand-in for the tree's fork of android-youtube-player (com.pierfrancescosoffritti.androidyoutubeplayer), which is not in the tree or served.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

class PlayerConstants {
    enum class PlayerState { UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED }

    enum class PlaybackQuality { UNKNOWN }

    enum class PlaybackRate { UNKNOWN }

    enum class PlayerError { UNKNOWN }
}
