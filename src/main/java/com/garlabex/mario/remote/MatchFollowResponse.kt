/*
 * Pairs nullable follower and followee ids; neither has a default value.
 */
package com.garlabex.mario.remote

data class MatchFollowResponse(var followerId: String?, var followeeId: String?)
