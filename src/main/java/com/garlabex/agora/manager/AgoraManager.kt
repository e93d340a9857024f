/*
 * Fetches the Agora app id through a remote call observed for the fragment's lifecycle, stores it
 * in user preferences, then copies the stored value into Constants.AGORA_APPID.
 */
package com.garlabex.agora.manager

import androidx.fragment.app.Fragment
import com.garlabex.common.Constants
import com.garlabex.common.UserSP
import com.garlabex.supermario.remote.PartyRemote

object AgoraManager {

    fun loadAgoraAppId(fragment: Fragment) {
        PartyRemote.getAgoraAppId().observe(fragment) { response ->
            if (response.isSuccess()) {
                response.data?.let {
                    UserSP.saveString(
                        fragment.context,
                        UserSP.AGORA_APP_ID,
                        it.appId
                    )
                }
            }
            // Fall back to the last stored app id when the request failed
            UserSP.getString(fragment.context, UserSP.AGORA_APP_ID)?.let {
                // This runs on each response, success or not; a null stored value leaves
                // AGORA_APPID unchanged.
                Constants.AGORA_APPID = it
            }
        }
    }
}
