/*
 * Data holder that wraps a single Membership in a mutable property.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.Membership

data class MembershipResponse(var membership: Membership)
