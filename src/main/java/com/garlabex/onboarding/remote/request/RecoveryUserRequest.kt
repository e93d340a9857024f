/*
 * Pairs a name string with a Birthday value in one immutable object.
 */
package com.garlabex.onboarding.remote.request

import com.garlabex.common.db.chat.Birthday

data class RecoveryUserRequest(
    val name:String,
    val birthday: Birthday
)
