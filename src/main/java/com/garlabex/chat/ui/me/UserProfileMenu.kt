/*
 * Collects profile actions that run against a hosting fragment: copying or sharing a profile url
 * and reporting a user. Each one uses the fragment for its context, toasts or activity launches.
 * Reporting builds a ReportRequest that includes the signed-in user's id and hands it to
 * ReportUserUtil.
 */
package com.garlabex.chat.ui.me

import android.content.ActivityNotFoundException
import android.content.Intent

import com.garlabex.chat.R
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.ClipboardUtil
import com.garlabex.common.util.Tracker

object UserProfileMenu {
    fun copyLink(user: UserProfile, baseFragment: BaseFragment) {
        // context!! throws if the fragment is not attached when this is called.
        ClipboardUtil.copyTextToClipboard(baseFragment.context!!, user.profileUrl)
        baseFragment.showToast(baseFragment.getString(R.string.Link_copied))
    }

    fun shareToApps(postUser: UserProfile, baseFragment: BaseFragment) {
        val strPost = ("" + postUser.profileUrl)
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, strPost)
            type = "text/plain"
        }

        try {
            baseFragment.startActivity(sendIntent)
            // send intent
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun reportPostUser(
            userId: String,
            baseFragment: BaseFragment,
            reportSuccessCallback: (() -> Unit)? = null
    ) {
        // After a report, the callback logs report_user and then runs the optional caller
        // callback, which UserProfileFragment uses to pop its screen.
        ReportUserUtil.report(baseFragment,
                ReportRequest(
                        CommonModule.getUserId(),
                        userId,
                        userId,
                        "user"
                ), reportCallback =  {
                Tracker.logEvent("report_user")
                reportSuccessCallback?.invoke()
            }
        )
    }
}
