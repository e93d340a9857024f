/*
 * Wraps each AmourAPI call in a method that creates a fresh MutableLiveData, enqueues the Retrofit
 * call with a BaseCallback bound to that LiveData, and returns the LiveData at once. Because
 * enqueue is asynchronous, the returned holder is empty when handed back, and callers must observe
 * it to see the MyResponse result. refreshSwipeMatches joins match ids into one query value and
 * rewindProfile wraps its id in a RewindRequest, while refreshMyLikes writes into a LiveData the
 * caller supplies. The object also holds string values for swipe types, swipe results and limit
 * errors.
 */
package com.garlabex.amour.remote

import androidx.lifecycle.MutableLiveData
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog

object AmourRemote {

    // swipe types
    const val SWIPE_TYPE_LIKES = "likes"
    const val SWIPE_TYPE_PASS = "pass"
    const val SWIPE_TYPE_SUPERLIKES = "superLikes"
    const val SWIPE_TYPE_REWIND_LIKES = "rewindLikes"
    const val SWIPE_TYPE_REWIND_PASS = "rewindPass"
    const val SWIPE_TYPE_REWIND_SUPERLIKES = "rewindSuperLikes"
    /**
     * These two are not among the path values above and are spelled differently from
     * SWIPE_TYPE_LIKES and SWIPE_TYPE_SUPERLIKES.
     */
    const val SWIPE_LIKE = "like"
    const val SWIPE_SUPERLIKE = "superLike"

    // swipe results
    const val SWIPE_RESULT_PENDING = "pending"
    const val SWIPE_RESULT_MESSAGED = "messaged"
    const val SWIPE_RESULT_MATCHED = "matched"
    const val SWIPE_RESULT_SUPER_MATCHED = "superMatched"
    const val SWIPE_RESULT_FAILED = "failed"

    // errors
    const val SwipeLimitExceeded = "SwipeLimitExceeded"
    const val SwipeRightLimitExceeded = "SwipeRightLimitExceeded"
    const val SuperLikeLimitExceeded = "SuperLikeLimitExceeded"

    /**
     * Created once, when the object is first used, from the shared CommonRemote Retrofit instance.
     * Because it is a var it can be replaced, and every method here reads it at call time.
     */
    var amourAPI: AmourAPI = CommonRemote.retrofit.create(AmourAPI::class.java)

    fun swipeProfile(profileId:String, swipeType:String, swipeRequest: SwipeRequest): MutableLiveData<MyResponse<SwipeResponse>> {
        val result:MutableLiveData<MyResponse<SwipeResponse>> = MutableLiveData()
        amourAPI.swipeProfile(profileId, swipeType, swipeRequest).enqueue(BaseCallback(result))
        return result
    }

    fun getSwipeMatches(page: Int, limit: Int = 10): MutableLiveData<MyResponse<SwipeMatchListResponse>> {
        val result: MutableLiveData<MyResponse<SwipeMatchListResponse>> = MutableLiveData()
        amourAPI.getSwipeMatches(page, limit).enqueue(BaseCallback(result))
        return result
    }

    /**
     * Unlike getMyLikes, no new LiveData is made: the caller's holder goes to BaseCallback, so
     * repeated refreshes can land in one observed object, and nothing is returned.
     */
    fun refreshMyLikes(page: Int, limit: Int = 10, requestResponse: MutableLiveData<MyResponse<SwipeLikesResponse>>){
        amourAPI.getSwipeLikes(page, limit).enqueue(BaseCallback(requestResponse))
    }

    fun getMyLikes(page: Int, limit: Int = 10): MutableLiveData<MyResponse<SwipeLikesResponse>> {
        val result:MutableLiveData<MyResponse<SwipeLikesResponse>> = MutableLiveData()
        amourAPI.getSwipeLikes(page, limit).enqueue(BaseCallback(result))
        return result
    }

    fun readAllLikes(): MutableLiveData<MyResponse<Void>> {
        val result: MutableLiveData<MyResponse<Void>> = MutableLiveData()
        amourAPI.readAllLikes().enqueue(BaseCallback(result))
        return result
    }

