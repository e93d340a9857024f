/*
 * Yields a new, empty SingleEventLiveData for a list of Leaderboard entries each time it is
 * invoked, with no initial value.
 */
package com.garlabex.supermario.ui

import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.supermario.remote.Leaderboard

private object LeaderBoardCreatorWeeklyLiveFactory :
    () -> SingleEventLiveData<List<Leaderboard>> {
    override fun invoke(): SingleEventLiveData<List<Leaderboard>> {
        return SingleEventLiveData<List<Leaderboard>>()
    }
}
