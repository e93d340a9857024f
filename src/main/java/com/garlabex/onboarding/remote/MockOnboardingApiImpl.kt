/*
 * Stands in for the onboarding API by returning canned recovery data. Each implemented method
 * builds a fixed response object and passes it to the Retrofit mock BehaviorDelegate. The
 * delegate's returningResponse proxy wraps that object in a Call, which applies the network
 * behavior set up on the mock Retrofit instance. The user and device lists are mutable properties
 * read on every call, so any change to them shows up in later responses.
 */
package com.garlabex.onboarding.remote

import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.onboarding.remote.request.AuthenticationRequest
import com.garlabex.onboarding.remote.request.ContactFeedbackRequest
import com.garlabex.onboarding.remote.request.RecoveryAccountRequest
import com.garlabex.onboarding.remote.request.RecoveryAccountResponse
import com.garlabex.onboarding.remote.request.RecoveryDevice
import com.garlabex.onboarding.remote.request.RecoveryQuestionListResponse
import com.garlabex.onboarding.remote.request.RecoveryUser
import com.garlabex.onboarding.remote.request.RecoveryUserListResponse
import com.garlabex.onboarding.remote.request.RecoveryUserRequest

import retrofit2.Call
import retrofit2.mock.BehaviorDelegate

/**
 * The delegate must be built for OnboardingAPI, because each method calls the method of the same
 * name on the proxy that the delegate returns. The request arguments are passed through but never
 * change the canned body.
 */
class MockOnboardingApiImpl(var delegate: BehaviorDelegate<OnboardingAPI>) : OnboardingAPI {

    /**
     * Ten users with ids "1" to "10" and matching names, all with the same avatar URL.
     * getRecoveryUser returns the whole list, and the question-list response reuses it three
     * times.
     */
    var userList = arrayListOf(
        RecoveryUser("1", "name1", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("2", "name2", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("3", "name3", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("4", "name4", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("5", "name5", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("6", "name6", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("7", "name7", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("8", "name8", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("9", "name9", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1"),
        RecoveryUser("10", "name10", "https://sdk.bitmoji.com/render/panel/00000000-0000-0000-0000-000000000000-AvatarPlaceholder-v1.png?transparent=1&palette=1")

    )
    /**
     * Nine devices, all from the same maker, passed as the first argument of
     * RecoveryQuestionListResponse.
     */
    var deviceList = arrayListOf(
        RecoveryDevice("Apple", "iphone 4"),
        RecoveryDevice("Apple", "iphone 5"),
        RecoveryDevice("Apple", "iphone 6"),
        RecoveryDevice("Apple", "iphone 7"),
        RecoveryDevice("Apple", "iphone 8"),
        RecoveryDevice("Apple", "iphone 9"),
        RecoveryDevice("Apple", "iphone 10"),
        RecoveryDevice("Apple", "iphone 11"),
        RecoveryDevice("Apple", "iphone 12" )
    )



    override fun requestSms(countryCode: String, phoneNumber: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun authentication(
        provider: String,
        authenticationRequest: AuthenticationRequest
    ): Call<UserInfoResponse> {
        TODO("Not yet implemented")
    }

    override fun contactFeedback(
        userId: String,
        request: ContactFeedbackRequest
    ): Call<Void> {
        TODO("Not yet implemented")
    }

    /**
     * Any RecoveryUserRequest receives the full ten-user list, whatever it contains.
     */
    override fun getRecoveryUser(request: RecoveryUserRequest): Call<RecoveryUserListResponse> {
        val response = RecoveryUserListResponse(userList)
        // The proxy's getRecoveryUser yields a Call that, once executed or enqueued, delivers this
        // response after the mock network's delay and failure settings.
        return delegate.returningResponse(response).getRecoveryUser(request)
    }

    override fun getRecoveryQuestionList(userId: String): Call<RecoveryQuestionListResponse> {
        // The same userList instance fills the last three fields, so each of them offers the
        // identical ten users whatever userId is given.
        val response = RecoveryQuestionListResponse(deviceList, userList, userList, userList)
        return delegate.returningResponse(response).getRecoveryQuestionList(userId)
    }

    override fun recoverAccount(request: RecoveryAccountRequest): Call<RecoveryAccountResponse> {
        // Always reports false with a null second field, whatever the request holds.
        val response = RecoveryAccountResponse(false, null)
        return delegate.returningResponse(response).recoverAccount(request)
    }
}
