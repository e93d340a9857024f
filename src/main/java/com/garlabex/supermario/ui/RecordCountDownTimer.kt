/*
 * Shows screen-recording progress. It ticks every second for deltaTime.element milliseconds and
 * writes the elapsed time since record.startTimeStamp into the fragment's recording label as
 * minutes:seconds against a fixed 03:00 limit.
 */
package com.garlabex.supermario.ui

import android.os.CountDownTimer
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.recorder.ScreenRecordTask
import kotlin.jvm.internal.Ref

class RecordCountDownTimer(
        private val record: ScreenRecordTask,
        private val fragment: PartyFragment,
        deltaTime: Ref.LongRef,
) : CountDownTimer(deltaTime.element, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        Xlog.d("countDownTimer onTick():millisUntilFinished = [$millisUntilFinished]")
        // Elapsed time comes from the wall clock, not millisUntilFinished. For example, 125000 ms
        // gives 125 s, which is 2 minutes and 5 seconds.
        val duration = (System.currentTimeMillis() - record.startTimeStamp) / 1000
        // If the fragment's view is gone, the update for this tick is skipped.
        fragment.view?.findViewById<TextView>(R.id.tv_recording)?.run {
            val mins: String = StringUtils.getDoublePlace((duration / 60).toInt())
            val seconds: String = StringUtils.getDoublePlace((duration % 60).toInt())
            text = fragment.getString(R.string.Recording_s_Tap_to_stop, "$mins:$seconds / 03:00")
        }
    }

    override fun onFinish() {
        Xlog.d("countDownTimer onFinish():")
    }
}
