/*
 * Binds GsonConverter to Creator by passing its class; it defines no members.
 */
package com.garlabex.common.db.feed

import com.garlabex.common.db.GsonConverter

class CreatorConverter : GsonConverter<Creator>(Creator::class.java) {

}
