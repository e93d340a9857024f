/*
 * Declares the app's REST endpoints for use with Retrofit. Each method returns a Call that must be
 * executed or enqueued, typically with a BaseCallback that maps the result into MyResponse. Calls
 * typed Call<Void> give no response body even when they succeed. Default parameter values fill in
 * query parameters that callers leave out.
 */
package com.garlabex.common.remote

import com.garlabex.common.RemoteConfigResponse
import com.garlabex.common.db.chat.UserProfile

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface CommonApi {

    @POST("/spam-reports")
    fun report(
        @Body reportRequest: ReportRequest,
    ): Call<Void>

    @PATCH("/user/phone-number")
    fun updatePhoneNumber(
        @Body updateProfileRequest: PhoneNumberRequest,
    ): Call<Void>

    @PUT("/user")
    fun updateUserProfile(
        @Body updateProfileRequest: UpdateProfileRequest,
    ): Call<UserProfile>

    /**
     * withExtra defaults to true, so a call with no arguments sends withExtra=true.
     */
    @GET("/user")
    fun getMyProfile(
        @Query("withExtra") withExtra: Boolean = true,
    ): Call<UserProfile>

    /**
     * refresh token
     * */
    @POST("/authentication/tokens:refresh")
    fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest): Call<UserSessionResponse>

    /**
     * @param platform spell with lowercase
     * */
    @GET("/wonderland/router/remote-config")
    fun getRemoteConfig(
        @Query("userId") userId: String? = null,
        @Query("appVersion") appVersion: String? = null,
        @Query("isoCountryCode") isoCountryCode: String? = null,
        @Query("age") age: Int? = null,
        @Query("gender") gender: String? = null,
        @Query("platform") platform: String? = "android"
    ): Call<RemoteConfigResponse>

    @PUT("/user/external-accounts")
    fun bindExtAccount(
        @Body request: BindExtRequest,
    ): Call<Void>

    /**
     * 创建电话本
     */
    @POST("/user/phonebook:batchUpload")
    abstract fun uploadPhonebook(
        @Query("match") match: Boolean,
        @Body phoneBookRequest: UploadContactsRequest
    ): Call<Void>

    /**
     * Same endpoint as the overload above, but no match query parameter is sent.
     */
    @POST("/user/phonebook:batchUpload")
    fun uploadPhonebook(@Body phoneBookRequest: UploadContactsRequest): Call<Void>

    /**
     * Add Friend
     * */
    @POST("/friend-requests")
    fun sendFriendRequest(@Body addFriendRequest: AddFriendRequest): Call<Void>


    @POST("/user/invitationRewards")
    fun redeemCode(@Body request: RedeemCodeRequest): Call<RedeemCodeResponse>

    /**
     * 1. logout
     * */
    @POST("/user/logout")
    fun logout(): Call<Void>


}
