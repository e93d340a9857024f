package com.garlabex.common

/**
 * Server addresses come from the Java system property "garlabex.server" (default: loopback), read on
 * every access so a test can point the app at its own server before the app starts.
 */
object Constants {
    private val SERVER: String get() = System.getProperty("garlabex.server", "http://127.0.0.1:18080")!!.trimEnd('/')

    val REST_SERVER_URL: String get() = "$SERVER/"
    val TRACKER_SERVER_URL: String get() = "$SERVER/tracker/"
    val TRACKER_SERVER_URL_V2: String get() = "$SERVER/tracker2/"
    val YOUTUBE_V3_URL: String get() = "$SERVER/youtube/v3/"
    val WEB_SERVER_URL: String get() = "$SERVER/web/"
    val CHAT_SERVER_URL: String get() = SERVER
    val MARIO_ADDRESS: String get() = SERVER.replaceFirst("http", "ws")
    val PARTY_INVITE_ADDRESS: String get() = WEB_SERVER_URL + "room/"
    val SCHOOL_INVITE_ADDRESS: String get() = WEB_SERVER_URL + "school/"
    val EVENT_INVITE_ADDRESS: String get() = WEB_SERVER_URL + "event/"

    /** "develop" or "product"; App sets it at start. */
    var env = "develop"
    fun isDevelopEnv() = env == "develop"
    val STAGE: String get() = if (isDevelopEnv()) "dev" else "prod"

    @JvmField
    var debugMode = false
    val isDebugMode: Boolean @JvmName("isDebugModeValue") get() = debugMode
    fun isDebugMode() = debugMode

    /** Filled from the server (AgoraManager); no key is built in. */
    var AGORA_APPID = ""
    const val YOUTUBE_KEY = ""
    const val AF_DEV_KEY = ""

    const val LMK_SARAH_USER_ID = "lmk_sarah"
    const val LMK_TEAM_USER_ID = "lmk_team"
}
