/*
 * Exposes the account-recovery calls as LiveData. Each function creates an empty MutableLiveData
 * and enqueues the matching Retrofit call with a BaseCallback bound to it. It then returns the
 * LiveData at once, and the caller observes whatever MyResponse the callback later sets. Both
 * service instances are built on first access to the object, from the shared Retrofit instances in
 * CommonRemote.
 */
package com.garlabex.onboarding.remote

import androidx.lifecycle.MutableLiveData

import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.repository.MyResponse
import com.garlabex.onboarding.remote.request.RecoveryAccountRequest
import com.garlabex.onboarding.remote.request.RecoveryAccountResponse
import com.garlabex.onboarding.remote.request.RecoveryQuestionListResponse
import com.garlabex.onboarding.remote.request.RecoveryUserListResponse
import com.garlabex.onboarding.remote.request.RecoveryUserRequest

object OnBoardingRemote {

    /**
     * Declared var so the service can be swapped, for example for mockApi. The three functions
     * read this property at call time.
     */
    var onboardingService: OnboardingAPI = CommonRemote.retrofit.create(OnboardingAPI::class.java)

    /*
    外部呼び出し用のmock用　APIサービス
     */
    var mockApi: OnboardingAPI = CommonRemote.mockRetrofit.create(OnboardingAPI::class.java).let {
        // The mock Retrofit's create result is a BehaviorDelegate, which MockOnboardingApiImpl
        // wraps. The value of let becomes the property value.
        MockOnboardingApiImpl(it)
    }

    /*
    認証用のパラメータをキーに他のユーザーとマッチング行う
     */
    fun queryRecoveryUser(request: RecoveryUserRequest): MutableLiveData<MyResponse<RecoveryUserListResponse>> {
        // Starts with no value, so observers see nothing until the asynchronous callback fills it.
        val data = MutableLiveData<MyResponse<RecoveryUserListResponse>>()
        onboardingService.getRecoveryUser(request).enqueue(
            BaseCallback(data)
        )
        // Returned before the request completes. Each call gets its own LiveData, so repeated
        // queries never share results.
        return data
    }

    /*
    ユーザーIDから設定済み認証用の情報を取得する
     */
    fun getRecoveryQuestionList(userId: String): MutableLiveData<MyResponse<RecoveryQuestionListResponse>> {
        val data = MutableLiveData<MyResponse<RecoveryQuestionListResponse>>()
        onboardingService.getRecoveryQuestionList(userId).enqueue(
            BaseCallback(data)
        )
        return data
    }

    /*
    認証情報からアカウント認証を行う
     */
    fun recoverAccount(request: RecoveryAccountRequest): MutableLiveData<MyResponse<RecoveryAccountResponse>> {
        val data = MutableLiveData<MyResponse<RecoveryAccountResponse>>()
        onboardingService.recoverAccount(request).enqueue(
            BaseCallback(data)
        )
        return data

    }

}
