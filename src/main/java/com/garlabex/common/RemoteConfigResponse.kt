/*
 * Wraps a nullable list of RemoteConfigInfo key, value and group entries.
 */
package com.garlabex.common

data class RemoteConfigResponse(var remoteConfig: List<RemoteConfigInfo>?)
