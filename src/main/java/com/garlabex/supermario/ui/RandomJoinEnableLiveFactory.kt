/*
 * Hands back a new Boolean MutableLiveData without a value each time it runs.
 */
package com.garlabex.supermario.ui

import androidx.lifecycle.MutableLiveData

private object RandomJoinEnableLiveFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
