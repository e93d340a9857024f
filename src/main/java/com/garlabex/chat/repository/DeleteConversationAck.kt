/*
 * Acknowledgement for deleting a conversation. It passes the AckOK class and the caller's LiveData
 * to GsonAck and adds no behaviour of its own.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.remote.bean.AckOK
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.common.repository.MyResponse

class DeleteConversationAck (private val requestResponse: MutableLiveData<MyResponse<AckOK>>, clazz: Class<AckOK>): GsonAck<AckOK>(clazz, requestResponse) {

}
