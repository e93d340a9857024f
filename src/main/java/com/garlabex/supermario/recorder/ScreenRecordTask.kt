/*
 * Recording state holding a start time in milliseconds and an active flag.
 */
package com.garlabex.supermario.recorder

data class ScreenRecordTask(var startTimeStamp: Long = 0, var isActive: Boolean = false)
