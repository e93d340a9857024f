/*
 * Produces a separate MutableLiveData for a list of BagGift, with no value, on each invocation.
 */
package com.garlabex.supermario.ui

import androidx.lifecycle.MutableLiveData
import com.garlabex.supermario.remote.BagGift

private object MyBagGiftLiveFactory : () -> MutableLiveData<List<BagGift>> {
    override fun invoke(): MutableLiveData<List<BagGift>> {
        return MutableLiveData<List<BagGift>>()
    }
}
