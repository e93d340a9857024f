/*
 * Tracks once-per-day events in the user's shared preferences, keyed by event name.
 */
package com.garlabex.chat.util

import android.content.Context

import com.garlabex.common.UserSP
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog

object SPUtil {
    fun isTodayConsumed(context:Context, event:String ):Boolean{
        val today = StringUtils.getFormatDayTime()
        val showedDay = UserSP.getString(context,event)
        Xlog.d("isTodayConsumed():event = [${event}],today = [${today}],showedDay = [${showedDay}]")
        if (today == showedDay) {
            return true
        }
        // Storing today's date marks the event as consumed, so the first call each day returns
        // false and every later call that day returns true.
        UserSP.saveString(context,event,today)
        return false
    }
}
