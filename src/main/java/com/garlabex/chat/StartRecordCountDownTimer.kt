/*
 * Counts down from deltaTime's value as read at construction, logging each second. At the end it
 * stops audio recording through the activity's party view model if the current screen record task
 * is active.
 */
package com.garlabex.chat

import android.os.CountDownTimer

import com.garlabex.common.util.Xlog
import com.garlabex.supermario.recorder.RecordManager
import com.garlabex.supermario.recorder.ScreenRecordTask

import kotlin.jvm.internal.Ref

class StartRecordCountDownTimer(
    private val chatActivity: ChatActivity,
    private val deltaTime: Ref.LongRef
) : CountDownTimer(deltaTime.element, 1000L) {
    override fun onFinish() {
        Xlog.d("countDownTimer onFinish():")
        (RecordManager.screenRecordLive.value as ScreenRecordTask?)?.let {
            if (it.isActive) {
                chatActivity.partyViewModel.stopAudioRecording(chatActivity)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        Xlog.d("countDownTimer onTick():millisUntilFinished = [" + millisUntilFinished + "]")
    }
}
