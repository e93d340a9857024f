/*
 * Callback for a request whose success carries no body (Void). It hands its MutableLiveData to
 * BaseCallback and overrides onSuccess without adding work.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.repository.MyResponse

/**
 * Same as BlockConversationUserCallback: onSuccess just calls BaseCallback's handling.
 */
class BlockUserCallback (private val requestResponse: MutableLiveData<MyResponse<Void>>) : BaseCallback<Void>(requestResponse) {
    override fun onSuccess(data: Void?) {
        super.onSuccess(data)

    }
}
