/*
 * Applies a streak sync reply by logging it and passing each streak to Repository.onStreakUpdate;
 * a null streak list does nothing.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.common.remote.SyncStreakResponse
import com.garlabex.common.util.Xlog

class SyncConversationsStreakCallback(clazz: Class<SyncStreakResponse>) : GsonAck<SyncStreakResponse>(clazz) {

    override fun gsonCall(arg: SyncStreakResponse) {
        Xlog.d("syncAllConversationsStreak():arg = [" + arg + "]")
        arg.streaks?.forEach {
            Repository.onStreakUpdate(it)
        }
    }
}
