/*
 * Turns counts, durations, clock readings and elapsed times into short display strings, and checks
 * or trims user-typed names and codes. The only shared state is three SimpleDateFormat instances
 * used by the logging, timestamp and day formatters. The relative-time functions read the current
 * clock into a default Calendar and compare calendar fields through getDelta. Two-digit fields are
 * padded by getDoublePlace. isNotSameDay builds on getFormatDayTime, and no call order is needed
 * between functions.
 */
package com.garlabex.common.util

import android.content.Context
import com.google.gson.internal.bind.util.ISO8601Utils
import com.garlabex.common.R
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.ceil

object StringUtils {
  /**
   * These formatter instances are kept for the object's lifetime and shared by every caller of
   * formatForLogging, formatForTimeStamp's default and getFormatDayTime.
   */
  private val sLoggingFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
  private val timeStampFormat = SimpleDateFormat("MM/dd/yyyy hh:mma", Locale.US)
  private val dayTimeFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

  fun getCountString(count: Int, unit: String): String {
    // Zero or negative counts give an empty string, 1 gives "1 visit", and 3 gives "3 visits" by
    // appending a plain s.
    return if (count <= 0) "" else if (count == 1) "$count $unit" else "$count ${unit}s"
  }

  fun formatWebCode(webcode: String): String {
    // Uppercasing first lets lowercase prefixes match. The numbered prefixes are removed before
    // the bare "LMK-", otherwise "LMK-1-AB" would leave "1-AB". replace removes every occurrence,
    // not only a leading one.
    return webcode.uppercase(Locale.getDefault()).replace("LMK-1-", "").replace("LMK-2-", "").replace("LMK-", "")
  }

  fun isFirstCharIsLetterOrNumber(name: String): Boolean {
    // Only the first character is tested, against any Unicode letter or digit. name must be
    // non-empty, since name[0] throws otherwise.
    return Pattern.compile("[\\p{L}\\p{N}]").matcher(name[0].toString()).matches()
  }

  fun isNameEnable(name: String): Boolean {
    // True when anything other than plain spaces is present, so a tab-only name counts as content.
    return name.replace(" ", "").isNotEmpty()
  }

  fun getValidNickname(name: String): String {
    var nickname = name
    // Drops leading spaces one at a time and keeps inner and trailing ones. A leading tab stops
    // the loop.
    while (nickname.startsWith(" ")) {
      nickname = nickname.replaceFirst(" ", "")
    }
    return nickname
  }

  fun getFirstChar(name: String?): String {
    // Spaces are removed before taking one character, so " bob" gives "b". Null or an all-space
    // name gives "".
    return name?.replace(" ", "")?.take(1) ?: ""
  }

  fun getUnicodeFirstChar(s: String?): String {
    if (s == null) return ""
    // codePointAt keeps a surrogate pair whole, so an emoji returns both UTF-16 units. s must be
    // non-empty.
    return StringBuilder().appendCodePoint(s.codePointAt(0)).toString()
  }

  fun isHttpUrl(url: String?): Boolean {
    // The prefix check is case-sensitive, and null gives false.
    return url?.startsWith("http://") == true || url?.startsWith("https://") == true
  }

  fun getStringMD5(sourceStr: String): String? {
    return try {
      val md = MessageDigest.getInstance("MD5")
      val digest = md.digest(sourceStr.toByteArray())
      // Signum 1 keeps the digest non-negative, and %032x left-pads with zeros to a fixed 32 hex
      // digits.
      val bigInt = BigInteger(1, digest)
      String.format("%032x", bigInt)
    } catch (e: NoSuchAlgorithmException) {
      e.printStackTrace()
      null
    }
  }

