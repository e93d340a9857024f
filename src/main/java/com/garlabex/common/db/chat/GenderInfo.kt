/*
 * Holds a nullable gender string and a locked flag, which defaults to false.
 */
package com.garlabex.common.db.chat

data class GenderInfo(var gender: String?, var locked: Boolean? = false)
