/*
 * Shows the album step with its own layout, where the user either skips or continues. Tapping skip
 * logs a tracking event and calls checkRemoteFirstWestVpn(). Tapping next calls the inherited
 * done(). checkNextEnable shows exactly one of the two buttons, depending on whether the adapter
 * holds items.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.util.Tracker

open class MiniOnboardingAlbumSkipFragment() : MiniOnboardingAlbumFragment() {
    companion object {
        @JvmStatic
        fun newInstance(config: AlbumConfig): MiniOnboardingAlbumSkipFragment {
            val args = Bundle()
            args.putParcelable("PARAMS_1", config)
            val fragment = MiniOnboardingAlbumSkipFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mini_onboarding_album_skip, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            Tracker.logEvent("swipe_img_upload_skip")
            checkRemoteFirstWestVpn()
        }
        requireView().findViewById<TextView>(R.id.btn_next).setOnClickListener {
            done()
        }
    }

    override fun checkNextEnable() {
        // With no items, skip is visible and next is gone. With one or more items, it is the
        // reverse.
        requireView().findViewById<View>(R.id.tv_skip).visibility = if (adapter.mItems.isEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.btn_next).visibility = if (adapter.mItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Returning true reports the back press as handled, so back never leaves this step.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
