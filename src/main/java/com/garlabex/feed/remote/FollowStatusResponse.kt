/*
 * Reads one follow-status code from a user-keyed map, giving 0 when empty.
 */
package com.garlabex.feed.remote

data class FollowStatusResponse(
    var users: Map<String, Int>
){
    fun getFollowStatus(): Int{
        return if(users.isNotEmpty()){
            users.values.toList()[0]
        }else{
            0
        }
    }
}
