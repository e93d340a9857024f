/*
 * Keeps one party invite record, stored as JSON under the "partyInviteInfo" preference key, and
 * mirrors it into a process-wide LiveData. refreshPartyInviteInfoByCode loads and posts the stored
 * record first, then replaces it when a qualifying new code arrives. saveInviteInfo writes or
 * clears the preference and posts the same value, so observers follow every save.
 */
package com.garlabex.supermario.ui.share

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garlabex.common.MyGson
import com.garlabex.common.SP
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.PartyInviteInfo

object PartyInviteManager {
    @get:JvmName("partyInviteInfoLiveValue") var partyInviteInfoLive : MutableLiveData<PartyInviteInfo?> = MutableLiveData<PartyInviteInfo?>()
    fun getPartyInviteInfoLive() = partyInviteInfoLive

    /**
     * A code replaces the stored record only if it is non-null, starts with "AR", is exactly 10
     * characters long and differs from the stored inviteId. For example, "AR12345678" with nothing
     * stored yields a new record holding only that id, which is saved and posted. A null code or
     * "AR123" returns the stored record unchanged.
     */
    fun refreshPartyInviteInfoByCode(context: Context, inviteCode: String?): PartyInviteInfo? {
        var localWebCodeInfo = getInviteInfo(context)
        partyInviteInfoLive.postValue(localWebCodeInfo)
        if (inviteCode!=null && inviteCode.startsWith("AR")
            && inviteCode.length == 10
            && inviteCode!=localWebCodeInfo?.inviteId){
            localWebCodeInfo = PartyInviteInfo(inviteId = inviteCode)
            saveInviteInfo(context, localWebCodeInfo)
        }
        Xlog.d("refreshPartyInviteInfoByCode(): inviteCode = [${inviteCode}], localWebCodeInfo = [${localWebCodeInfo}]")
        return localWebCodeInfo
    }

    /**
     * Returns null when the key is absent or the JSON fails to parse; parse errors are printed and
     * swallowed, and the debug log below runs only on these null paths.
     */
    private fun getInviteInfo(context: Context): PartyInviteInfo? {
        var string: String? = SP.getString(context, "partyInviteInfo")
        try {
            if (string != null) {
                return MyGson.gson.fromJson(string, PartyInviteInfo::class.java)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Xlog.d("PartyInviteManager","getInviteInfo(): = [${string}]")

        return null
    }

    fun saveInviteInfo(context: Context, inviteInfo: PartyInviteInfo?) {
        Xlog.d("saveInviteInfo():context = [${context}], inviteInfo = [${inviteInfo}]")
        if (inviteInfo == null) {
            // Passing null clears the stored record rather than skipping the write.
            SP.saveString(context, "partyInviteInfo", null)
        } else {
            var string: String = MyGson.gson.toJson(inviteInfo)
            Xlog.d("PartyInviteManager","saveInviteInfo():context = [${context}], inviteInfo = [${string}]")
            SP.saveString(context, "partyInviteInfo", string)
        }
        // postValue lets this run off the main thread; observers see the value on a later
        // main-thread pass.
        partyInviteInfoLive.postValue(inviteInfo)

    }


}
