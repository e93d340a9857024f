/*
 * Holds the state for the swipe and match screens and hands most user actions to AmourRemote or
 * ChatRemote, returning the LiveData from each call for the caller to observe. A few fields hold
 * state shared with the UI. isSwipedProfileMatched reads myMatchesList, refreshUserSettings feeds
 * userSettingsLiveData, and the matches paged source is reloaded or reordered in place.
 * refreshMyLikes reuses one LiveData, so repeated calls reach the same observers. The other
 * LiveData fields are declared here but never written by this class.
 */
package com.garlabex.amour

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garlabex.amour.match.SwipeMatchesPagedSource
import com.garlabex.amour.remote.AmourContext
import com.garlabex.amour.remote.AmourRemote
import com.garlabex.amour.remote.RewindResponse
import com.garlabex.amour.remote.SwipeLikesResponse
import com.garlabex.amour.remote.SwipeMatchListResponse
import com.garlabex.amour.remote.SwipeRequest
import com.garlabex.amour.remote.SwipeResponse
import com.garlabex.amour.remote.TurboResponse
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.remote.bean.UserLocation
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.chat.repository.Repository
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog

class AmourViewModel : ViewModel() {
    data class MatchMessageResult(
            var isSuccess: Boolean,
            var userProfile: UserProfile
    )

    var myLikesLiveData = MutableLiveData<MyResponse<SwipeLikesResponse>>()
    /**
     * Nothing in this class adds to this list; isSwipedProfileMatched reads whatever a caller has
     * stored here.
     */
    var myMatchesList = arrayListOf<SwipeMatch>()
    var userSettingsLiveData = MutableLiveData<UserSetting>()

    var matchMessageResultLiveData = MutableLiveData<MatchMessageResult>()
    var swipeCardTimesLiveData = MutableLiveData<Int>()

    var amourContextLiveData = MutableLiveData<AmourContext>()
    var likeSwipedProfileLive = MutableLiveData<UserProfile>()
    /**
     * Matches paged list
     */
    var matchesPagedSource = SwipeMatchesPagedSource.newInstance()


    /**
     * Scans every entry without stopping at the first hit and returns true if any match's profile
     * id equals swipedUserId. A null swipedUserId also counts as a match against an entry whose
     * profile or profile id is null, because ?. yields null and == compares the two nulls as
     * equal.
     */
    fun isSwipedProfileMatched(swipedUserId: String?): Boolean {
        var result = false
        myMatchesList.forEach {
            Xlog.d("isSwipedProfileMatched() it:$it")
            if (it.profile?.id == swipedUserId) {
                result = true
            }
        }
        Xlog.d("isSwipedProfileMatched():swipedUser = [$swipedUserId],result:$result")
        return result
    }

    fun sendMessage(content: String, conversation: Conversation)
            : LiveData<MyResponse<ChatMessage>> {
        Xlog.d("sendMessage():content = [$content], conversation = [$conversation]")
        // Builds an outgoing text message from the conversation's ids and type; Repository does
        // the sending and supplies the status.
        val message = ChatMessage(conversationId = conversation.conversationId,
                chatId = conversation.chatId, recipientType = conversation.type, contentType = "text", content = content)
        return Repository.sendMessage(message, conversation)
    }

    /**
     * Packs tier, invalidScreen and the optional batchId into one SwipeRequest body; batchId stays
     * null unless it is passed.
     */
    fun swipeProfile(profileId: String, swipeType: String, tier: String
                     , invalidScreen: String, batchId: String? = null)
            : MutableLiveData<MyResponse<SwipeResponse>> {
        return AmourRemote.swipeProfile(profileId, swipeType, SwipeRequest(tier, invalidScreen, batchId))
    }

    /**
     * Passes 0 and 1 through to AmourRemote and delivers the result into the shared
     * myLikesLiveData. getMyLikes instead returns whatever LiveData AmourRemote.getMyLikes gives
     * back.
     */
    fun refreshMyLikes(): MutableLiveData<MyResponse<SwipeLikesResponse>> {
        AmourRemote.refreshMyLikes(0, 1, myLikesLiveData)
        return myLikesLiveData
    }

