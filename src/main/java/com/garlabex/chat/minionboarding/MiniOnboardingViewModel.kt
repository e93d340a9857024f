/*
 * Holds state shared by the mini onboarding fragments, namely the draft profile, the survey
 * answers and the flow type. It also forwards recommendation, follow and impression calls to
 * RecommendRemote and returns that call's LiveData result unchanged.
 */
package com.garlabex.chat.minionboarding

import androidx.lifecycle.MutableLiveData

import com.garlabex.chat.remote.recommend.MultipleFollowRequest
import com.garlabex.chat.remote.recommend.RecommendRemote
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.remote.recommend.RecommendedUsersResponse
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.RecommendUserTrackRequest
import com.garlabex.common.repository.MyResponse

class MiniOnboardingViewModel : BaseUserViewModel() {
    companion object {
        const val TYPE_AMOUR = "amour"
        const val TYPE_MINI = "mini"
    }

    /**
     * Null until a screen creates it; MiniOnboardingTargetGenderFragment creates it if missing and
     * sets its targetGender.
     */
    var onboardingUserProfile: UserProfile? = null
    /**
     * Starts as TYPE_MINI; TYPE_AMOUR is the only other constant defined.
     */
    var type: String = TYPE_MINI

    //suggested users
    val contactRecommendedFriends: MutableLiveData<MyResponse<RecommendedUsersResponse>>
        get() = RecommendRemote.getNewRecommendedUserList(RecommendedUserEntry.AfterMiniOnboardingContact)

    /**
     * Like contactRecommendedFriends, this getter calls RecommendRemote on every read instead of
     * storing a value, so each access starts a new call.
     */
    val newRecommendedFriends: MutableLiveData<MyResponse<RecommendedUsersResponse>>
        get() = RecommendRemote.getNewRecommendedUserList(RecommendedUserEntry.AfterMiniOnboardingIntro)

    fun multipleFollow(request: MultipleFollowRequest): MutableLiveData<MyResponse<Void>> = RecommendRemote.multipleFollow(request)
    fun trackRecommendImpression(trackerRequest: RecommendUserTrackRequest): MutableLiveData<MyResponse<Void>> {
        return RecommendRemote.trackRecommendImpression(trackerRequest)

    }

    /**
     * Read by the survey fragment, where Next is enabled only when both this and surveyFrom are
     * non-null.
     */
    var surveyReason: String? = null
    var surveyFrom: String? = null
}
