/*
 * Turns an Agora RTM join result into the chat screen's response flow. On failure it posts work to
 * the activity's handler that reports a failed MyResponse, hides loading and shows the default
 * error toast.
 */
package com.garlabex.supermario.ui

import com.garlabex.chat.ChatActivity
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class JoinAgoraChannelCallback(
    private val activity: ChatActivity,
    private val callback: ((MyResponse<Unit>) -> Unit)?
) : ResultCallback<Void> {
    /**
     * Left empty, so the callback only ever hears about failures from this class.
     */
    override fun onSuccess(p0: Void?) {
    }

    override fun onFailure(p0: ErrorInfo?) {
        activity.handler.post {
            callback?.invoke(MyResponse(false, errorBody = ErrorBody()))
            activity.hideLoading()
            activity.showToast(BaseCallback.getDEFAULT_ERROR_MESSAGE())
        }
    }
}
