/*
 * Gives profile screens one place to load, watch and update user profiles, fetch interests and
 * manage follow relations. Every method hands the work straight to a repository or remote object
 * and returns its LiveData, so callers observe the result instead of receiving it directly. The
 * only local work is in the field-by-field profile update, which turns image paths into Base64 and
 * attaches an external profile before building the request. The class is open so screen-specific
 * view models can extend it.
 */
package com.garlabex.chat.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.remote.bean.InterestsResponse
import com.garlabex.chat.repository.Repository
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.onboarding.AvatarConfig
import com.garlabex.common.remote.ExtProfile
import com.garlabex.common.remote.UpdateProfileRequest
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.ImageUtils
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.FollowStatusResponse
import com.garlabex.feed.remote.FollowUserRequest
import com.garlabex.feed.remote.MutualFollow

import io.objectbox.android.ObjectBoxLiveData

import java.io.File

open class BaseUserViewModel:ViewModel() {
    /**
     * Read once when the view model is created and falls back to an empty string when no user id
     * is set; a later change to CommonModule.userId is not picked up unless this field is
     * reassigned.
     */
    var myUserId = CommonModule.userId ?: ""

    fun getUserProfileRemote(userId:String, trackView:Boolean = true, origin:String = "Profile"): MutableLiveData<MyResponse<UserProfile>> {
        return Repository.getUserProfileRemote(userId, trackView, origin)
    }

    /**
     * Backed by the local ObjectBox store, so it emits again whenever the stored profile changes,
     * unlike the one-shot remote fetch above.
     */
    fun getUserProfileLive(userId:String): ObjectBoxLiveData<UserProfile> {
        return Repository.getUserProfileLiveDB(userId)
    }

    fun queryInterest(): MutableLiveData<MyResponse<InterestsResponse>> {
        return ChatRemote.getInterests()
    }

    fun followUser(profileId: String, origin:String?):MutableLiveData<MyResponse<Void>>{
        return FeedRemote.followUser(FollowUserRequest(profileId, origin))
    }

    fun cancelFollowUser(profileId: String):MutableLiveData<MyResponse<Void>>{
        return FeedRemote.cancelFollowUser(profileId)
    }

    fun getMutualFollowState(followeeId:String): MutableLiveData<MyResponse<MutualFollow>>{
        return FeedRemote.getMutualFollowState(followeeId)
    }

    fun getFollowStatus(followeeId:String): MutableLiveData<MyResponse<FollowStatusResponse>>{
        return FeedRemote.getFollowStatus(followeeId)
    }

    fun updateUserProfile(avatarFile: String?=null,
                          firstName: String?=null,
                          lastName: String?=null,
                          gender: String?=null,
                          handle: String?=null,
                          message: String?=null,
                          background: String? = null,
                          externalUserId: String? = null,
                          bitmojiAvatarUrl: String? = null,
                          interests: ArrayList<Interest>?=null,
                          birthday:Birthday?=null,
                          avatarConfig: AvatarConfig?=null,
                          age:Int?=null,
                          miniOnboarding:Boolean?=null): MutableLiveData<MyResponse<UserProfile>> {
        // The avatar is encoded only if the path points to an existing file; a missing file leaves
        // the avatar field null without any error.
        val base64Str = if (avatarFile!=null && File(avatarFile).exists()) ImageUtils.bitmapToBase64(avatarFile) else null
        // The background path gets no existence check before encoding, unlike the avatar.
        val backgroundBase64Str = background?.let{
            ImageUtils.bitmapToBase64(background)
        }
        // externalUserId and bitmojiAvatarUrl are not passed to the constructor; they go into
        // externalProfile below.
        val updateProfileRequest = UpdateProfileRequest(base64Str, firstName, lastName, gender, handle, message, backgroundBase64Str, interests = interests, birthday = birthday, avatarConfig = avatarConfig, age = age, miniOnboarding = miniOnboarding)

        // The external profile is attached only when externalUserId is given, so a bitmoji URL
        // without an id is dropped.
        externalUserId?.let {
            updateProfileRequest.externalProfile = ExtProfile(bitmojiAvatarUrl, externalUserId)
        }

        return CommonRepository.updateUserProfile(updateProfileRequest)
    }

    /**
     * For callers that build the request themselves; no image encoding happens on this path.
     */
    fun updateUserProfile(request: UpdateProfileRequest): MutableLiveData<MyResponse<UserProfile>> {
        return CommonRepository.updateUserProfile(request)
    }

    /**
     * Hands the profile to Model.saveUserProfile and returns nothing, unlike the overloads that
     * return LiveData.
     */
    fun updateUserProfile(profile: UserProfile) {
        Model.saveUserProfile(profile)
    }
}
