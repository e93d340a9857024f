/*
 * Names the operator and role making a room change; every other field defaults to null.
 */
package com.garlabex.supermario.remote

data class UpdateRoomInfoRequest(
    var actualOperator:String,
    var actualOperatorRole:String,
    var announcement: String? = null,
    var category: String? = null,
    var title: String? = null,
    var background: String? = null,
    var type: Int? = null,
)
