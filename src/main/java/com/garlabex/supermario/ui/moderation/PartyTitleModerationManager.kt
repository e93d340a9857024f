/*
 * Keeps one party-title moderation record as JSON under a single UserSP key, so each save replaces
 * the previous record. Reading returns the record only for the room it was saved for.
 */
package com.garlabex.supermario.ui.moderation

import android.content.Context

import com.google.gson.Gson
import com.garlabex.common.UserSP
import com.garlabex.supermario.remote.PartyTitleModeration

object PartyTitleModerationManager {

    /**
     * 读取本地保存的房间标题审核信息，房间不匹配或解析失败时返回 null
     */
    fun getUserSpModeration(context: Context, roomId: String): PartyTitleModeration? {
        try {
            val moderation = Gson().fromJson(UserSP.getString(context, UserSP.PARTY_TITLE_MODERATION),
                PartyTitleModeration::class.java)
            // A record for another room, a saved null, or JSON that fails to parse (caught below)
            // all yield null.
            if (moderation?.roomId == roomId) {
                return moderation
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 保存房间标题审核信息
     */
    fun saveUserSpModeration(context: Context, titleModeration: PartyTitleModeration?) {
        UserSP.saveString(context, UserSP.PARTY_TITLE_MODERATION, Gson().toJson(titleModeration))
    }

}
