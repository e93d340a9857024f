/*
 * Declares the onboarding HTTP endpoints for Retrofit. Each method returns an unexecuted Call
 * whose path, query parameters and body come from its annotations, resolved against the base URL
 * of whichever Retrofit instance creates it. All paths begin with a slash, so they replace any
 * path part of the base URL rather than being appended to it.
 */
package com.garlabex.onboarding.remote

import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.onboarding.remote.request.AuthenticationRequest
import com.garlabex.onboarding.remote.request.ContactFeedbackRequest
import com.garlabex.onboarding.remote.request.RecoveryAccountRequest
import com.garlabex.onboarding.remote.request.RecoveryAccountResponse
import com.garlabex.onboarding.remote.request.RecoveryQuestionListResponse
import com.garlabex.onboarding.remote.request.RecoveryUserListResponse
import com.garlabex.onboarding.remote.request.RecoveryUserRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OnboardingAPI {

    /**
     * Call<Void> carries no response body, so only the status tells the outcome.
     */
    @GET("/verification-tokens")
    fun requestSms(
        @Query("countryCode") countryCode: String,
        @Query("phoneNumber") phoneNumber: String
    ): Call<Void>

    @POST("/authentication")
    fun authentication(
        @Query("provider") provider: String,
        @Body authenticationRequest: AuthenticationRequest
    ): Call<UserInfoResponse>

    /**
     * userId is substituted into the path segment and URL-encoded.
     */
    @POST("/feedback/users/{userId}")
    fun contactFeedback(
        @Path("userId") userId: String,
        @Body request: ContactFeedbackRequest
    ): Call<Void>

    @GET("/account-recover/questions")
    fun getRecoveryQuestionList(
        @Query("userId") userId: String
    ): Call<RecoveryQuestionListResponse>

    /**
     * The matching criteria travel in the request body, which is why this lookup is a POST rather
     * than a GET.
     */
    @POST("/account-recover/matched-users")
    fun getRecoveryUser(@Body request: RecoveryUserRequest): Call<RecoveryUserListResponse>

    @POST("/account-recover/verification")
    fun recoverAccount(@Body request: RecoveryAccountRequest): Call<RecoveryAccountResponse>
}
