/*
 * Returns a fresh MutableLiveData for a PartyGradientBackground; no value is set, so observers get
 * nothing until one is set.
 */
package com.garlabex.supermario.ui

import androidx.lifecycle.MutableLiveData
import com.garlabex.supermario.ui.menu.PartyGradientBackground

private object PartyBackgroundLiveFactory : () -> MutableLiveData<PartyGradientBackground> {
    override fun invoke(): MutableLiveData<PartyGradientBackground> {
        return MutableLiveData<PartyGradientBackground>()
    }
}
