/*
 * Request body for authentication where only provider is required; the other parts default to null
 * when not given.
 */
package com.garlabex.onboarding.remote.request

import com.garlabex.common.util.StringUtils

data class AuthenticationRequest(var provider: String,
                                 var facebook: Facebook? = null,
                                 var phone: Phone? = null,
                                 var snapchat: Snapchat? = null,
                                 var device: Device? = null,
                                 var eventTime: String = StringUtils.getISOTimeStamp(),
                                 var acquisitionChannel: String? = null,
                                 var connectKeyType: Int? = null,
                                 var connectKey: String? = null)
