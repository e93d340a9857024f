/*
 * Holds non-null lists: one of RecoveryDevice entries and three separate lists of RecoveryUser.
 */
package com.garlabex.onboarding.remote.request

data class RecoveryQuestionListResponse(
        var deviceModels: List<RecoveryDevice>,
        var chatObjects1: List<RecoveryUser>,
        var chatObjects2: List<RecoveryUser>,
        var chatObjects3: List<RecoveryUser>
)