    fun getMyLikes(): MutableLiveData<MyResponse<SwipeLikesResponse>> {
        return AmourRemote.getMyLikes(0, 1)
    }

    fun getUserSettings(): MutableLiveData<MyResponse<UserSetting>> {
        return ChatRemote.getUserSettings()
    }

    /**
     * Observes the settings request for as long as lifecycleOwner allows and copies only
     * successful data into userSettingsLiveData, so a failure leaves the previous value in place.
     * Each call registers another observer, and postValue lets the result arrive from any thread.
     */
    fun refreshUserSettings(lifecycleOwner: LifecycleOwner): MutableLiveData<UserSetting> {
        ChatRemote.getUserSettings().observe(lifecycleOwner, {
            if (it.isSuccess) {
                userSettingsLiveData.postValue(it.data)
            }
        })
        return userSettingsLiveData
    }

    fun updateUserSettings(userSetting: UserSetting): MutableLiveData<MyResponse<UserSetting>> {
        return ChatRemote.updateUserSettings(userSetting)
    }

    fun updateUserLocation(userSetting: UserLocation): MutableLiveData<MyResponse<UserSetting>> {
        return ChatRemote.updateUserLocation(userSetting)
    }

    fun readAllLikes(): MutableLiveData<MyResponse<Void>> {
        return AmourRemote.readAllLikes()
    }

    fun readNewLikeBadge(): MutableLiveData<MyResponse<Void>> {
        return AmourRemote.readNewLikeBadge()
    }

    fun readSwipeMatch(matchId: String): MutableLiveData<MyResponse<Void>> {
        return AmourRemote.readSwipeMatch(matchId)
    }

    fun unMatch(matchId: String): MutableLiveData<MyResponse<Void>> {
        return AmourRemote.unMatch(matchId)
    }

    fun getAmourContextRemote(): MutableLiveData<MyResponse<AmourContext>> {
        return AmourRemote.getAmourUser()
    }

    fun rewindProfileRemote(profileId: String): MutableLiveData<MyResponse<RewindResponse>> {
        return AmourRemote.rewindProfile(profileId)
    }

    fun turbo(): MutableLiveData<MyResponse<TurboResponse>> {
        return AmourRemote.turboProfile()
    }

    fun syncSwipeMatches(matches: List<SwipeMatch>): MutableLiveData<MyResponse<SwipeMatchListResponse>> {
        return AmourRemote.refreshSwipeMatches(matches)
    }

    fun extendSwipeMatch(matchId: String, chatId: String? = null): MutableLiveData<MyResponse<SwipeMatch>> {
        return AmourRemote.extendSwipeMatch(matchId, chatId)
    }

    /**
     * Reloads the matches from the start by asking the paged source for its first page.
     */
    fun refreshMatchesPagedSource() {
        matchesPagedSource.loadMore(isFirst = true)
    }

    /**
     * Moves the entry with extendedMatch's id to the front of a copy of the current paged list and
     * gives extendedMatch the old entry's profile, then posts the copy. For items [A, B, C] with B
     * extended, the posted list is [B', A, C]. If no id matches, an unchanged copy is still
     * posted. If pagedListLive holds null, nothing is posted.
     */
    fun updateExtendedMatchToFirst(extendedMatch: SwipeMatch) {
        val matchesList: ArrayList<SwipeMatch> = arrayListOf()
        val itemsLive = matchesPagedSource.pagedListLive.value
        itemsLive?.let { items ->
            matchesList.addAll(items)
            items.forEachIndexed { index, swipeMatch ->
                if (swipeMatch.id == extendedMatch.id) {
                    Xlog.d("refreshAllMatches():index = [$index], swipeMatch = [$swipeMatch]")
                    val profile = matchesList.removeAt(index).profile
                    extendedMatch.profile = profile
                    matchesList.add(0, extendedMatch)
                }
            }
            // refresh paged list
            matchesPagedSource.pagedListLive.postValue(matchesList)
        }
    }
}
