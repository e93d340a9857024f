/*
 * Wraps RecommendAPI calls so that each one returns a fresh MutableLiveData, which is handed to a
 * BaseCallback for the enqueued request. Callers observe the returned object, because no state is
 * shared between calls. The recommendation list is post-processed to splice in a
 * contact-permission placeholder for users without that permission. Impression tracking goes
 * through CommonRemote's tracker API instead of RecommendAPI.
 */
package com.garlabex.chat.remote.recommend

import androidx.lifecycle.MutableLiveData

import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.recommend.RecommendRoomReason
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.RecommendUserTrackRequest
import com.garlabex.common.repository.MyResponse

import kotlin.math.min

object RecommendRemote {
    /**
     * This is a public var, so callers can replace the Retrofit-created client.
     */
    var recommendAPI = CommonRemote.retrofit.create(RecommendAPI::class.java)
    private var mockRecommendAPI: RecommendAPI =
        MockRecommendApiImpl(CommonRemote.mockRetrofit.create(RecommendAPI::class.java))

    /**
     * hasConstantPermission defaults to true, so callers that omit it never get the permission
     * item.
     */
    fun getNewRecommendedUserList(
        entry: RecommendedUserEntry,
        seeAll: Boolean = false,
        hasConstantPermission: Boolean = true
    ): MutableLiveData<MyResponse<RecommendedUsersResponse>> {
        val data = MutableLiveData<MyResponse<RecommendedUsersResponse>>()
        // Only the path and seeAll are sent, so offset stays 0 and the recommended id and reason
        // stay null.
        recommendAPI.getNewRecommendedUsers(entry.apiPath, seeAll)
            .enqueue(object : BaseCallback<RecommendedUsersResponse>(data) {
                override fun onSuccess(response: RecommendedUsersResponse?) {
                    super.onSuccess(response)
                    // Insert a contact-permission item at position 4 at most
                    if (!hasConstantPermission && !seeAll && entry != RecommendedUserEntry.FollowFeedEmpty && response != null) {
                        val finalList = response.recommendedUsers.toMutableList()
                        // With three users the item is appended at index 3, and with ten users it
                        // lands at index 4, the fifth row.
                        val index = min(4, finalList.size)
                        // The profile is blank and the reason is empty, so the item is marked only
                        // by isContactRequest.
                        val permissionItem = RecommendUser(
                            UserProfile(),
                            RecommendRoomReason("", ""),
                            ""
                        ).apply {
                            isContactRequest = true
                        }
                        finalList.add(index, permissionItem)
                        // The new list replaces the one on the same response object that was
                        // passed to super.onSuccess.
                        response.recommendedUsers = finalList
                    }
                }
            })
        return data
    }

    fun multipleFollow(request: MultipleFollowRequest): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        // userId!! throws if CommonModule has no user, before any request is made.
        recommendAPI.multipleFollowUser(CommonModule.userId!!, request)
            .enqueue(BaseCallback(data))
        return data
    }

    fun trackRecommendImpression(trackerRequest: RecommendUserTrackRequest): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        // The request is sent with the current Constants.STAGE through the tracker API, not
        // RecommendAPI.
        CommonRemote.trackerApiV2.trackRecommendImpression(Constants.STAGE, trackerRequest)
            .enqueue(BaseCallback(data))
        return data
    }

    /**
     * Uses entry.apiEntry rather than apiPath, so FollowFeed and FollowFeedEmpty both send
     * FollowFeed, and user.user.id!! throws on a null id.
     */
    fun deselectRecommendUser(
        user: RecommendUser,
        entry: RecommendedUserEntry
    ): MutableLiveData<MyResponse<Void>> {
        return deselectRecommendUser(
            DeselectUserRequest(
                entry.apiEntry,
                user.user.id!!,
                user.reason.tier
            )
        )
    }

    private fun deselectRecommendUser(request: DeselectUserRequest): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        recommendAPI.deselectRecommendUser(request).enqueue(BaseCallback(data))
        return data
    }
}
