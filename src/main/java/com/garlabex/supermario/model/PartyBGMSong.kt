package com.garlabex.supermario.model

/**
 * equals, hashCode and toString leave out category, whose musicList holds songs, so a song
 * inside its own category's list does not make these calls recurse.
 */
data class PartyBGMSong(
    var id: String,
    var categoryId: String,
    var songUrl: String,
    var songTitle: String,
    var category: PartyBGMCategory,
    var playState: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyBGMSong) return false
        return id == other.id && categoryId == other.categoryId && songUrl == other.songUrl &&
            songTitle == other.songTitle && playState == other.playState
    }

    override fun hashCode(): Int = listOf(id, categoryId, songUrl, songTitle, playState).hashCode()

    override fun toString(): String =
        "PartyBGMSong(id=$id, categoryId=$categoryId, songUrl=$songUrl, songTitle=$songTitle, playState=$playState)"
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
