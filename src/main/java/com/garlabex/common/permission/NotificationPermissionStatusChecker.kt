/*
 * Polls notification permission status once a second on the main thread, from startChecking until
 * stopChecking, through one shared instance.
 */
package com.garlabex.common.permission

import android.os.Handler
import android.os.Looper
import com.garlabex.common.util.Xlog

class NotificationPermissionStatusChecker private constructor() {
    companion object {
        private const val TAG = "NotificationPermissionStatusChecker"
        private const val CHECK_INTERVAL = 1000L // 固定每1秒检查一次

        @Volatile
        private var instance: NotificationPermissionStatusChecker? = null

        /**
         * Double-checked locking on the volatile field creates exactly one instance even if
         * threads race.
         */
        fun getInstance(): NotificationPermissionStatusChecker {
            return instance ?: synchronized(this) {
                instance ?: NotificationPermissionStatusChecker().also { instance = it }
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Plain field, read and written from the main thread, where both the runnable and the posts
     * run.
     */
    private var isChecking = false

    // 定时检查任务
    private val checkRunnable = object : Runnable {
        // Reschedules itself each second while the flag is set; stopChecking removes the pending
        // post.
        override fun run() {
            if (!isChecking) return
            
            // 检查通知权限状态
            NotificationPermissionChatManager.getInstance().checkPermissionStatus()
            
            // 继续下一次检查
            handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    fun startChecking() {
        // The guard keeps a second call from starting a parallel chain of posts.
        if (isChecking) return
        
        Xlog.d(TAG, "startChecking")
        isChecking = true
        handler.post(checkRunnable)
    }

    fun stopChecking() {
        if (!isChecking) return
        
        Xlog.d(TAG, "stopChecking")
        isChecking = false
        handler.removeCallbacks(checkRunnable)
    }
}
