/*
 * Payload of five string fields, including age and school, all non-null.
 */
package com.garlabex.common.db.chat

data class SubType109(
    var age: String,
    var everLikedMe:String,
    var favHobby:String,
    var school:String,
    var whereWeMet:String
)
