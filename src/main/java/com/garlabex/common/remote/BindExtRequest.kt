/*
 * Request body that links an external account, giving its user id and provider name;
 * bindExtAccount sends it.
 */
package com.garlabex.common.remote

data class BindExtRequest(
    var externalUserId: String? = null,
    var provider: String? = null
)
