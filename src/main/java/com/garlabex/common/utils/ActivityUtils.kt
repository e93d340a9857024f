/*
 * Keeps weak references to activities, ordered by when each was last created or resumed, so the
 * newest is last. The lifecycle callbacks reorder and prune the list, and getTopActivity reads
 * from its end. The weak references let destroyed activities be collected even if a callback is
 * missed.
 */
package com.garlabex.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Tracks the activity on top (registered by CommonModule.onApplicationCreate). */
object ActivityUtils : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<WeakReference<Activity>>()

    val topActivity: Activity? @JvmName("topActivityValue") get() = getTopActivity()
    fun getTopActivity(): Activity? {
        // Cleared references are dropped first. Finishing activities are skipped next, so while
        // the top one closes, the one under it is returned. The result is null when none is left.
        activities.removeAll { it.get() == null }
        return activities.lastOrNull { it.get()?.isFinishing == false }?.get()
    }

    private fun moveToTop(activity: Activity) {
        // Removing this instance before adding it keeps one entry per activity, so a resume moves
        // the activity to the end instead of duplicating it.
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = moveToTop(activity)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) = moveToTop(activity)
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }
}
