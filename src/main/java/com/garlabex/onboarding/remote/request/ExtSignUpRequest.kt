/*
 * Sign-up body for an external account: first name and external user id are required, the rest may
 * be null.
 */
package com.garlabex.onboarding.remote.request

data class ExtSignUpRequest(var firstName: String,
                            var lastName: String?,
                            var gender: String?,
                            var externalUserId: String,
                            var bitmojiAvatarUrl: String? = null,
                            var avatarFile: String? = null)
