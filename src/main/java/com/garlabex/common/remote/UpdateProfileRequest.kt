/*
 * Holds a profile update in a mutable data class whose properties are all nullable and default to
 * null, so a caller can build it by naming only the fields it sets.
 */
package com.garlabex.common.remote

import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.db.onboarding.AvatarConfig

import java.util.ArrayList

data class UpdateProfileRequest (
    var avatarFile: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var gender: String? = null,
    var handle: String? = null,
    var profileMessage: String? = null,
    var profileBackgroundImage: String? = null,
    var externalProfile: ExtProfile? = null,
    var interests: ArrayList<Interest>? = null,
    var birthday: Birthday? = null,
    var avatarConfig: AvatarConfig? = null,
    var job: String? = null,
    var school: String? = null,
    var company: String? = null,
    var age: Int? = null,
    var miniOnboarding: Boolean? = null,
)
