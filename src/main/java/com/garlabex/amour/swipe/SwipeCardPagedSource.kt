/*
 * Fetches batches of swipe profiles matching a SwipeFilter and publishes them through LiveData.
 * loadMore marks networkState LOADING and asks AmourRemote for profiles. On success it keeps only
 * profiles whose id is not already in listKeyMap, posting those on addedListLive together with
 * LOADED or NO_DATA. The first call also reads swipe education progress to decide whether to
 * request seeded profiles, and reports its outcome on initLikesResponse. In mock mode, AmourMock
 * data replaces the response.
 */
package com.garlabex.amour.swipe

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.garlabex.amour.remote.AmourRemote
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.remote.SwipeProfileListResponse
import com.garlabex.chat.util.mock.AmourMock
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.SwipeFilter
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState

class SwipeCardPagedSource(
        var filter: SwipeFilter,
) {

    var page = 0
    /**
     * Every profile accepted so far, keyed by profile id in arrival order, used to drop repeats
     * across loads.
     */
    var listKeyMap = LinkedHashMap<String, SwipeProfile>()

    val networkState = MutableLiveData<NetworkState>()
    /**
     * Posted only for calls with isFirst, with success true and the server data, or false and null
     * on failure.
     */
    val initLikesResponse = MutableLiveData<MyResponse<SwipeProfileListResponse>>()
    var addedListLive = MutableLiveData<ArrayList<SwipeProfile>>()
    var pageSize = 20

    fun loadMore(isFirst: Boolean = false, context: Context? = null) {
        // A LOADING state means a request is in flight, so a second call returns without
        // requesting.
        if (networkState.getValue() == NetworkState.LOADING) {
            return
        }
        var swipeEducationIndex = -1
        if (isFirst) {
            // Only the first load reads the education index. Later loads keep -1, which
            // needSeededProfiles ignores because it also requires isFirst.
            swipeEducationIndex = UserSP.getInt(context, "swipe_education_index")
        }

        Xlog.d("loadMore():page = [${page}],networkState = ${networkState.value},swipeEducationIndex = $swipeEducationIndex")
        // On the main thread the value is set at once, so the guard above sees LOADING for any
        // call that follows. From other threads, postValue applies it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            networkState.value = NetworkState.LOADING
        } else {
            networkState.postValue(NetworkState.LOADING)
        }
        // Seeded profiles are only requested on the first load while the swipe education is unfinished
        val needSeededProfiles =
                swipeEducationIndex < 3 && isFirst
        AmourRemote.amourAPI.getSwipeProfiles(
                filter.ageLowerBound,
                filter.ageUpperBound,
                filter.targetGender,
                filter.gender,
                filter.isoCountryCode,
                needSeededProfiles
        )
                .enqueue(object : BaseCallback<SwipeProfileListResponse>() {
                    override fun onSuccess(data: SwipeProfileListResponse?) {
                        super.onSuccess(data)
                        val result = if (AmourMock.isMockMode) AmourMock.mockAmourProfileListResponse() else data
                        Xlog.d("swipeProfile onSuccess():size = [${result?.matchProfiles?.size}]")
                        if ((result?.matchProfiles?.size ?: 0) > 0) {
                            if (needSeededProfiles) {
                                UserSP.saveBoolean(context, "showedSeededProfiles",true)
                            }
                            // pageSize follows the count of the last non-empty response; for
                            // example, 15 profiles make it 15.
                            pageSize = result?.matchProfiles?.size ?: 10
                            page++
                            val addedList = ArrayList<SwipeProfile>()
                            result?.matchProfiles?.forEach {
                                Xlog.d("loadMore onSuccess() it.profile.membership,:${it.profile.membership}")
                                val key = it.profile.id!!
                                // For example, if a is already stored, a response of a, b, c adds
                                // b and c and posts LOADED. If all three were stored, an empty
                                // list is still posted, with NO_DATA.
                                if (!listKeyMap.containsKey(key)) {
                                    listKeyMap[key] = it
                                    addedList.add(it)
                                }
                            }
                            Xlog.d("swipeProfile onSuccess():addedList = [${addedList.size}]")
                            if (addedList.size == 0) {
                                networkState.postValue(NetworkState.NO_DATA)
                            } else {
                                networkState.postValue(NetworkState.LOADED)
                            }
                            addedListLive.postValue(addedList)
                        } else {
                            // An empty or missing profile list resets page to 0 and reports
                            // NO_DATA without posting to addedListLive.
                            page = 0
                            networkState.postValue(NetworkState.NO_DATA)
                        }
                        if (isFirst) {
                            // Carries data as received, not the mock replacement built above.
                            initLikesResponse.postValue(MyResponse(true, data))
                        }
                    }

                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                        // In mock mode a failure still delivers mock profiles as LOADED, bypassing
                        // listKeyMap, and posts to initLikesResponse even when isFirst is false.
                        if (AmourMock.isMockMode) {
                            val result = AmourMock.mockAmourProfileListResponse()
                            addedListLive.postValue(ArrayList<SwipeProfile>(result.matchProfiles))
                            networkState.postValue(NetworkState.LOADED)
                            initLikesResponse.postValue(MyResponse(true, result))
                        } else {
                            networkState.postValue(NetworkState.FAILED)

                            if (isFirst) {
                                initLikesResponse.postValue(MyResponse(false, null))
                            }
                        }
                    }
                })
    }


}
