/*
 * Lets a fragment ask the user why they are reporting something, then sends the report. Each
 * public method shows a reason list from the fragment's parent fragment manager. The tapped
 * position is turned into a fixed reason code and written into the caller's ReportRequest, which
 * is then handed to CommonRepository.reportContent. After that, reportCallback runs. Unless
 * showReportSuccessDialog is false, a thank-you dialog follows, and its OK button runs
 * reportSuccessCallback.
 */
package com.garlabex.common.util

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.garlabex.common.R
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ReportReasonListDialog

/**
 * A stateless object: all data for one report travels through the method arguments and the click
 * lambda.
 */
object ReportUtil {

    /**
     * Reports general content with the default reason list; the title and message defaults only
     * fill the thank-you dialog.
     */
    fun report(
        fragment: BaseFragment,
        reportRequest: ReportRequest,
        reportCallback: (() -> Unit)? = null,
        reportSuccessCallback: (() -> Unit)? = null,
        title: String = "Thank you for contributing to a safer community.",
        message: String = "We heavily rely on people like you to help us moderate our community. Our support team will immediately review this report and take any necessary actions. \uD83D\uDC4D\uD83D\uDE4F",
        showReportSuccessDialog: Boolean = true,
    ) {
        ReportReasonListDialog(R.array.report_new_reason_list, { dialog, which ->
            Xlog.d("report():dialog = [${dialog}], which = [${which}]")
            // The picker is dismissed before the request is sent, so a failure further down still
            // leaves no dialog on screen.
            dialog.dismiss()
            // Reasons are matched by list position alone, so position 4 or any other unlisted
            // index is reported as "Other".
            val reason = when (which) {
                0 -> "Bullying"
                1 -> "Underage"
                2 -> "SexualContent"
                3 -> "HateSpeech"
                else -> "Other"
            }
            // Sets the reason on the caller's own ReportRequest object, so the caller sees this
            // reason on it after the click.
            reportRequest.reason = reason
            CommonRepository.reportContent(reportRequest)
            // Runs after reportContent has been called but before the thank-you dialog, whether or
            // not that dialog is shown.
            reportCallback?.invoke()
            if (showReportSuccessDialog) {
                reportSuccess(fragment, reportSuccessCallback, title, message)
            }
        }).show(fragment.parentFragmentManager, null)
    }

    /**
     * Does the same as report but uses the swipe-profile reason list and its own reason codes.
     */
    fun reportSwipeProfile(
        fragment: BaseFragment,
        reportRequest: ReportRequest,
        reportCallback: (() -> Unit)? = null,
        reportSuccessCallback: (() -> Unit)? = null,
        title: String = "Thank you for contributing to a safer community.",
        message: String = "We heavily rely on people like you to help us moderate our community. Our support team will immediately review this report and take any necessary actions. \uD83D\uDC4D\uD83D\uDE4F",
        showReportSuccessDialog: Boolean = true
    ) {
        ReportReasonListDialog(R.array.swipe_report_reason_list, { dialog, which ->
            Xlog.d("reportSwipeProfile():dialog = [${dialog}], which = [${which}]")
            dialog.dismiss()
            // For example, position 2 gives "FakeProfile" here, while position 2 gives
            // "SexualContent" in report.
            val reason = when (which) {
                0 -> "InappropriateContent"
                1 -> "LooksLikeSpam"
                2 -> "FakeProfile"
                3 -> "Underage"
                else -> "Other"
            }
            reportRequest.reason = reason
            CommonRepository.reportContent(reportRequest)
            reportCallback?.invoke()
            if (showReportSuccessDialog) {
                reportSuccess(fragment, reportSuccessCallback, title, message)
            }
        }).show(fragment.parentFragmentManager, null)
    }


    /**
     * 语音聊天举报
     * @param fragment BaseFragment
     * @param reportRequest ReportRequest
     * @param reportCallback (() -> Unit)?
     * @param reportSuccessCallback (() -> Unit)?
     * @param title String
     * @param message String
     * @param showReportSuccessDialog Boolean
     */
    fun reportVoiceCallProfile(
        fragment: BaseFragment,
        reportRequest: ReportRequest,
        reportCallback: (() -> Unit)? = null,
        reportSuccessCallback: (() -> Unit)? = null,
        title: String = "Thank you for contributing to a safer community.",
        message: String = "We heavily rely on people like you to help us moderate our community. Our support team will immediately review this report and take any necessary actions. \uD83D\uDC4D\uD83D\uDE4F",
        showReportSuccessDialog: Boolean = true
    ) {
        // Used for voice-call reports; unlike the other methods, it also changes the request's
        // itemType.
        ReportReasonListDialog(R.array.voice_call_report_reason_list, { dialog, which ->
            Xlog.d("reportSwipeProfile():dialog = [${dialog}], which = [${which}]")
            val reason = when (which) {
                0 -> "SexualLanguage"
                1 -> "OffensiveLanguage"
                2 -> "Bullying"
                3 -> "Underage"
                else -> "Other"
            }
            dialog.dismiss()
            // Overwrites any itemType the caller set, so every report sent from here is labelled
            // "VoiceCall".
            reportRequest.itemType = "VoiceCall"
            reportRequest.reason = reason
            CommonRepository.reportContent(reportRequest)
            reportCallback?.invoke()
            if (showReportSuccessDialog) {
                reportSuccess(fragment, reportSuccessCallback, title, message)
            }
        }).show(fragment.parentFragmentManager, null)
    }

    /**
     * 举报语音聊天室用户
     */
    fun reportAudioRoom(
        fragment: Fragment,
        reportRequest: ReportRequest,
        reportCallback: (() -> Unit)? = null,
        reportSuccessCallback: (() -> Unit)? = null,
        title: String = "Thank you for contributing to a safer community.",
        message: String = "We heavily rely on people like you to help us moderate our community. Our support team will immediately review this report and take any necessary actions. \uD83D\uDC4D\uD83D\uDE4F",
        showReportSuccessDialog: Boolean = true
    ) {
        // Takes a plain Fragment rather than a BaseFragment and passes a third text argument to
        // the dialog; its five named reasons put index 5 and above under "Other".
        ReportReasonListDialog(
            R.array.audio_room_report_reason_list,
            { dialog, which ->
                Xlog.d("reportAudioRoom():dialog = [${dialog}], which = [${which}]")
                val reason = when (which) {
                    0 -> "SexualContent"
                    1 -> "Bullying"
                    2 -> "HateSpeech"
                    3 -> "IncitingViolence"
                    4 -> "SuicideOrSelfHarm"
                    else -> "Other"
                }
                dialog.dismiss()
                reportRequest.reason = reason
                CommonRepository.reportContent(reportRequest)
                reportCallback?.invoke()
                if (showReportSuccessDialog) {
                    reportSuccess(fragment, reportSuccessCallback, title, message)
                }
            }, "Our safety team will take immediate action if necessary after review."
        ).show(fragment.parentFragmentManager, null)
    }


    /**
     * Shared by all four report paths; the thank-you dialog is built on the fragment's activity.
     */
    private fun reportSuccess(
        fragment: Fragment,
        reportSuccessCallback: (() -> Unit)?,
        title: String,
        message: String
    ) {
        AlertDialog.Builder(fragment.activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                "OK"
            ) { dialog, _ ->
                dialog.dismiss()
                // Runs only when OK is pressed, so dismissing the dialog another way never runs
                // this callback.
                reportSuccessCallback?.invoke()
            }
            .create()
            .show()
    }
}
