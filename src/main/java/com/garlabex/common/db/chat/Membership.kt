/*
 * Holds a subscription plan name and an expiry time, and works out premium status from the two
 * together.
 */
package com.garlabex.common.db.chat

data class Membership(var plan: String, var expireTime: Long = 0) {
    /**
     * A membership is premium only on one of the four paid plans and only while expireTime is 0 or
     * still in the future. For example, monthly with expireTime 0 is premium, and free never is.
     */
    @get:JvmName("isPremiumValue") val isPremium: Boolean get() {
        return (plan == WEEKLY || plan == MONTHLY || plan == TRIMONTHLY || plan == SIXMONTHLY) &&
                ((expireTime == 0L) || System.currentTimeMillis() < expireTime )
    }

    override fun equals(other: Any?): Boolean {
        if (other is Membership) {
            return other.plan == plan && other.expireTime == expireTime
        }
        // Anything that is not a Membership falls through to identity comparison, so it never
        // equals this object.
        return super.equals(other)
    }

    companion object {
        /**
         * These are the plan names that isPremium checks against; FREE is not one of the paid
         * plans.
         */
        var FREE = "free" //Free user
        var WEEKLY = "weekly"
        var MONTHLY = "monthly"
        var TRIMONTHLY = "trimonthly" //3 months subscription
        var SIXMONTHLY = "sixmonthly" //6 months subscription
    }

    // Java-style accessor forms that callers use.
    fun isPremium() = isPremium
}
