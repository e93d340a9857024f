package com.garlabex.supermario.model

/**
 * Generated equals, hashCode and toString include category, whose musicList holds songs. A song
 * inside its own category's list makes these calls recurse endlessly.
 */
data class PartyBGMSong(
    var id: String,
    var categoryId: String,
    var songUrl: String,
    var songTitle: String,
    var category: PartyBGMCategory,
    var playState: String? = null
) {
    companion object {
        // 失败
        const val STATE_FAIL = "fail"
        // 播放中
        const val STATE_PLAYING = "playing"
        // 暂停
        const val STATE_PAUSE = "pause"
        // 停止
        const val STATE_STOP = "stop"
        // 下载中
        const val STATE_DOWNLOADING = "downloading"
        // 下载成功
        const val STATE_DOWNLOAD_SUCCESS = "downloadSuccess"
    }
}
