/*
 * Holds a room's boost progress from the boost endpoints: current against full value, plus a
 * status.
 */
package com.garlabex.supermario.remote

data class PartyBoostInfo(
    var boostCurValue: Int,
    var boostFullValue: Int,
    var status: String
) {
    /**
     * Expected status values, matched as exact, case-sensitive strings.
     */
    companion object{
        const val BOOST_NOT_READY = "NotReady"
        const val BOOST_READY = "Ready"
        const val BOOST_BOOSTING = "Boosting"
        const val BOOST_LIMIT_EXCEEDED = "LimitExceeded"
    }

}
