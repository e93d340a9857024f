/*
 * Creates a separate SingleEventLiveData for PartyUser values on every call, starting with no
 * value.
 */
package com.garlabex.supermario.ui

import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.supermario.model.PartyUser

private object RemindUserAtLiveFactory : () -> SingleEventLiveData<PartyUser> {
    override fun invoke(): SingleEventLiveData<PartyUser> {
        return SingleEventLiveData()
    }
}
