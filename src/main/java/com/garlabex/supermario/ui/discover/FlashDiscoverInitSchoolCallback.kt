/*
 * Refreshes the discover fragment's school invite when the verification check succeeds; a cancel
 * does nothing.
 */
package com.garlabex.supermario.ui.discover

import com.garlabex.onboarding.ui.login.VerificationFragment

class FlashDiscoverInitSchoolCallback(private val discoverFragment: FlashDiscoverFragment) :
    VerificationFragment.CheckCallback {

    override fun success() {
        discoverFragment.refreshSchoolInvite()
    }

    override fun cancel() {

    }
}
