/*
 * Starts the report flow by adding a ReportReasonFragment for the given request into
 * R.id.container, hosted either by a fragment or by an activity. Both overloads do the same work
 * and differ only in whose addFragment is called.
 */
package com.garlabex.chat.moderation

import com.garlabex.common.R
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment

object ReportUserUtil {

    fun report(
        fragment: BaseFragment,
        reportRequest: ReportRequest,
        reportCallback: (() -> Unit)? = null,
        reportOKCallback: (() -> Unit)? = null
    ) {
        fragment.addFragment(
            R.id.container,
            ReportReasonFragment.newInstance(reportRequest).apply {
                // The callbacks are assigned before the fragment is added, so they are in place by
                // the time the user picks a reason.
                this.reportCallback = reportCallback
                this.reportOKCallback= reportOKCallback
            }
        )
    }

    fun report(
        activity: BaseActivity,
        reportRequest: ReportRequest,
        reportCallback: (() -> Unit)? = null,
        reportOKCallback: (() -> Unit)? = null
    ) {
        activity.addFragment(
            R.id.container,
            ReportReasonFragment.newInstance(reportRequest).apply {
                this.reportCallback = reportCallback
                this.reportOKCallback= reportOKCallback
            }
        )
    }

}
