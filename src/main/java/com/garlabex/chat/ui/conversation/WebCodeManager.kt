/*
 * Reads clipboard text and, when it starts with "lmk-" in any letter case, formats it into a web
 * code and stores it as JSON in shared preferences under the "webCodeInfo" key, unless it matches
 * the code already stored. getWebCodeInfo and saveWebcodeInfo are the read and write pair for that
 * key, and a missing or unparseable entry reads as null.
 */
package com.garlabex.chat.ui.conversation

import android.content.Context
import com.garlabex.chat.remote.bean.WebCodeInfo
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.common.MyGson
import com.garlabex.common.SP
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog

object WebCodeManager {
    fun refreshWebCode(context: Context){
        val copyContent = ClipboardUtil.getClipboardContent(context)
        Xlog.d("WebCodeManager","refreshWebCode():copyContent = [${copyContent}]")
        refreshWebCode(context, copyContent)
    }
    // refresh webcode from copied content
    fun refreshWebCode(context: Context, copyContent: String?) {
        Xlog.d("WebCodeManager","refreshWebCode():copyContent = [${copyContent}]")
        // The "== true" test rejects null content as well as text without the prefix, so "LMK-x"
        // passes and null does nothing.
        if (copyContent?.lowercase()?.startsWith("lmk-") == true) {
            val webcode = StringUtils.formatWebCode(copyContent)
            val cacheWebCode = getWebCodeInfo(context)
            // A code equal to the stored one is not rewritten, but the clipboard call below still
            // runs.
            if (webcode != cacheWebCode?.webCode)// skip duplicated
                saveWebcodeInfo(context, WebCodeInfo(webCode = webcode))
            ClipboardUtil.copyTextToClipboard(context, null)
        }
    }

    fun getWebCodeInfo(context: Context): WebCodeInfo? {
        val webcodeString = SP.getString(context, "webCodeInfo")
        webcodeString?.let {
            try {
                // A parse exception is only printed, so control falls through to the log and the
                // null return, as it does when the key is absent.
                return MyGson.gson.fromJson(it, WebCodeInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Xlog.d("WebCodeManager","getWebCode():webcodeString = [${webcodeString}]")
        return null
    }

    fun saveWebcodeInfo(context: Context, webCodeInfo: WebCodeInfo?){
        // Passing null stores null under the key, so getWebCodeInfo then returns null.
        if (webCodeInfo == null)
            SP.saveString(context, "webCodeInfo", null)
        else {
            val webcodeString = MyGson.gson.toJson(webCodeInfo)
            Xlog.d("WebCodeManager","saveWebcodeInfo():context = [${context}], webCodeInfo = [${webcodeString}]")
            SP.saveString(context, "webCodeInfo", webcodeString)
        }
    }
}
