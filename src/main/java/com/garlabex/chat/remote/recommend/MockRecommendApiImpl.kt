/*
 * Mock RecommendAPI built on a retrofit-mock BehaviorDelegate, where only multipleFollowUser is
 * routed through the delegate.
 */
package com.garlabex.chat.remote.recommend

import retrofit2.Call
import retrofit2.mock.BehaviorDelegate

class MockRecommendApiImpl(
    var delegate: BehaviorDelegate<RecommendAPI>,
) : RecommendAPI {
    override fun getNewRecommendedUsers(
        entry: String,
        seeAll: Boolean,
        offset: Int,
        recommendedUserId: String?,
        recommendedReason: String?,
    ): Call<RecommendedUsersResponse> {
        TODO("Not yet implemented")
    }

    override fun multipleFollowUser(userId: String, request: MultipleFollowRequest): Call<Void> {
        // The delegate's Call applies the delegate's configured network behavior and yields a null
        // body, which fits the Void response type.
        return delegate.returningResponse(null).multipleFollowUser(userId, request)
    }

    override fun deselectRecommendUser(request: DeselectUserRequest): Call<Void> {
        TODO("Not yet implemented")
    }
}
