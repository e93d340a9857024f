/*
 * Acknowledgement for fetching recent messages. Each message in the parsed reply is passed, in
 * order, to Repository.onMessageFetched; no LiveData is involved.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.remote.bean.FetchLastMessageReponse
import com.garlabex.chat.remote.bean.GsonAck

class FetchLastMessagesAck(clazz: Class<FetchLastMessageReponse>) : GsonAck<FetchLastMessageReponse>(clazz) {

    override fun gsonCall(arg: FetchLastMessageReponse) {
        for (message in arg.messages) {
            Repository.onMessageFetched(message)
        }
    }
}
