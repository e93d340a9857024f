/*
 * Payload of five string fields, including age and height, all non-null.
 */
package com.garlabex.common.db.chat

data class SubType111(
   var age:String,
   var height:String,
   var idealDate:String,
   var kids:String,
   var lifeGoal:String
)
