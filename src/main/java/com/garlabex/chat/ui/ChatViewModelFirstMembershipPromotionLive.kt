/*
 * Kotlin function object whose invoke builds a new, empty MutableLiveData of MembershipPromotion
 * on every call.
 */
package com.garlabex.chat.ui

import androidx.lifecycle.MutableLiveData

import com.garlabex.chat.remote.bean.MembershipPromotion

internal object ChatViewModelFirstMembershipPromotionLive:
    () -> MutableLiveData<MembershipPromotion> {
    override fun invoke(): MutableLiveData<MembershipPromotion> {
        return MutableLiveData<MembershipPromotion>()
    }
}
