package com.garlabex.common.util

import android.content.Context
import android.text.format.DateFormat

import com.garlabex.common.R
import com.garlabex.common.getStringId
import com.garlabex.common.to2places

import java.util.Calendar

object TimeUtil {

    /**
     * This list is indexed by Calendar.MONTH, which counts from 0 for January. It must keep twelve
     * entries in calendar order.
     */
    var MonthMinStrList = arrayListOf<String>(
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec"
    )

    /**
     * 获取日期和时间的显示字符串，日期不带年份
     * @param timeInMillis Long
     * @param context Context
     * @return String
     */
    fun getDisplayString(timeInMillis: Long, context: Context): String {
        return getDayString(context, timeInMillis, false) + ", " + getTimeString(timeInMillis, context)
    }

    /**
     * 获取时间字符串
     * @param timeInMillis Long
     * @param context Context
     * @return String
     */
    fun getTimeString(timeInMillis: Long, context: Context): String {
        val chatTime = Calendar.getInstance()
        chatTime.timeInMillis = timeInMillis

        //超过12点且系统为12小时制时，减去12并加上PM后缀。
        val chatHour = chatTime.get(Calendar.HOUR_OF_DAY)
        val chatMin = chatTime.get(Calendar.MINUTE)
        // On a 12-hour device, hours 12 through 23 get the PM suffix and hour 0 shows as 12. At 15:05
        // on a 12-hour device, the result is "3:" followed by to2places(5) and the PM string.
        val is12Hour = !DateFormat.is24HourFormat(context)
        return if (chatHour >= 12 && is12Hour) {
            "${if (chatHour > 12) chatHour - 12 else chatHour}:${to2places(chatMin)}${context.getString(R.string.PM)}"
        } else {
            //其余情况直接显示 小时:分钟
            "${if (chatHour == 0 && is12Hour) 12 else chatHour}:${to2places(chatMin)}"
        }
    }

    /**
     * 获取日期字符串，当天则返回Today/today
     * @param context Context
     * @param timeInMillis Long
     * @param withYear Boolean 是否显示年份,默认显示
     * @param proper Boolean 当天时首字母是否大写,默认大写
     * @return String
     */
    fun getDayString(
        context: Context,
        timeInMillis: Long,
        withYear: Boolean = true,
        proper: Boolean = true
    ): String {
        val chatTime = Calendar.getInstance()
        chatTime.timeInMillis = timeInMillis
        val chatYear = chatTime.get(Calendar.YEAR)
        val chatMonth = chatTime.get(Calendar.MONTH)
        val chatDay = chatTime.get(Calendar.DAY_OF_MONTH)

        val day = context.getString(getStringId(context, MonthMinStrList[chatMonth]))
        // The year is appended as ",<year>" with no space after the comma.
        var result = "$day $chatDay" + if (withYear) ",$chatYear" else ""

        // "Today" is used only when year, month and day all match the current time. Both Calendar
        // instances read the default time zone.
        val now = Calendar.getInstance()
        if (now.get(Calendar.MONTH) == chatMonth && now.get(Calendar.DAY_OF_MONTH) == chatDay
            && now.get(Calendar.YEAR) == chatYear
        ) {
            result = if (proper) {
                context.getString(R.string.Today)
            } else {
                context.getString(R.string.today)
            }
        }
        return result
    }
}
