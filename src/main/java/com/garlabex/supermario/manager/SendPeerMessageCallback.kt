/*
 * Wraps the result of sending a peer message. It passes success or failure on to the optional
 * caller callback first, then logs the result and records a tracking event tagged with the message
 * id.
 */
package com.garlabex.supermario.manager

import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyMessage
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendPeerMessageCallback(
    private val callback: ResultCallback<Void>?,
    private val message: PartyMessage
) : ResultCallback<Void> {

    override fun onSuccess(aVoid: Void?) {
        Xlog.d("onSuccess() called with: aVoid = []")
        callback?.onSuccess(aVoid)
        PartyManager.run {
            track("room_sendPeerMessageSuccess", "messageId", message.id)
        }
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        Xlog.d("onFailure() called with: errorInfo = [$errorInfo]")
        // The failure is tracked even when no caller callback was given.
        callback?.onFailure(errorInfo)
        PartyManager.run {
            track("room_sendPeerMessageFailed", "messageId", message.id)
        }
    }
}
