/*
 * Handles the result of a block-user request by giving the caller's LiveData to BaseCallback; its
 * success override adds nothing.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.repository.MyResponse

class BlockConversationUserCallback (private val requestResponse: MutableLiveData<MyResponse<Void>>) : BaseCallback<Void>(requestResponse) {
    override fun onSuccess(data: Void?) {
        super.onSuccess(data)

    }
}