  fun convertUpdateTime(context: Context, updatedTime: Long, showDetail: Boolean = true): String {
    var post_time = ""
    val secondTime = (System.currentTimeMillis() - updatedTime)
    val curDate = Calendar.getInstance()
    val postDate = Calendar.getInstance()
    postDate.timeInMillis = updatedTime
    // These are differences of raw calendar fields, not elapsed spans. Day-of-month alone is
    // compared, so the same date number in another month also gives intervalDay 0.
    val intervalYear = getDelta(curDate, postDate, Calendar.YEAR)
    val intervalDay = getDelta(curDate, postDate, Calendar.DAY_OF_MONTH)
    val intervalWeek = getDelta(curDate, postDate, Calendar.WEEK_OF_YEAR)
    var weekday = arrayListOf<String>(
      context.getString(R.string.Sun),
      context.getString(R.string.Mon),
      context.getString(R.string.Tue),
      context.getString(R.string.Wed),
      context.getString(R.string.Thu),
      context.getString(R.string.Fri),
      context.getString(R.string.Sat)
    )
    val postHour = postDate.get(Calendar.HOUR_OF_DAY)
    // Converts to 12-hour time: hour 0 becomes 12 AM, 12 stays 12 PM and 13 becomes 1 PM, with
    // minutes padded to two digits.
    var time = "${if (postHour == 0) 12 else postHour}:" + getDoublePlace(postDate.get(Calendar.MINUTE)) + context.getString(R.string.AM)
    if (postHour >= 12) {
      time = "${if (postHour > 12) postHour - 12 else postHour}:" + getDoublePlace(postDate.get(Calendar.MINUTE)) + context.getString(R.string.PM)
    }
    // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes the list that starts at Sun.
    var month_day: String? = weekday[(postDate.get(Calendar.DAY_OF_WEEK) - 1)]
    var year: String? = null
    // Within seven elapsed days, the same day-of-month shows the time alone and other days show
    // the weekday. Older posts show month/day, plus a year when the calendar year differs.
    if (secondTime < 7 * 24 * 60 * 60 * 1000L) {
      if (intervalDay == 0) {
        month_day = null
      }
    } else {
      month_day = "${postDate.get(Calendar.MONTH) + 1}/${postDate.get(Calendar.DAY_OF_MONTH)}"
      if (intervalYear > 0) {
        year = postDate.get(Calendar.YEAR).toString()
      }
    }
    if (showDetail) {
      if (year != null) {
        // removeRange(0, 2) keeps the last two digits of a four-digit year, giving month/day/yy
        // followed by the time.
        post_time = "$month_day/${year.removeRange(0, 2)} $time"
      } else if (month_day != null) {
        post_time = "$month_day $time"
      } else {
        post_time = time
      }
    } else {
      // Without detail the clock time is dropped, unless the time is all there is to show.
      if (year != null) {
        post_time = "$month_day/${year.removeRange(0, 2)}"
      } else if (month_day != null) {
        post_time = month_day
      } else {
        post_time = time
      }
    }
    return post_time
  }

  fun convertPostUpdateTime(context: Context, updatedTime: Long): String {
    var post_time = ""
    val secondTime = (System.currentTimeMillis() - updatedTime)
    val curDate = Calendar.getInstance()
    val postDate = Calendar.getInstance()
    postDate.timeInMillis = updatedTime
    val intervalYear = getDelta(curDate, postDate, Calendar.YEAR)
    // Integer division truncates, so 119 s gives "1m" and 25 hours gives "1d". A future timestamp
    // has negative elapsed time and lands in just_now.
    if (secondTime < 60 * 1000L) {
      post_time = context.getString(R.string.just_now)
    } else if (secondTime < 60 * 60 * 1000L) {
      post_time = "${secondTime / 60 / 1000}m"
    } else if (secondTime < 24 * 60 * 60 * 1000L) {
      post_time = "${secondTime / 60 / 60 / 1000}h"
    } else if (secondTime < 7 * 24 * 60 * 60 * 1000L) {
      post_time = "${secondTime / 24 / 60 / 60 / 1000}d"
    } else if (intervalYear == 0) {
      post_time =
          "${postDate.get(Calendar.MONTH) + 1}/${postDate.get(Calendar.DAY_OF_MONTH)}"
    } else {
      post_time = "${postDate.get(Calendar.MONTH) + 1}/${postDate.get(Calendar.DAY_OF_MONTH)}/${postDate.get(Calendar.YEAR).toString().removeRange(0, 2)}"
    }
    return post_time
  }

  fun convertVisitUpdateTime(context: Context, updatedTime: Long): String {
    var post_time = ""
    val secondTime = (System.currentTimeMillis() - updatedTime)
    val curDate = Calendar.getInstance()
    val postDate = Calendar.getInstance()
    postDate.timeInMillis = updatedTime
    val intervalYear = getDelta(curDate, postDate, Calendar.YEAR)
    if (secondTime < 60 * 1000L) {
      post_time = context.getString(R.string.just_now)
    } else if (secondTime < 60 * 60 * 1000L) {
      // Uses the same thresholds as convertPostUpdateTime, but passes the number into localized
      // format strings.
      post_time = context.getString(R.string.dm_ago, secondTime / 60 / 1000)
    } else if (secondTime < 24 * 60 * 60 * 1000L) {
      post_time = context.getString(R.string.dh_ago, secondTime / 60 / 60 / 1000)
    } else if (secondTime < 7 * 24 * 60 * 60 * 1000L) {
      post_time = context.getString(R.string.dd_ago, secondTime / 24 / 60 / 60 / 1000)
    } else if (intervalYear == 0) {
      post_time =
          "${postDate.get(Calendar.MONTH) + 1}/${postDate.get(Calendar.DAY_OF_MONTH)}"
    } else {
      post_time = "${postDate.get(Calendar.MONTH) + 1}/${postDate.get(Calendar.DAY_OF_MONTH)}/${postDate.get(Calendar.YEAR).toString().removeRange(0, 2)}"
    }
    return post_time
  }

