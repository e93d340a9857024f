/*
 * Holds two nullable string properties, both null unless the caller sets them.
 */
package com.garlabex.common.remote

data class UserABTest (
    var FE_FT_SignupPhoneRequest: String? = null,
    var FE_FT_surveyNewUsers: String? = null,
)
