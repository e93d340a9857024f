package com.garlabex.onboarding.ui.login

import android.net.Uri

/**
 * The Facebook profile fields read by the Graph "/me" request (see FBGetUserCallback).
 */
data class FBUser(
    val photoUri: Uri,
    val name: String,
    val id: String,
    val email: String?,
    val permissions: String,
    val firstName: String,
    val lastName: String,
    val userBirthday: String?,
    val userGender: String?
)
