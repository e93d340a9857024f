/*
 * Supplies a fresh, empty SingleEventLiveData of Int on each invocation, as a zero-argument
 * factory.
 */
package com.garlabex.supermario.ui

import com.garlabex.common.util.SingleEventLiveData

private object AudioRoomDiscoveryTabLiveFactory : () -> SingleEventLiveData<Int> {
    override fun invoke(): SingleEventLiveData<Int> {
        return SingleEventLiveData()
    }
}
