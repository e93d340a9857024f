/*
 * Turns each SchoolAPI request into LiveData that callers can observe. Each method makes a new
 * MutableLiveData, enqueues the matching Retrofit call with a BaseCallback bound to that LiveData,
 * and returns it at once. Retrofit's enqueue is asynchronous, so the returned LiveData is still
 * empty when the method returns and fills in later. Because every call gets its own LiveData, an
 * observer of one request never sees the result of another. All requests go through getApi, so
 * whatever schoolAPI holds at call time serves them.
 */
package com.garlabex.school.remote

import androidx.lifecycle.MutableLiveData

import com.garlabex.common.db.chat.SchoolInfo
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.repository.MyResponse

object SchoolRemote {
    /**
     * Built once from the shared CommonRemote.retrofit when the object is first used. It is a var,
     * and getApi reads it on every call, so a replacement takes effect for later requests.
     */
    var schoolAPI = CommonRemote.retrofit.create(SchoolAPI::class.java)

    /**
     * Wraps a SchoolAPI created from CommonRemote.mockRetrofit.
     */
    var mockSchoolAPI =
        MockSchoolAPI(CommonRemote.mockRetrofit.create(SchoolAPI::class.java))

    /**
     * Every request method below reaches the network only through this accessor.
     */
    fun getApi(): SchoolAPI {
        return schoolAPI
    }

    fun getReceivedSchoolInvitations(): MutableLiveData<MyResponse<SchoolListResponse>> {
        val data: MutableLiveData<MyResponse<SchoolListResponse>> = MutableLiveData()
        getApi().getReceivedSchoolInvitations().enqueue(BaseCallback<SchoolListResponse>(data))
        return data
    }

    fun acceptSchoolInvitation(schoolId: String): MutableLiveData<MyResponse<SchoolInfo>> {
        val data: MutableLiveData<MyResponse<SchoolInfo>> = MutableLiveData()
        getApi().acceptSchoolInvitation(schoolId).enqueue(BaseCallback<SchoolInfo>(data))
        return data
    }

    /**
     * Void marks a request whose response has no body, so only success or failure reaches the
     * caller.
     */
    fun inviteSchoolUser(
        schoolId: String,
        request: InviteUserRequest
    ): MutableLiveData<MyResponse<Void>> {
        val data: MutableLiveData<MyResponse<Void>> = MutableLiveData()
        getApi().inviteSchoolUser(schoolId, request).enqueue(BaseCallback<Void>(data))
        return data
    }

    fun getSentSchoolInvitations(): MutableLiveData<MyResponse<PendingInviteListResponse>> {
        val data: MutableLiveData<MyResponse<PendingInviteListResponse>> = MutableLiveData()
        getApi().getSentSchoolInvitations().enqueue(BaseCallback<PendingInviteListResponse>(data))
        return data
    }

    fun searchSchool(
        name: String,
        type: String
    ): MutableLiveData<MyResponse<SchoolListResponse>> {
        val data: MutableLiveData<MyResponse<SchoolListResponse>> = MutableLiveData()
        getApi().searchSchool(name, type).enqueue(BaseCallback<SchoolListResponse>(data))
        return data
    }

    /**
     * Sends the email in the request to the given school, and the response carries no body.
     */
    fun requestSchoolEmailCode(
        schoolId: String,
        request: CollegeEmailRequest
    ): MutableLiveData<MyResponse<Void>> {
        val data: MutableLiveData<MyResponse<Void>> = MutableLiveData()
        getApi().requestSchoolEmailCode(schoolId, request).enqueue(BaseCallback<Void>(data))
        return data
    }

    /**
     * The reply is the SchoolInfo that follows a successful code check.
     */
    fun verifySchoolEmailCode(
        schoolId: String,
        request: JoinCollegeRequest
    ): MutableLiveData<MyResponse<SchoolInfo>> {
        val data: MutableLiveData<MyResponse<SchoolInfo>> = MutableLiveData()
        getApi().verifySchoolEmailCode(schoolId, request).enqueue(BaseCallback<SchoolInfo>(data))
        return data
    }

    fun joinHighSchool(
        schoolId: String,
        request: JoinHighSchoolRequest
    ): MutableLiveData<MyResponse<SchoolInfo>> {
        val data: MutableLiveData<MyResponse<SchoolInfo>> = MutableLiveData()
        getApi().joinHighSchool(schoolId, request).enqueue(BaseCallback<SchoolInfo>(data))
        return data
    }

    fun getMySchool(): MutableLiveData<MyResponse<SchoolInfo>> {
        val data: MutableLiveData<MyResponse<SchoolInfo>> = MutableLiveData()
        getApi().getMySchool().enqueue(BaseCallback<SchoolInfo>(data))
        return data
    }
}
