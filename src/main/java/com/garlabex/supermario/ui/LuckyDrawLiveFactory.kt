/*
 * Creates an empty MutableLiveData to hold a LuckyDrawGiftListResponse; every call returns a
 * separate instance with no initial value.
 */
package com.garlabex.supermario.ui

import androidx.lifecycle.MutableLiveData
import com.garlabex.supermario.remote.LuckyDrawGiftListResponse

private object LuckyDrawLiveFactory : () -> MutableLiveData<LuckyDrawGiftListResponse> {
    override fun invoke(): MutableLiveData<LuckyDrawGiftListResponse> {
        return MutableLiveData<LuckyDrawGiftListResponse>()
    }
}
