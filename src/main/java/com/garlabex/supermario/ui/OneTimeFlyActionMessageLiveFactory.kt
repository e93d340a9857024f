/*
 * Builds a new SingleEventLiveData carrying PartyMessage values; each invocation returns its own
 * instance with nothing set yet.
 */
package com.garlabex.supermario.ui

import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.supermario.model.PartyMessage

private object OneTimeFlyActionMessageLiveFactory : () -> SingleEventLiveData<PartyMessage> {
    override fun invoke(): SingleEventLiveData<PartyMessage> {
        return SingleEventLiveData()
    }
}
