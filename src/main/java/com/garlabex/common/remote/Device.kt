/*
 * Pairs a required device id with a platform string, both mutable.
 */
package com.garlabex.common.remote

data class Device (var deviceId: String,
                    var platform: String
)
