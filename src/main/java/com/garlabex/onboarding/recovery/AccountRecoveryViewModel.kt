/*
 * Holds the state of the account recovery flow, shared by fragments that fetch it from their
 * activity. It passes the flow's server calls to OnBoardingRemote and returns their LiveData
 * replies as they come. The screens fill its fields step by step, recoverAccount reads them, and
 * initRecoveryData resets them all and clears the remote token.
 */
package com.garlabex.onboarding.recovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.common.repository.MyResponse
import com.garlabex.onboarding.remote.OnBoardingRemote
import com.garlabex.onboarding.remote.request.RecoveryAccountRequest
import com.garlabex.onboarding.remote.request.RecoveryAccountResponse
import com.garlabex.onboarding.remote.request.RecoveryDevice
import com.garlabex.onboarding.remote.request.RecoveryQuestionListResponse
import com.garlabex.onboarding.remote.request.RecoveryUser
import com.garlabex.onboarding.remote.request.RecoveryUserListResponse
import com.garlabex.onboarding.remote.request.RecoveryUserRequest

class AccountRecoveryViewModel : ViewModel() {

    var firstName: String? = null
    var birthday: Birthday? = null

    var recoveryUserList: List<RecoveryUser>? = null
    var recoveryUser: RecoveryUser? = null
    var recoveryDevice: RecoveryDevice? = null
    var questionListResponse: RecoveryQuestionListResponse? = null

    var recoveredUserInfo: UserInfoResponse? = null
    /**
     * Keys chat0 to chat2 feed recoverAccount, and a missing key sends null.
     */
    var recentChatMap: HashMap<String, String> = hashMapOf()

    fun queryRecoveryUser(request: RecoveryUserRequest): MutableLiveData<MyResponse<RecoveryUserListResponse>> {
        return OnBoardingRemote.queryRecoveryUser(request)
    }

    fun getRecoveryQuestionList(userId: String): MutableLiveData<MyResponse<RecoveryQuestionListResponse>> {
        return OnBoardingRemote.getRecoveryQuestionList(userId)
    }

    fun recoverAccount(): MutableLiveData<MyResponse<RecoveryAccountResponse>> {
        // recoveryUser must be set before this call, or the !! throws a NullPointerException,
        // while recoveryDevice may be null.
        return OnBoardingRemote.recoverAccount(
            RecoveryAccountRequest(
                recoveryUser!!.userId,
                recoveryDevice,
                recentChatMap["chat0"],
                recentChatMap["chat1"],
                recentChatMap["chat2"]
            )
        )
    }

    fun initRecoveryData() {
        firstName = null
        birthday = null
        recoveryUserList = null
        recoveryUser = null
        recoveryDevice = null
        questionListResponse = null
        recoveredUserInfo = null
        // A new map replaces the old one instead of clearing it, so a map reference held elsewhere
        // keeps its old entries.
        recentChatMap = hashMapOf()
        CommonRemote.setToken(null)
    }

}
