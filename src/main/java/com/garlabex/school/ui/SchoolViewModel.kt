/*
 * Exposes school features to the UI by forwarding each call to SchoolRemote and returning the
 * MutableLiveData it produces, wrapped in MyResponse. The view model holds no state of its own, so
 * callers observe the LiveData returned by each call rather than fields here. No method calls
 * another, so nothing at this level fixes an order between them.
 */
package com.garlabex.school.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garlabex.common.db.chat.SchoolInfo
import com.garlabex.common.repository.MyResponse
import com.garlabex.school.remote.CollegeEmailRequest
import com.garlabex.school.remote.InviteUserRequest
import com.garlabex.school.remote.JoinCollegeRequest
import com.garlabex.school.remote.JoinHighSchoolRequest
import com.garlabex.school.remote.PendingInviteListResponse
import com.garlabex.school.remote.SchoolListResponse
import com.garlabex.school.remote.SchoolRemote

class SchoolViewModel : ViewModel() {

    fun getReceivedSchoolInvitations(): MutableLiveData<MyResponse<SchoolListResponse>> =
        SchoolRemote.getReceivedSchoolInvitations()
    fun acceptSchoolInvitation(schoolId: String): MutableLiveData<MyResponse<SchoolInfo>> =
        SchoolRemote.acceptSchoolInvitation(schoolId)
    fun inviteSchoolUser(schoolId: String, request: InviteUserRequest): MutableLiveData<MyResponse<Void>> =
        SchoolRemote.inviteSchoolUser(schoolId, request)
    fun getSentSchoolInvitations(): MutableLiveData<MyResponse<PendingInviteListResponse>> =
        SchoolRemote.getSentSchoolInvitations()

    fun searchSchool(name: String, type: String): MutableLiveData<MyResponse<SchoolListResponse>> =
        SchoolRemote.searchSchool(name, type)

    /**
     * Takes a schoolId like verifySchoolEmailCode but returns MyResponse<Void> instead of
     * SchoolInfo.
     */
    fun requestSchoolEmailCode(schoolId: String, request: CollegeEmailRequest): MutableLiveData<MyResponse<Void>> =
        SchoolRemote.requestSchoolEmailCode(schoolId, request)

    fun verifySchoolEmailCode(schoolId: String, request: JoinCollegeRequest): MutableLiveData<MyResponse<SchoolInfo>> =
        SchoolRemote.verifySchoolEmailCode(schoolId, request)

    fun joinHighSchool(schoolId: String, request: JoinHighSchoolRequest): MutableLiveData<MyResponse<SchoolInfo>> =
        SchoolRemote.joinHighSchool(schoolId, request)

    fun getMySchool(): MutableLiveData<MyResponse<SchoolInfo>> =
        SchoolRemote.getMySchool()
}
