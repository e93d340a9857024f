/*
 * Relays an RTM seat-change result unchanged to an optional caller callback, dropping both
 * outcomes when it is null.
 */
package com.garlabex.supermario.manager

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class ChangeSeatCallback(private val callback: ResultCallback<Void>?) : ResultCallback<Void> {
    override fun onSuccess(aVoid: Void?) {
        callback?.onSuccess(aVoid)
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        callback?.onFailure(errorInfo)
    }
}
