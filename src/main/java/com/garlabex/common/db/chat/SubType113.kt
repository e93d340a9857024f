/*
 * Payload wrapping a single non-null image URL string.
 */
package com.garlabex.common.db.chat

data class SubType113(
   var imageUrl:String
)
