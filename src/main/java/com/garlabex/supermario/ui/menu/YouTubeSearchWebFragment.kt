/*
 * Shows a YouTube mobile page in a WebView so the user can browse and pick a video for the party
 * room. The start URL comes from the fragment arguments and is loaded once the activity exists,
 * and all link navigation stays inside the WebView. On each history change a WebViewClient
 * callback does three things: on a watch page it stores the video ids and shows the play button,
 * otherwise it hides the button, and it refreshes the back and forward buttons. Pressing play
 * fetches video details through YoutubeRemote, turns the first result into a PartyVideo and passes
 * it to selectVideo. Cancel, or a back press with no web history left, pops the back stack.
 */
package com.garlabex.supermario.ui.menu

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE

import com.garlabex.chat.R
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.PartyVideo
import com.garlabex.supermario.remote.YoutubeRemote
import com.garlabex.supermario.remote.YoutubeTrendingResponse
import kotlinx.android.synthetic.main.fragment_party_youtube_web.*

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class YouTubeSearchWebFragment : BaseYoutubeListFragment() {

    private var webUrl: String? = null
    private var title: String? = null
    /**
     * Filled from the v query parameters of the current watch page and sent as the id list when
     * play is pressed; it stays empty until a watch page is visited.
     */
    var videoIds: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            webUrl = it.getString(ARG_PARAM1)
            title = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_youtube_web, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        web_view.settings.javaScriptEnabled = true
        web_view.settings.setGeolocationEnabled(true)
        web_view.isSoundEffectsEnabled = true

        web_view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Xlog.d("onPageStarted():view = [$view], url = [$url], favicon = [$favicon]")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A missing request or URL becomes an empty string, which is still passed to
                // loadUrl.
                val newurl = request?.url?.toString() ?: ""
                Xlog.d("shouldOverrideUrlLoading():view = [$view], request = [$request], newurl = [$newurl]")
                // Loading the URL in this same view and returning true keeps every link inside the
                // WebView instead of letting the system open it elsewhere.
                view?.loadUrl(newurl)
                return true
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                Xlog.d("doUpdateVisitedHistory():view = [$view], url = [$url], isReload = [$isReload]")
                // The play button is only offered on a video watch page
                if (url?.startsWith("https://m.youtube.com/watch?v=") == true) {
                    // getQueryParameters returns every v value, so watch?v=abc gives [abc] and a
                    // URL with two v parameters gives both.
                    videoIds = Uri.parse(url).getQueryParameters("v")
                    btn_play.visibility = View.VISIBLE
                } else {
                    btn_play.visibility = View.GONE
                }

                Xlog.d("doUpdateVisitedHistory():web_view?.canGoBack() = [${web_view?.canGoBack()}]")
                Xlog.d("doUpdateVisitedHistory():web_view?.canGoForward() = [${web_view?.canGoForward()}]")

                // Recomputed on every history change, so the buttons stay correct after back and
                // forward taps as well as after link clicks.
                btn_backward.isEnabled = web_view?.canGoBack() == true
                btn_forward.isEnabled = web_view?.canGoForward() == true
            }
        }

        // Without a URL argument the WebView stays blank.
        webUrl?.let {
            web_view.loadUrl(it)
        }

        btn_play.setOnClickListener {
            showLoading()
            YoutubeRemote.youtubeAPI.getVideoInfo(id = videoIds).enqueue(object :
                BaseCallback<YoutubeTrendingResponse>() {
                override fun onSuccess(data: YoutubeTrendingResponse?) {
                    super.onSuccess(data)
                    // Each returned item becomes a PartyVideo tagged with the room id from
                    // partyViewModel, with its duration text converted by
                    // YoutubeRemote.getDuration.
                    val videoList = data?.items?.map {
                        PartyVideo(
                            videoId = it.id,
                            roomId = partyViewModel.roomId,
                            videoTitle = it.snippet?.title,
                            cover = it.snippet?.thumbnails?.high?.url,
                            channel = it.snippet?.channelTitle,
                            duration = YoutubeRemote.getDuration(it.contentDetails?.duration),
                            viewCount = it.statistics?.viewCount
                        )
                    }
                    // Only the first item is used; a null or empty list hides the loading state
                    // and shows a toast instead.
                    videoList?.firstOrNull()?.let { selectVideo(it) } ?: run { hideLoading(); showToast() }
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                }
            })
        }

        btn_backward.setOnClickListener {
            if (web_view.canGoBack())
                web_view.goBack()
        }

        btn_forward.setOnClickListener {
            if (web_view.canGoForward())
                web_view.goForward()
        }

        tv_cancel.setOnClickListener {
            cancel()
        }
    }

    /**
     * The press is always reported as handled: it steps back through web history when it can,
     * otherwise it leaves the search screens.
     */
    override fun onBackPressed(): Boolean {
        if (web_view?.canGoBack() == true)
            web_view.goBack()
        else {
            cancel()
        }
        return true
    }

    private fun cancel() {
        // Pops the entry named YoutubeSearchFragment together with every entry above it.
        parentFragmentManager.popBackStack("YoutubeSearchFragment", POP_BACK_STACK_INCLUSIVE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView when the view hierarchy goes away, and ?. skips the call if the
        // view is already gone.
        web_view?.destroy()
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @param webUrl URL loaded into the web view.
         * @param title Title of the page.
         * @return A new instance of fragment YouTubeSearchWebFragment.
         */
        @JvmStatic
        fun newInstance(webUrl: String, title: String = "Search YouTube") =
            YouTubeSearchWebFragment().apply {
                // The URL and title go into the arguments bundle so they survive fragment
                // recreation and are read back in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, webUrl)
                    putString(ARG_PARAM2, title)
                }
            }
    }
}
