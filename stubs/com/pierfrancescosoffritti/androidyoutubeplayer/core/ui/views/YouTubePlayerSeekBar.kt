// Stand-in for the tree's fork of android-youtube-player (com.pierfrancescosoffritti.androidyoutubeplayer), which is not in the tree or served.
// Part of the player's native UI layout (AypDefaultPlayerUiBinding); the stand-in player uses the web UI.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class YouTubePlayerSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