  fun getCountTimeString(timeMillis: Long): String {
    val second = timeMillis / 1000;
    // Hours are not wrapped at 24: 3,725,000 ms gives 3725 s and "01:02:05".
    val hour = second / 3600;
    val minute = second / 60 % 60;
    val second2 = second % 60;
    return "${getDoublePlace(hour.toInt())}:${getDoublePlace(minute.toInt())}:${getDoublePlace(second2.toInt())}"
  }

  fun getExpiresTimeString(timeMillis: Long): String {
    var second = timeMillis / 1000;
    // Whole seconds are rounded up to minutes: 61 s becomes 2 min, and 3660 s becomes 61 min,
    // printed as "1h 1m".
    second = if (second % 60 == 0L) second / 60 else second / 60 + 1
    val minute = second % 60;
    val hour = second / 60;
    return "${hour.toInt()}h ${minute.toInt()}m"
  }

  fun getVideoCountTimeString(timeMillis: Long): String {
    // ceil rounds partial seconds up, so 1,500 ms gives "0:02" and 61,000 ms gives "1:01". Minutes
    // are not capped.
    val second = ceil(timeMillis * 1.0 / 1000);
    val minute = second / 60;
    val su = second % 60;
    return "${minute.toInt()}:${getDoublePlace(su.toInt())}"
  }

  private fun getDelta(curDate: Calendar, postDate: Calendar, type: Int): Int {
    // The difference can be negative, for example day 1 against day 31 gives -30.
    return curDate.get(type) - postDate.get(type)
  }

  fun getResidualTime(): String {
    var curDate = Calendar.getInstance()
    // Seconds left until local midnight: at 23:59:30 rest is 30, giving "00:00:30", and exactly at
    // midnight it gives "24:00:00".
    val rest = 24 * 3600 - curDate.get(Calendar.HOUR_OF_DAY) * 3600 - curDate.get(Calendar.MINUTE) * 60 - curDate.get(Calendar.SECOND)
    val h = rest / 3600
    val m = rest / 60 % 60
    val s = rest % 60
    return "${getDoublePlace(h)}:${getDoublePlace(m)}:${getDoublePlace(s)}"
  }

  fun getResidualTime(expTime: Long): String {
    var residue = (expTime - System.currentTimeMillis()) / 1000;
    // Once expTime is passed or under a second away, this falls back to the time until midnight
    // rather than zero.
    if (residue > 0) {
      val hour = residue / 3600;
      val minute = residue / 60 % 60;
      val second = residue - hour * 3600 - minute * 60;
      return "${getDoublePlace(hour.toInt())}:${getDoublePlace(minute.toInt())}:${getDoublePlace(second.toInt())}"
    } else {
      return getResidualTime()
    }
  }

  fun getMatchResidualTime(expTime: Long): String {
    var residue = (expTime - System.currentTimeMillis()) / 1000;
    if (residue > 0) {
      val hour = residue / 3600;
      val minute = residue / 60 % 60;
      val second = residue - hour * 3600 - minute * 60;
      return "${getDoublePlace(hour.toInt())}:${getDoublePlace(minute.toInt())}:${getDoublePlace(second.toInt())}"
    } else {
      // Unlike getResidualTime, an expired time shows all zeros.
      return "00:00:00"
    }
  }

  fun getDoublePlace(time: Int): String {
    // Only values under 10 are padded, so 100 prints as three digits.
    return if (time < 10) "0$time" else "$time";
  }

  fun getMatchExpiresTime(context: Context, time: Long): String {
    var residue = time / 1000;
    // second holds whole minutes rounded up. Up to 60 minutes shows minutes; otherwise hours are
    // truncated, so 5,400,000 ms gives 90 minutes and d_hours with 1.
    val second = if (residue % 60 == 0L) residue / 60 else residue / 60 + 1
    val hour = residue / 60 / 60;
    return if (second <= 60) context.getString(
      R.string.d_minutes,
      second
    ) else context.getString(R.string.d_hours, hour)
  }

