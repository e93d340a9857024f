/*
 * Request body that carries a user id and a handle, and either one may be null.
 */
package com.garlabex.common.remote

data class AddFriendRequest(var userId: String?, var handle: String?)
