/*
 * One remote config entry: a key, its string value and a group name.
 */
package com.garlabex.common

data class RemoteConfigInfo(var key: String, var value: String, var group: String)
