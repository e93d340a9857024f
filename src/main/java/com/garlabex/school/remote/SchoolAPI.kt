/*
 * Declares the school endpoints as a Retrofit service. It covers searching schools, sending and
 * accepting invitations, joining a high school by location or a college through an email
 * verification code, and reading the user's school and schoolmates. Each method returns an
 * unexecuted Call. Where a path holds {school_id}, that segment is filled from the schoolId
 * argument.
 */
package com.garlabex.school.remote

import com.garlabex.common.db.chat.SchoolInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SchoolAPI {
    @GET("/school/schools")
    fun searchSchool(@Query("name")name: String, @Query("type")type: String): Call<SchoolListResponse>

    @GET("/school/user/sent-school-invitations")
    fun getSentSchoolInvitations(): Call<PendingInviteListResponse>

    @GET("/school/user/received-school-invitations")
    fun getReceivedSchoolInvitations(): Call<SchoolListResponse>

    @POST("/school/schools/{school_id}/invitation:create")
    fun inviteSchoolUser(@Path("school_id")schoolId: String, @Body request: InviteUserRequest): Call<Void>

    @POST("/school/schools/{school_id}/invitation:accept")
    fun acceptSchoolInvitation(@Path("school_id")schoolId: String): Call<SchoolInfo>

    @POST("/school/schools/{school_id}/join")
    fun joinHighSchool(@Path("school_id")schoolId: String, @Body request: JoinHighSchoolRequest): Call<SchoolInfo>

    /**
     * Returns Call<Void>, so any response body is discarded and only the HTTP status shows whether
     * the request succeeded.
     */
    @POST("/school/schools/{school_id}/email-verification:create")
    fun requestSchoolEmailCode(@Path("school_id")schoolId: String, @Body request: CollegeEmailRequest): Call<Void>

    @POST("/school/schools/{school_id}/email-verification:verify")
    fun verifySchoolEmailCode(@Path("school_id")schoolId: String, @Body request: JoinCollegeRequest): Call<SchoolInfo>

    @GET("/school/user")
    fun getMySchool(): Call<SchoolInfo>

    /**
     * Kotlin callers that omit limit send limit=20; getRoomSchoolMates below uses the same
     * default.
     */
    @GET("/school/user/schoolmates")
    fun getSchoolMates(@Query("page")page: Int, @Query("limit")limit: Int = 20): Call<SchoolMateListResponse>

    @GET("/school/user/room-invite-schoolmates")
    fun getRoomSchoolMates(@Query("page")page: Int, @Query("limit")limit: Int = 20): Call<SchoolMateListResponse>

}
