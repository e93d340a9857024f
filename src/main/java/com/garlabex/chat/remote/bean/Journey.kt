/*
 * Holds a completion timestamp and a reward, with day counters that default to zero and a nullable
 * reward list that starts empty.
 */
package com.garlabex.chat.remote.bean

data class Journey(val completedAt:Long, val reward:Int, var consecutiveDays:Int = 0 , var currentRewardDay:Int = 0, var rewards:MutableList<Int>? = mutableListOf())
