/*
 * A singleton factory whose every call returns a new, separate SingleEventLiveData for party
 * animations.
 */
package com.garlabex.supermario.ui

import com.garlabex.common.util.SingleEventLiveData

object OneTimeAnimationLiveDataProvider : Function0<SingleEventLiveData<PartyFragment.PartyAnimation>> {
    override fun invoke(): SingleEventLiveData<PartyFragment.PartyAnimation> {
        return SingleEventLiveData<PartyFragment.PartyAnimation>()
    }
}
