/*
 * Payload of five integer fields, from humor through personality, all non-null.
 */
package com.garlabex.common.db.chat

data class SubType107(
    var humor:Int,
    var intelligence:Int,
    var kindness:Int,
    var looks:Int,
    var personality:Int,
)
