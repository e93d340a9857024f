/*
 * Builds its layout in code as a vertical column: the common action bar on top, and below it a
 * WebView that loads the contest rules page from the web server. The back icon pops the fragment.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.garlabex.chat.R
import com.garlabex.common.Constants
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar

/**
 * Rules of the weekly TikTok contest, a page of the web server under the common action bar.
 */
class TikTokContestDetailsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Clickable, so taps on this screen are consumed and do not reach the view underneath.
            isClickable = true
            addView(CommonActionBar(context).apply {
                init(R.drawable.ic_back, { popBackStack() }, getString(R.string.TikTok_Video))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 lets the WebView take all the space left under the action
            // bar.
            addView(WebView(context).apply { loadUrl(Constants.WEB_SERVER_URL + "contest/tiktok") },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
