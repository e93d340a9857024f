/*
 * Handles the phone verification outcome for the owning chat fragment: success clears its back
 * stack, and cancel does nothing.
 */
package com.garlabex.chat.ui.message

import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.ui.login.VerificationFragment

class ForcePhoneVerificationCallback(
    private val owner: BaseChatMessageFragment,
    ) :
    VerificationFragment.CheckCallback {
    override fun success() {
        Xlog.d("checkForcePhoneVerification VerificationFragment.CheckCallback call():")
        owner.popBackAllStack()
    }

    override fun cancel() {

    }
}
