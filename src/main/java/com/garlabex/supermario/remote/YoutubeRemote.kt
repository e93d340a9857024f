/*
 * Exposes a shared Retrofit client for YoutubeAPI and turns YouTube duration strings into whole
 * seconds.
 */
package com.garlabex.supermario.remote

import android.os.Build

import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.util.StringUtils

import java.time.Duration

object YoutubeRemote {
    var youtubeAPI = CommonRemote.youtubeRetrofit.create(YoutubeAPI::class.java)

    // Converts an ISO-8601 duration (e.g. "PT4M13S") to seconds; returns 0 if it cannot be parsed.
    fun getDuration(youtubeDuration: String?): Int {
        return try {
            // java.time.Duration exists only from Android O (API 26), so older devices parse with
            // StringUtils instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Duration.parse(youtubeDuration ?: "").seconds.toInt()
            } else {
                StringUtils.getPnDTnHnMnDuration(youtubeDuration ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }
}