  fun formatForLogging(millis: Long): String {
    // Non-positive millis print "unknown", so epoch zero is treated as absent.
    return if (millis <= 0) "unknown" else sLoggingFormat.format(Date(millis))
  }

  fun formatForTimeStamp(millis: Long, format: SimpleDateFormat = timeStampFormat): String {
    return if (millis <= 0) "unknown" else format.format(Date(millis))
  }

  fun getISOTimeStamp(): String {
    // The true flag includes milliseconds, and the offset comes from the device's default zone.
    return ISO8601Utils.format(Date(), true, Calendar.getInstance().timeZone)
  }

  fun getFormatDayTime(millis: Long = System.currentTimeMillis()): String {
    return dayTimeFormat.format(Date(millis))
  }

  fun getFormatTimeStamp(pattern: String): String {
    // A formatter is built per call so any pattern works, and an invalid pattern throws
    // IllegalArgumentException.
    return SimpleDateFormat(pattern, Locale.US).format(Date())
  }

  fun getFormatTimeStamp(pattern: String, timeStamp: Long): String {
    return SimpleDateFormat(pattern, Locale.US).format(Date(timeStamp))
  }

  fun getTextContentCount(string: String): Int {
    // Counts UTF-16 units other than plain spaces, so an emoji counts as 2.
    return string.replace(" ", "").length
  }

  fun isInvitationCode(code: String): Boolean {
    // Needs exactly six characters and a first character from a to m after lowercasing, so
    // "N12345" fails.
    return code.length == 6 && Pattern.compile("[a-m]")
      .matcher(code[0].toString().lowercase(Locale.getDefault())).find();
  }

  fun isFluencerInvitationCode(code: String): Boolean {
    // Needs at least six characters and a first character that is any ASCII letter.
    return code.length >= 6 && Pattern.compile("[a-z]")
      .matcher(code[0].toString().lowercase(Locale.getDefault())).find();
  }

  fun isNotSameDay(lastTimeAt: Long): Boolean {
    // More than 24 hours apart always counts as a new day. Otherwise the yyyy-MM-dd strings in the
    // default zone are compared, and a future lastTimeAt returns false.
    return if (System.currentTimeMillis() - lastTimeAt > 24 * 60 * 60 * 1000) {
      true
    } else {
      val curTimeString = getFormatDayTime(System.currentTimeMillis())
      val lastTimeString = getFormatDayTime(lastTimeAt)
      System.currentTimeMillis() - lastTimeAt > 0 && curTimeString != lastTimeString
    }
  }

  fun getDisplayKCount(count: Int): String = getDisplayKCount(
    count.toLong()
  )

  fun getDisplayKCount(count: Long): String {
    // Truncates to one decimal and drops ".0": 1,250,000 gives "1.2M" and 2,000,000 gives "2M". K
    // starts at 10,000, so 15,600 gives "15.6K" and 9,999 stays "9999".
    return if (count >= 1000 * 1000) {
      val f = count / 100_000 % 10
      val t = count / 1000 / 1000
      if (f == 0L) "${t}M" else "$t.${f}M"
    } else if (count >= 10 * 1000) {
      val f = count / 100 % 10
      val t = count / 1000
      if (f == 0L) "${t}K" else "$t.${f}K"
    } else {
      count.toString()
    }
  }

  fun getCountTimeStringFromSecond(second: Int): String {
    val hour = second / 3600;
    val minute = second / 60 % 60;
    val s = second % 60;
    // The hour appears only when nonzero and is not padded: 3725 gives "1:02:05", 65 gives "1:05".
    return if (hour > 0) "$hour:${getDoublePlace(minute)}:${getDoublePlace(s)}" else "$minute:${getDoublePlace(
      s
    )}"
  }

  // Converts a duration such as "PT1H2M3S" into seconds, skipping the two-character prefix.
  fun getPnDTnHnMnDuration(durString: String): Int {
    var durSecond = 0
    var dur = durString.substring(2)
    var tab = arrayOf(arrayOf("H", 3600), arrayOf("M", 60), arrayOf("S", 1))
    for (i in tab.indices) {
      var item = tab[i]
      // Units are searched in H, M, S order. Text before each letter is parsed, then consumed with
      // the letter, so "1H2M3S" gives 3600 + 120 + 3 = 3723. A missing unit is skipped, and a
      // non-integer number such as "1.5" throws NumberFormatException from toInt.
      var indexOf = dur.indexOf(item[0] as String)
      if (indexOf != -1) {
        val durNum = dur.substring(0, indexOf)
        durSecond += durNum.toInt() * (item[1] as Int)
        dur = dur.substring(durNum.length + 1)
      }
    }
    return durSecond
  }
}
