/*
 * Names an A/B test and group; the user id defaults to the value of CommonModule.userId at the
 * moment the instance is built.
 */
package com.garlabex.common.remote

import com.garlabex.common.CommonModule

data class ABTestGroupModel(
    var testName: String,
    var groupName: String,
    var userId: String? = CommonModule.userId
)
