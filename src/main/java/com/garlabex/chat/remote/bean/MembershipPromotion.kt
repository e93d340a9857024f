/*
 * Describes a promotion by type string, with its memberships and remaining time; endTimestamp
 * defaults to 0.
 */
package com.garlabex.chat.remote.bean

data class MembershipPromotion(var type:String, var memberships:List<StoreMembership>,var remainingTime:Int, var endTimestamp:Long = 0){
    companion object{
        const val ConditionalFirstSubscription = "ConditionalFirstSubscription"
    }
}