    fun readNewLikeBadge(): MutableLiveData<MyResponse<Void>> {
        val result: MutableLiveData<MyResponse<Void>> = MutableLiveData()
        amourAPI.readNewLikeBadge().enqueue(BaseCallback(result))
        return result
    }

    fun readSwipeMatch(matchId:String):MutableLiveData<MyResponse<Void>> {
        val result : MutableLiveData<MyResponse<Void>> = MutableLiveData()
        amourAPI.readSwipeMatch(matchId).enqueue(BaseCallback(result))
        return result
    }

    /**
     * The argument is sent as the matchId path segment of the DELETE request.
     */
    fun unMatch(profileId:String):MutableLiveData<MyResponse<Void>> {
        val result : MutableLiveData<MyResponse<Void>> = MutableLiveData()
        amourAPI.unMatch(profileId).enqueue(BaseCallback(result))
        return result
    }

    fun getAmourUser():MutableLiveData<MyResponse<AmourContext>>{
        val result: MutableLiveData<MyResponse<AmourContext>> = MutableLiveData()
        amourAPI.getAmourUser().enqueue(BaseCallback(result))
        return result
    }

    fun rewindProfile(profileId:String):MutableLiveData<MyResponse<RewindResponse>>{
        val result : MutableLiveData<MyResponse<RewindResponse>> = MutableLiveData()
        // The id is wrapped as subjectId in the JSON body rather than put in the path.
        amourAPI.rewindProfile(RewindRequest(profileId)).enqueue(BaseCallback(result))
        return result
    }

    fun turboProfile():MutableLiveData<MyResponse<TurboResponse>>{
        val result : MutableLiveData<MyResponse<TurboResponse>> = MutableLiveData()
        amourAPI.turboProfile().enqueue(BaseCallback(result))
        return result
    }

    fun refreshSwipeMatches(matchIdList: List<SwipeMatch>):MutableLiveData<MyResponse<SwipeMatchListResponse>>{
        val result : MutableLiveData<MyResponse<SwipeMatchListResponse>> = MutableLiveData()
        // Builds a comma-separated id list, so matches with ids "a" and "b" give "a,b". An empty
        // list still sends the request with an empty ids value.
        var ids=""
        for((i, v) in matchIdList.withIndex()){
            ids += if(i == 0) v.id else ",${v.id}"
        }
        // Logs the joined ids before the request is enqueued.
        Xlog.d("refreshSwipeMatches():ids = [$ids]")
        amourAPI.refreshSwipeMatches(ids).enqueue(BaseCallback(result))
        return result
    }

    fun getSwipeMatch(matchId:String):MutableLiveData<MyResponse<SwipeMatch>>{
        val result : MutableLiveData<MyResponse<SwipeMatch>> = MutableLiveData()
        amourAPI.getSwipeMatch(matchId).enqueue(BaseCallback(result))
        return result
    }

    /**
     * chatId defaults to null, which leaves it out of the PATCH query.
     */
    fun extendSwipeMatch(matchId:String, chatId:String?=null):MutableLiveData<MyResponse<SwipeMatch>>{
        val result : MutableLiveData<MyResponse<SwipeMatch>> = MutableLiveData()
        amourAPI.extendMatch(matchId, chatId).enqueue(BaseCallback(result))
        return result
    }

    fun getSwipeBadgeCount():MutableLiveData<MyResponse<SwipeBadgeResponse>>{
        val result : MutableLiveData<MyResponse<SwipeBadgeResponse>> = MutableLiveData()
        amourAPI.getSwipeBadgeCounts().enqueue(BaseCallback(result))
        return result
    }

    fun syncSwipeBadgeCount(swipeBadgeRequest: SwipeBadgeRequest):MutableLiveData<MyResponse<Void>>{
        val result : MutableLiveData<MyResponse<Void>> = MutableLiveData()
        amourAPI.syncSwipeBadgeCounts(swipeBadgeRequest).enqueue(BaseCallback(result))
        return result
    }
}
