package com.garlabex.onboarding.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.onboarding.R

/**
 * Bundle argument keys; private, so only this file can use them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A web page (terms, privacy, guidelines, help) under the common action bar. Links open in the same
 * page; back steps through the page history before leaving the screen.
 */
class WebFragment : BaseFragment() {

    private var webUrl: String? = null
    private var title: String? = null
    private var webView: WebView? = null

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
    ): View {
        val context = inflater.context
        webView = WebView(context).apply { id = R.id.web_view }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(CommonActionBar(context).apply { id = R.id.common_actionbar },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        commonActionBar?.init(title = title)
        webView?.settings?.javaScriptEnabled = true
        // With a client set, followed links load in this WebView instead of a browser.
        webView?.webViewClient = WebViewClient()
        webUrl?.let { webView?.loadUrl(it) }
    }

    override fun onBackPressed(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroy()
        webView = null
    }

    companion object {
        /**
         * @param url page to load
         * @param title action bar title; null or "" leaves it empty
         */
        @JvmStatic
        fun newInstance(url: String, title: String? = null) =
            WebFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, url)
                    putString(ARG_PARAM2, title)
                }
            }
    }
}
