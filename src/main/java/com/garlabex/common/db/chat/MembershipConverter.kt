/*
 * Binds the GsonConverter base to Membership by passing it the Membership class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class MembershipConverter: GsonConverter<Membership>(Membership::class.java)
