/*
 * Gives the audio party room screens their logic: most members pass live channel work to
 * PartyManager and server requests to PartyRemote, whose results come back as MutableLiveData of
 * MyResponse. Room state is never kept here; partyData reads PartyManager.partyData on every
 * access, so this class holds only the join token, gift and song caches and LiveData for the UI.
 * Joining runs in a fixed order: local checks, PartyRemote.joinRoom, initPartyData, storing
 * partyTokenInfo, loading history messages, loading the room video, then joinAgoraChannel. Chat
 * messages and gift messages go to the channel and are then recorded over the shared socket.
 * Ending a screen recording in stopAudioRecording mixes the cached audio into the cached video on
 * an IO thread through mixVideo.
 */
package com.garlabex.supermario.ui

import android.content.Context
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Environment

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.remote.DownloadWorkManager
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.repository.ChatEvent
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.chat.util.SPUtil
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.MyGson
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.PartyTrackRequest
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.util.EventName
import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.FollowStatusResponse
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyBGMSong
import com.garlabex.supermario.model.PartyChannelAttributes
import com.garlabex.supermario.model.PartyData
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.recorder.AudioToVideoMuxer
import com.garlabex.supermario.recorder.AudioTrackToAacConvertor
import com.garlabex.supermario.recorder.RecordManager
import com.garlabex.supermario.recorder.ScreenRecordService
import com.garlabex.supermario.remote.BGMCategoryListResponse
import com.garlabex.supermario.remote.BGMSongListResponse
import com.garlabex.supermario.remote.BagGift
import com.garlabex.supermario.remote.CreateRoomRequest
import com.garlabex.supermario.remote.CreateRoomResponse
import com.garlabex.supermario.remote.FirstGift
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.GiftRank
import com.garlabex.supermario.remote.GiftRecordListResponse
import com.garlabex.supermario.remote.KickOffResponse
import com.garlabex.supermario.remote.LMKProfile
import com.garlabex.supermario.remote.Leaderboard
import com.garlabex.supermario.remote.LevelUp
import com.garlabex.supermario.remote.LuckyDrawGiftListResponse
import com.garlabex.supermario.remote.LuckyDrawRequest
import com.garlabex.supermario.remote.MessageExtInfo
import com.garlabex.supermario.remote.MessageRecordRequest
import com.garlabex.supermario.remote.PartyBoostInfo
import com.garlabex.supermario.remote.PartyQuota
import com.garlabex.supermario.remote.PartyRemote
import com.garlabex.supermario.remote.PartyToken
import com.garlabex.supermario.remote.PartyVideo
import com.garlabex.supermario.remote.PartyVideoAction
import com.garlabex.supermario.remote.PositiveBehaviorRequest
import com.garlabex.supermario.remote.RecommendRoom
import com.garlabex.supermario.remote.RecommendRoomListResponse
import com.garlabex.supermario.remote.SendBagGiftRequest
import com.garlabex.supermario.remote.SendGiftRequest
import com.garlabex.supermario.remote.SendGiftResponse
import com.garlabex.supermario.remote.UpdateRoomInfoRequest
import com.garlabex.supermario.remote.ViolationKeywordsRequest
import com.garlabex.supermario.ui.gift.SvgaFileManager
import com.garlabex.supermario.ui.menu.PartyGradientBackground
import com.garlabex.supermario.ui.moderation.AudioRoomBlockByKickOffDialog
import com.garlabex.supermario.ui.moderation.AudioRoomCreatorRulesDialog
import com.garlabex.supermario.ui.moderation.AudioRoomPunishmentDialog
import com.garlabex.supermario.ui.user.PartyUserDialogFragment

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.socket.client.Ack

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Reads room state through PartyManager on each access, so the values below reflect whatever
 * PartyManager holds at that moment, not a snapshot taken here.
 */
class PartyViewModel : BaseUserViewModel() {

    /**
     * Set only by joinParty from a successful joinRoom response; myUid, roomShareLink and
     * joinAgoraChannel's token all come from it, so they hold no join data until a join succeeds.
     */
    var partyTokenInfo: PartyToken? = null

    val partyData: PartyData
        get() = PartyManager.partyData

    /**
     * True whenever partyVideoLive holds any value; joinParty posts one there only when
     * getPartyVideo succeeds with data.
     */
    val isVideoActive get() = partyData.partyVideoLive.value != null

    val isCreator: Boolean
        get() = partyData.isCreator()

    /**
     * Runs one periodic sync round: refreshes boost info (creators only), asks the server for
     * expiry info for roomId, syncs channel attributes, and returns the Boolean that
     * partyData.checkPartyActivityPerMin reports.
     */
    fun syncPartyInformationPerMin(viewLifecycleOwner: LifecycleOwner): Boolean {
        syncPartyBoostingStatus(viewLifecycleOwner)
        PartyRemote.getPartyExpiredInfo(roomId)
        PartyManager.syncChannelAttributesPerMin()
        return partyData.checkPartyActivityPerMin()
    }

    private fun syncPartyBoostingStatus(viewLifecycleOwner: LifecycleOwner) {
        if (partyData.isCreator()) {
            // Each call observes a new LiveData bound to viewLifecycleOwner; a successful response
            // with data goes into the boostInfo channel attribute, which is written only when its
            // JSON differs from the stored one.
            getPartyBoostInfo().observe(viewLifecycleOwner) {
                if (it.isSuccess && it.data != null) {
                    updateBoostInfoToChannelAttributes(it.data!!)
                }
            }
        }
    }

    fun initPartyData(attr: PartyChannelAttributes, partyRoom: PartyRoom) {
        // Hands the channel attributes and the room to PartyManager; joinParty calls this before
        // storing partyTokenInfo.
        PartyManager.initPartyData(attr, partyRoom)
    }

    val mySelf: PartyUser?
        get() = PartyManager.partyData.me

    /**
     * Falls back to 0 when no join token is held, so status messages sent before a join carry uid
     * 0.
     */
    val myUid: Int
        get() = partyTokenInfo?.uid ?: 0

    val remindUserAtLive: SingleEventLiveData<PartyUser> by lazy {
        SingleEventLiveData<PartyUser>()
    }

    fun isRoomActive(): Boolean {
        return PartyManager.isRoomActive()
    }

    /**
     * Users unknown to partyData count as present because the elvis yields true; only a known user
     * with isLeaved set reads as gone. For example, a uid absent from the list gives true, and a
     * listed user who has left gives false.
     */
    fun isUserInRoom(userId: Int): Boolean {
        return partyData.getUserByUid(userId.toString())?.let {
            !it.isLeaved
        } ?: true
    }

    /**
     * Opens the user dialog only while isUserInRoom holds; otherwise the fragment shows a toast
     * that the user has left.
     */
    fun showPartyUserFragment(user: PartyUser, basePartyFragment: BasePartyFragment) {
        if (isUserInRoom(user.uid)) {
            PartyUserDialogFragment.newInstance(user).show(basePartyFragment.parentFragmentManager, null)
        } else {
            basePartyFragment.showToast(basePartyFragment.getString(R.string.The_user_has_already_left_the_Room))
        }
    }

    fun createRoom(createRequest: CreateRoomRequest) = PartyRemote.createRoom(createRequest)

    fun randomPartyRoom(category: String?) = PartyRemote.randomParty(category)

    /**
     * Recording is stopped first because stopping the service and writing the mixed file need the
     * activity; with a null activity only the channel is left.
     */
    fun leaveRoom(activity: BaseActivity?) {
        activity?.let {
            stopAudioRecording(it)
        }
        PartyManager.leaveChannel()
    }

    fun setPartyRoomEventListener(listener: PartyManager.PartyRoomEventListener?) {
        PartyManager.setPartyRoomEventListener(listener)
    }

    fun getRoomInfo(roomId: String) = PartyRemote.getRoomInfo(roomId)

    fun getMyLevelInfo() = PartyRemote.getMyLevelInfo()

    val roomName get() = partyData.roomTitle

    val roomCategory get() = partyData.partyAttributes.category

    /**
     * Empty string when the attributes carry no host id.
     */
    val roomHostId get() = partyData.partyAttributes.hostId ?: ""

    val roomId get() = partyData.roomId

    val announcement get() = partyData.partyAttributes.announcement

    /**
     * Joins the invite base address with the inviteId from the join token.
     */
    val roomShareLink get() = Constants.PARTY_INVITE_ADDRESS + partyTokenInfo?.inviteId

    /**
     * Server-side room update: only the passed fields are set, each defaulting to null, and the
     * request also carries myUserId and partyData.myRole. It does not touch channel attributes;
     * the update methods below do that separately.
     */
    fun updateRoomInfoRemote(
        announcement: String? = null,
        background: String? = null,
        title: String? = null,
        category: String? = null,
        type: Int? = null
    ): MutableLiveData<MyResponse<Void>> {
        val request = UpdateRoomInfoRequest(
            myUserId, partyData.myRole,
            announcement, category,
            title, background, type
        )
        return PartyRemote.updateRoomInfo(roomId!!, request)
    }

    fun endRoom(endReason: String) = PartyRemote.endRoom(roomId, endReason)

    /**
     * These updaters each write one channel attribute under a fixed key and make no server
     * request, so a change that must reach both needs this and updateRoomInfoRemote.
     */
    fun updateRoomAnnouncement(announcement: String? = null) {
        PartyManager.updateChannelAttributes("announcement", announcement)
    }

    fun updateRoomBackground(background: String) {
        PartyManager.updateChannelAttributes("background", background)
    }

    fun updateRoomTitle(title: String) {
        PartyManager.updateChannelAttributes("title", title)
    }

    fun updateRoomPrivacyType(type: Int) {
        // The privacy type travels as a string attribute; isPrivateRoom reads partyAttributes.type
        // back and treats 1 as private.
        PartyManager.updateChannelAttributes("type", type.toString())
    }

    fun updateRoomType(category: String) {
        PartyManager.updateChannelAttributes("category", category)
    }

    fun getPartyInviteInfo(inviteID: String) = PartyRemote.getInviteInfo(inviteID)

    fun getPartyCreateQuota() = PartyRemote.getPartyCreateQuota()

    var creationQuota: PartyQuota? = null

    /**
     * quiteManagerManager
     */
    fun quiteManagerManagerRemote(roomId: String): MutableLiveData<MyResponse<Void>> {
        return PartyRemote.exitManager(roomId)
    }

    /**
     * setUserToManager
     */
    fun setUserToManagerRemote(roomId: String, managerId: String): MutableLiveData<MyResponse<Void>> {
        return PartyRemote.inviteManager(roomId, managerId)
    }

    /**
     * cancelManager
     */
    fun cancelManagerRemote(roomId: String, managerId: String): MutableLiveData<MyResponse<Void>> {
        return PartyRemote.removeManager(roomId, managerId)
    }

    fun searchRoom(searchKey: String): MutableLiveData<MyResponse<RecommendRoomListResponse>> {
        return PartyRemote.searchRoom(searchKey)
    }

    /**
     * Impression reports use room.impressionIdInstance, while click reports below use
     * room.impressionId; age segment and location bucket are null when the room has no creator.
     */
    fun trackPartyImpression(category: String?, room: RecommendRoom) {
        PartyRemote.trackAudioRoomImpression(
            room.room.id, PartyTrackRequest(
                impressionId = room.impressionIdInstance,
                batchId = room.batchId,
                origin = category,
                ageSegment = room.creator?.ageSegment,
                locationBucket = room.creator?.locationBucket,
            )
        )
    }

    fun trackPartyClick(category: String?, room: RecommendRoom) {
        // Each click report gets a fresh random UUID as clickId, so two taps on one room send two
        // distinct click ids.
        PartyRemote.trackAudioRoomClicks(
            room.room.id, PartyTrackRequest(
                impressionId = room.impressionId,
                batchId = room.batchId,
                clickId = UUID.randomUUID().toString(),
                origin = category,
                ageSegment = room.creator?.ageSegment,
                locationBucket = room.creator?.locationBucket,
            )
        )
    }

    fun rewardPositiveBehavior(
        request: PositiveBehaviorRequest,
    ): MutableLiveData<MyResponse<Void>> = PartyRemote.rewardPositiveBehavior(request)


    fun sendViolationKeywords(
        request: ViolationKeywordsRequest,
    ): MutableLiveData<MyResponse<Void>> = PartyRemote.sendViolationKeywords(roomId!!, request)


    /**
     * Local state changes before the server call: the user's channel attribute is cleared and
     * PartyManager treats them as having left at once, whatever the server later answers.
     */
    fun kickOffUser(user: PartyUser): MutableLiveData<MyResponse<KickOffResponse>> {
        PartyManager.clearUserChannelAttribute(user.uid)
        PartyManager.onUserLeave(user.uid.toString())
        return PartyRemote.kickOffUser(partyData.roomId!!, user.userId)
    }

    /**
     * requestOnMic
     */
    fun requestOnMic(targetPosition: Int = -1) {
        // The default target position of -1 is passed on unchanged.
        PartyManager.requestOnMic(targetPosition)
    }

    /**
     * agreeMicRequest
     */
    fun agreeMicRequest(uid: Int, targetPosition: Int? = -1) {
        // A null targetPosition is also passed through; only the caller's default is -1.
        Xlog.d("agreeMicRequest():uid = [$uid], targetPosition = [$targetPosition]")
        PartyManager.agreeMicRequest(uid, targetPosition)
    }

    /**
     * rejectMicRequest
     */
    fun rejectMicRequest(uid: Int) {
        PartyManager.rejectMicRequest(uid)
    }

    /**
     * inviteMic
     */
    fun inviteMic(uid: Int) {
        // Mic invitations are peer action messages: the uid is sent as a string with a fixed
        // subtype, and the invited user replies with agreeInviteOnMic or rejectInviteOnMic through
        // the two methods below.
        sendActionMessagePeer(uid.toString(), "inviteOnMic")
    }

    /**
     * acceptInviteMic
     */
    fun acceptInviteMic(uid: Int) {
        sendActionMessagePeer(uid.toString(), "agreeInviteOnMic")
    }

    /**
     * rejectInviteMic
     */
    fun rejectInviteMic(uid: Int) {
        sendActionMessagePeer(uid.toString(), "rejectInviteOnMic")
    }

    /**
     * receiveAcceptInviteMic
     */
    fun receiveAcceptInviteMic(uid: Int) {
        // Seats the accepting user with -1 as the position, the same value requestOnMic uses by
        // default.
        PartyManager.setUserToMicSeat(uid, -1)
    }

    /**
     * micInvitationRemote
     */
    fun micInvitationRemote(broadcasterId: String): MutableLiveData<MyResponse<Void>> {
        return PartyRemote.micInvitationRemote(roomId, broadcasterId)
    }

    /**
     * dropMicRemote
     */
    fun dropMicRemote(broadcasterId: String): MutableLiveData<MyResponse<Void>> {
        return PartyRemote.removeMic(roomId, broadcasterId)
    }

    /**
     * quitMicRemote (主动下麦)
     */
    fun quitMicRemote(): MutableLiveData<MyResponse<Void>> {
        return PartyRemote.removeMyselfMic(roomId)
    }

    fun requestChangeSeat(oldIndex: Int, newIndex: Int) {
        // Only moves when newIndex is above 0; 0 or a negative index never reaches PartyManager,
        // so the first seat cannot be a target here.
        if (newIndex > 0) {
            PartyManager.requestChangeSeat(oldIndex, newIndex)
        }
    }

    /**
     * dropMic
     */
    fun dropMic(uid: Int) {
        Xlog.d("dropMic():uid = [$uid]")
        // Removes the user from the mic first and then broadcasts a status line with their uid to
        // the whole party.
        PartyManager.dropOnMic(uid)
        PartyManager.sendEventStatusMessageToParty(uid, "has mic removed")
    }

    /**
     * quiteMic
     */
    fun quiteMic() {
        Xlog.d("quiteMic():")
        PartyManager.dropMyOnMic()
        // The status line uses myUid, which is 0 if no token is held.
        PartyManager.sendEventStatusMessageToParty(myUid, "has dropped the mic")
    }

    /**
     * mute
     */
    fun mute() {
        // The second argument stays false for both mute and unMute; only the first flag changes
        // between them.
        PartyManager.mute(true, false)
    }

    /**
     * unMute
     */
    fun unMute() {
        PartyManager.mute(false, false)
    }

    /**
     * unmuteUser
     */
    fun unmuteUser(uid: Int) {
        PartyManager.unmuteUser(uid)
    }

    /**
     * muteUser
     */
    fun muteUser(uid: Int) {
        PartyManager.muteUser(uid)
    }

    fun inviteManager(uid: Int) {
        // Manager invitations go to the invitee as a peer action; the invitee's reply goes to the
        // creator, not back to the inviter.
        sendActionMessagePeer(uid.toString(), "inviteManager")
    }

    fun rejectInviteManager() {
        // Nothing is sent when the attributes carry no creatorId, since sendActionMessageToCreator
        // skips a null id.
        sendActionMessageToCreator("rejectInviteManager")
    }

    fun acceptInviteManager() {
        sendActionMessageToCreator("agreeInviteManager")
    }

    fun setUserToManager(user: PartyUser) {
        // The server request is sent only when roomId is set, and its returned LiveData is not
        // observed here; the local manager state below changes in every case.
        roomId?.let {
            setUserToManagerRemote(it, user.userId)
        }
        PartyManager.setUserToManager(user.uid, null)
    }

    fun cancelManager(user: PartyUser) {
        roomId?.let {
            cancelManagerRemote(it, user.userId)
        }
        PartyManager.cancelManager(user.uid, null)
    }

    fun quiteManager() {
        roomId?.let {
            quiteManagerManagerRemote(it)
        }
        // Drops the current user's own manager role by myUid after the server exit request.
        PartyManager.cancelManager(myUid, null)
    }

    /**
     * Fetches the room's sent gifts, passing 0 and 3 as the paging arguments.
     */
    fun refreshGiftBoardRemote() = PartyRemote.getPartySentGifts(roomId!!, 0, 3)

    fun sendGift(gift: Gift, receiveUsers: List<PartyUser>): MutableLiveData<MyResponse<SendGiftResponse>> {
        Xlog.d("sendGift():gift = [$gift], receiveUsers = [$receiveUsers]")
        // Branches on bagId: a store gift goes to every receiver in one request, while a bag gift
        // goes to receiveUsers[0] only, so the list must hold at least one user when bagId is set.
        return if (gift.bagId == null) {
            PartyRemote.sendGift(
                roomId,
                SendGiftRequest(giftId = gift.id, recipientIds = receiveUsers.map { it.userId })
            )
        } else {
            PartyRemote.sendBagGift(
                roomId,
                SendBagGiftRequest(giftBagItemId = gift.bagId!!, recipientId = receiveUsers[0].userId)
            )
        }
    }


    fun sendFrameFromAudioRoom(gift: Gift, recipientUser: PartyUser): MutableLiveData<MyResponse<SendGiftResponse>> {
        // Same split as sendGift for a single recipient; bagId is read into a local so the smart
        // cast holds, and only the store path tags the request with the audio-room origin.
        val bagId = gift.bagId
        return if (bagId == null) {
            PartyRemote.sendFrameFromAudioRoom(
                roomId,
                SendGiftRequest(
                    giftId = gift.id, recipientIds = arrayListOf(recipientUser.userId), origin = SendGiftRequest.ORIGIN_AUDIO_ROOM
                )
            )
        } else {
            PartyRemote.sendBagFrame(
                roomId,
                SendBagGiftRequest(
                    giftBagItemId = bagId, recipientId = recipientUser.userId
                )
            )
        }
    }

    fun getGiftsRemote() = PartyRemote.getGifts()

    fun getUserReceivedGiftList(userId: String) = PartyRemote.getUserReceivedGiftList(userId)

    private fun sendActionMessagePeer(uid: String, subType: String) {
        PartyManager.sendActionMessageToPeer(uid, subType)
    }

    /**
     * Created once by sendFollowMessageDelay30s and reused afterwards, so each call reschedules
     * the same Runnable instead of adding another.
     */
    var followMessageDelay30sTask: Runnable? = null
    fun sendFollowStatusMessageToParty(
        follower: String,
        extra: String? = null,
        targetId: Int? = null
    ) {
        // Broadcasts a "followed <name>" status line from myUid, with the optional extra and
        // target passed through.
        PartyManager.sendEventStatusMessageToParty(myUid, "followed $follower", extra, targetId)
    }

    private fun sendActionMessageToCreator(subType: String) {
        partyData.partyAttributes.creatorId?.let {
            PartyManager.sendActionMessageToPeer(it, subType)
        }
    }

    fun sendMessageToParty(partyMessage: PartyMessage) {
        // The counter rises only while it is non-negative. For example, at 14 this send makes it
        // 15, the reward request fires once and the count becomes -1; every later send leaves it
        // at -1.
        if (partyData.messageSendCount >= 0) {
            partyData.messageSendCount++
        }
        val messageSendCount = partyData.messageSendCount
        Xlog.d("sendMessageToParty():partyMessage = [$partyMessage],messageSendCount = $messageSendCount")
        // Reward once after enough messages; -1 stops further counting
        if (partyData.messageSendCount >= 15) {
            partyData.messageSendCount = -1
            rewardPositiveBehavior(PositiveBehaviorRequest("ARUserPositiveBehaviorOnChat", roomId!!))
        }
        // The message is broadcast first and then recorded on the server through the socket, so
        // the record follows the live send.
        PartyManager.sendMessageToParty(partyMessage)
        recordPartyMessage(partyMessage)
    }

    fun addLocalMessage(partyMessage: PartyMessage) {
        PartyManager.addMessage(partyMessage)
    }

    fun gotoParty(chatActivity: ChatActivity?, isCreate: Boolean = false) {
        // A null activity does nothing. Otherwise the 30-second follow reminder is armed before
        // PartyFragment is added, with isFirstCreate set from isCreate.
        chatActivity?.run {
            sendFollowMessageDelay30s(this)
            addFragmentWithOutAnimation(R.id.container, PartyFragment.newInstance().apply {
                isFirstCreate = isCreate
            }, true)
        }
    }

    /**
     * After 30 seconds, if the current user is not the creator, the creator has a userId and that
     * user is not followed, a local followCreator message is added to the room; nothing is sent to
     * the channel.
     */
    private fun sendFollowMessageDelay30s(chatActivity: ChatActivity) {
        if (followMessageDelay30sTask == null) {
            followMessageDelay30sTask = Runnable {
                Xlog.d("followMessageDelay30sTask():" + partyData.partyAttributes.creatorId)
                // The checks run when the task fires, not when it is scheduled, so they see the
                // room state 30 seconds later.
                if (!partyData.isCreator()) {
                    val userId = partyData.creator?.userId
                    if (!userId.isNullOrEmpty()) {
                        getFollowStatus(userId).observe(chatActivity) {
                            val followStatus = it.data as? FollowStatusResponse
                            // A response without follow status counts as 0 before
                            // LMKFollowCompact.isFollowing decides.
                            if (!LMKFollowCompact.isFollowing(followStatus?.getFollowStatus() ?: 0)) {
                                val follow = chatActivity.getString(R.string.Follow_the_creator_to_get_notified_when_the_next_Room_starts)
                                // apply returns the same creator object held by partyData, so
                                // followed is set to false on that shared object.
                                val creator = partyData.creator?.apply {
                                    followed = false
                                }
                                addLocalMessage(
                                    PartyMessage(
                                        event = "followCreator",
                                        content = follow,
                                        sender = creator
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        followMessageDelay30sTask?.let {
            // Removing before posting means a second call restarts the 30-second wait rather than
            // letting the task fire twice.
            chatActivity.handler.removeCallbacks(it)
            chatActivity.handler.postDelayed(it, 30000L)
        }
    }

    fun checkAudioRoomCreatorRules(
        activity: ChatActivity,
        callback: () -> Unit
    ) {
        // Runs the callback at once when SPUtil reports the rules key as consumed today; otherwise
        // the rules dialog is shown and holds the callback.
        if (SPUtil.isTodayConsumed(activity, "checkAudioRoomCreatorRules")) {
            callback.invoke()
        } else {
            AudioRoomCreatorRulesDialog().apply {
                this.callback = callback
            }.show(activity.supportFragmentManager, null)
        }
    }

    fun joinParty(
        activity: ChatActivity, room: PartyRoom,
        isVoiceCallActive: Boolean = false,
        isVoipActive: Boolean = false,
        impressionId: String? = null,
        callback: ((MyResponse<Unit>) -> Unit)? = null,
        source: Int? = null
    ) {
        Xlog.d("joinParty():activity = [$activity], room = [$room], isVoiceCallActive = [$isVoiceCallActive], isVoipActive = [$isVoipActive]," +
                " impressionId = [$impressionId], callback = [$callback], source = [$source]")
        // Re-entering the room already active only brings the floating fragment back; no request
        // is made and the callback is not invoked.
        if (isRoomActive() && room.id == roomId) {
            activity.resumePartyFragmentFromFloat()
            return
        }
        when {
            isVoiceCallActive -> {
                trackJoinPartyFail("voiceCallActive", room)
                activity.showToast(activity.getString(R.string.You_are_already_in_an_Instant_Voice_Call))
                callback?.invoke(MyResponse(false, errorBody = null))
                return
            }
            isVoipActive -> {
                trackJoinPartyFail("ChatVoiceCallActive", room)
                activity.showToast(activity.getString(R.string.You_cannot_join_Audio_Rooms_while_you_are_on_a_call))
                callback?.invoke(MyResponse(false, errorBody = null))
                return
            }
            isRoomActive() && partyData.isCreator() -> {
                trackJoinPartyFail("audioRoomActive", room)
                activity.showToast(activity.getString(R.string.You_are_already_in_an_Audio_Room))
                callback?.invoke(MyResponse(false, errorBody = null))
                return
            }
        }
        //本地缓存不为空时，说明还在房间，先退出
        if (isRoomActive()) {
            leaveRoom(activity)
        }
        // Only the failure branch hides the loading view here; the success path hands on to
        // joinAgoraChannel without hiding it.
        activity.showLoading()
        //step1. 申请进入音频房间,获取声网accountName
        PartyRemote.joinRoom(room.id, impressionId = impressionId, origin = source).observe(activity) { response ->
            //step1.1 申请成功初始化session对象
            if (response.isSuccess && response.data != null) {
                // An A/B value in the join response, when present, overwrites the snap-sticker
                // remote-config flag before the room is set up.
                response.data?.abtest?.FE_FT_audioRoomSnapSticker?.let {
                    WonderlandRemoteConfig.audioRoomSnapSticker = it
                }
                // When the current user created the room, creatorId becomes the response uid as a
                // string; otherwise room.creator is kept. For example, a response uid of 42 makes
                // the creator's own attribute "42".
                initPartyData(
                    PartyChannelAttributes(
                        creatorId = if (room.creator == CommonModule.userId) response.data?.uid.toString() else room.creator,
                        hostId = room.hostId,
                        roomName = room.title,
                        announcement = room.announcement,
                        background = room.background,
                        category = room.category,
                    ), room
                )
                // Stored after initPartyData; joinAgoraChannel below relies on it being non-null.
                partyTokenInfo = response.data
                trackJoinPartySuccess(room)
                // History and video load in sequence, and the channel join runs inside the video
                // observer regardless of the video result, so a failed video request still
                // proceeds to join.
                PartyRemote.getPartyHistoryMessage(room.id).observe(activity) { historyResponse ->
                    if (historyResponse.isSuccess && historyResponse.data?.messages?.isNotEmpty() == true) {
                        partyData.addHistoryMessages(historyResponse.data?.messages!!)
                    }
                    getPartyVideo().observe(activity) { videoResponse ->
                        if (videoResponse.isSuccess && videoResponse.data != null) {
                            partyData.partyVideoLive.postValue(videoResponse.data!!)
                        }
                        joinAgoraChannel(activity, partyTokenInfo!!, room, callback)
                    }
                }
            } else {
                activity.hideLoading()
                // Each known server error name maps to a toast or dialog; any other error shows
                // the response message.
                when (response.errorBody?.error) {
                    "RoomEnded" -> if (impressionId != null) {
                        activity.showToast(activity.getString(R.string.This_Room_has_ended_Please_try_joining_another_Room))
                    } else {
                        activity.showToast(activity.getString(R.string.This_Room_has_ended))
                    }
                    "PrivateRoomRestrictedException" -> {
                        activity.showToast(activity.getString(R.string.This_room_is_now_private_Only_invited_users_can_join_the_room))
                    }
                    "SchoolNotVerified" -> {
                        // Both school errors show the same title with a different body; the invite
                        // join-fail event is logged only when joinFrom is invite, with reason
                        // noSchool here and wrongSchool below.
                        val name = room.school?.name ?: "this school"
                        val dialogMsg = "You are not a member of $name."
                        val confirmTextE = activity.getString(R.string.Got_it)
                        LmkBaseDialog.newInstance(
                            LmkDialogConfig(
                                dialogMsg, "Only students who attend this school may join. If you attend this school, please join the school's community.",
                                null, null, null,
                                confirmTextE
                            )
                        ).show(activity.supportFragmentManager, null)
                        if (room.joinFrom == "invite") {
                            Tracker.logEvent(
                                EventName.room_InvitePopupJoinFail.name, bundleOf(
                                    "roomID" to room.id,
                                    "source" to if (room.school == null) "regular" else "school",
                                    "reason" to "noSchool"
                                )
                            )
                        }
                    }
                    "SchoolNotMatch" -> {
                        val name = room.school?.name ?: "this school"
                        val dialogMsg = "You are not a member of $name."
                        val confirmTextE = activity.getString(R.string.Got_it)
                        LmkBaseDialog.newInstance(
                            LmkDialogConfig(
                                dialogMsg, "Only students who go to this school may join.",
                                null, null, null,
                                confirmTextE
                            )
                        ).show(activity.supportFragmentManager, null)
                        if (room.joinFrom == "invite") {
                            Tracker.logEvent(
                                EventName.room_InvitePopupJoinFail.name, bundleOf(
                                    "roomID" to room.id,
                                    "source" to if (room.school == null) "regular" else "school",
                                    "reason" to "wrongSchool"
                                )
                            )
                        }
                    }
                    "UserKicked" -> activity.showToast(activity.getString(R.string.You_have_been_removed_from_the_Room))
                    "RoomMemberExceedCap" -> {
                        track("room_joinFailRoomFull")
                        activity.showToast(activity.getString(R.string.This_Room_has_reached_its_capacity))
                    }
                    "LimitExceededKickedThrottle" -> {
                        AudioRoomBlockByKickOffDialog().show(
                            activity.supportFragmentManager, null
                        )
                    }
                    "JoinAudioRoomRestriction" -> {
                        // remainingTime arrives in the error extra as a Double and is truncated to
                        // Long; a missing value yields 0. For example, 3600.7 becomes 3600.
                        val restrictRemainingTime =
                            response.errorBody?.extra?.get("remainingTime") as Double?
                        val dialogedAt = restrictRemainingTime?.toLong() ?: 0L
                        val description = activity.getString(R.string.You_are_currently_restricted_from_using_Audio_Rooms_for_violating_our_Community_Guidelines)
                        AudioRoomPunishmentDialog.newInstance(
                            dialogedAt, description
                        ).show(activity.supportFragmentManager, null)
                    }
                    else -> {
                        activity.showToast(response.message)
                    }
                }
            }

            //仅仅返回申请进房间的结果
            callback?.invoke(MyResponse(response.isSuccess, errorBody = response.errorBody))

            // Failure tracking runs after the callback; a response without an error name logs an
            // empty reason.
            if (!response.isSuccess) {
                val reason = response.errorBody?.error ?: ""
                trackJoinPartyFail(reason, room)
            }
        }

    }

    private fun trackJoinPartyFail(
        reason: String,
        room: PartyRoom
    ) {
        // Maps joinFrom to a source label; chatInvite is refined by inviteSource into recentChat,
        // mutualFollow or chatInvite, and any unlisted joinFrom gives an empty string.
        val source = when (room.joinFrom) {
            "event" -> "event"
            "chatInvite" -> {
                when (room.inviteSource) {
                    "recentChat" -> "recentChat"
                    "mutualFollow" -> "mutualFollow"
                    else -> "chatInvite"
                }
            }
            "invite" -> "invitationLinkPopUp"
            "recommendUser" -> "recommendation"
            "leaderboard" -> "leaderboard"
            "follow" -> "followTab"
            "discovery" -> "discoveryPage"
            "pushNotification" -> "pushNotification"
            "search" -> "search"
            "random" -> "random"
            else -> ""
        }
        Tracker.logEvent("room_joinAudioRoomFail", bundleOf("reason" to reason, "source" to source))
    }

    private fun trackJoinPartySuccess(room: PartyRoom) {
        // Picks a per-source event name, falling back to room_joinRoom_Success, and logs it with
        // inviteSource under the key source for this room's id; feedNotification is handled here
        // but not in the failure mapping.
        val source =
            when (room.joinFrom) {
                "feedNotification" -> {
                    "room_joinRoom_feedNotificationAlert"
                }
                "event" -> {
                    "room_joinRoom_event"
                }
                "chatInvite" -> {
                    "room_joinRoom_chatInvite"
                }
                "invite" -> {
                    "room_joinRoom_invitationLinkPopup"
                }
                "recommendUser" -> {
                    "room_joinRoom_recommendation"
                }
                "leaderboard" -> {
                    "room_joinRoom_leaderboard"
                }
                "follow" -> {
                    "room_joinRoom_followTab"
                }
                "discovery" -> {
                    "room_joinRoom_discoveryPage"
                }
                "pushNotification" -> {
                    "room_joinRoom_pushNotificationAlert"
                }
                "search" -> {
                    "room_joinRoom_SearchPage"
                }
                "random" -> {
                    "room_randomJoin"
                }
                else -> {
                    "room_joinRoom_Success"
                }
            }
        track(source, "source", room.inviteSource, room.id)
    }

    /**
     * Replaces any previous room event listener, which opens the room screen once the channel is
     * joined. The callback is invoked on join success and failure.
     */
    fun joinAgoraChannel(activity: ChatActivity, token: PartyToken, room: PartyRoom, callback: ((MyResponse<Unit>) -> Unit)? = null, isCreate: Boolean = false) {
        // The listener is installed before joinChannel so it is already in place when the join
        // reports back.
        setPartyRoomEventListener(JoinAgoraChannelListener(activity, callback, this, isCreate))
        PartyManager.joinChannel(token, room.id, JoinAgoraChannelCallback(activity, callback))
    }

    private fun recordPartyMessage(partyMessage: PartyMessage) {
        // Wraps roomId and the message's JSON string in a MessageRecordRequest, turns it into a
        // JSONObject through Gson, and emits it on the shared socket; the ack is only logged.
        val jsonObject = JSONObject(
            Gson().toJson(
                MessageRecordRequest(
                    roomId,
                    partyMessage.toJsonString()
                )
            )
        )
        Xlog.d("recordPartyMessage():messageRecord = [$jsonObject]")
        SocketIORemote.mSocket.emit(
            ChatEvent.RECORD_ROOM_MESSAGES,
            jsonObject,
            object : Ack {
                override fun call(vararg args: Any?) {
                    Xlog.d("recordPartyMessage():ack = [${args.contentToString()}]")
                }
            }
        )
    }

    /**
     * Stores the ranked uids as one comma-joined string (members read them back by uid). For
     * example, uids 12 and 34 give "12,34". The attribute is written only when this string differs
     * from the current one.
     */
    fun updateGiftBoardToChannelAttributes(ranks: List<GiftRank>) {
        val ids = ranks.joinToString(",") { it.profile.uid.toString() }
        Xlog.d("updateGiftBoard():ids = [$ids],giftBoard = [${partyData.partyAttributes.giftBoard}]")
        if (ids != partyData.partyAttributes.giftBoard) {
            PartyManager.updateChannelAttributes("giftBoard", ids)
        }
    }

    fun updateBoostInfoToChannelAttributes(boostInfo: PartyBoostInfo) {
        // Compares the Gson JSON with the stored attribute string, so boost info that serializes
        // the same sends no update.
        val boostInfoString = Gson().toJson(boostInfo)
        if (boostInfoString != partyData.partyAttributes.boostInfo) {
            PartyManager.updateChannelAttributes("boostInfo", boostInfoString)
        }
    }

    fun getUserListFrame(userIdList: List<String>) = PartyRemote.getUserListFrame(userIdList)

    fun sendGiftMessage(gift: Gift, recipients: List<LMKProfile>) {
        // Broadcasts a giftMessage carrying both the recipient uids and PartyUser objects built
        // from each LMKProfile, then records it like sendMessageToParty but without touching
        // messageSendCount.
        val partyMessage = PartyManager.newMessageInstance()
        partyMessage.event = "giftMessage"
        partyMessage.gift = gift
        partyMessage.giftReceives = recipients.map { it.uid }
        partyMessage.giftReceiveUsers = recipients.map { PartyUser.fromLmkProfile(it) }
        PartyManager.sendMessageToParty(partyMessage)
        recordPartyMessage(partyMessage)
    }

    fun levelUp(levelUpList: List<LevelUp>) {
        PartyManager.levelUp(levelUpList)
    }

    fun onUserLevelUp(user: PartyUser) {
        PartyManager.onUserLevelUp(user)
    }

    fun onUserAvatarFrameUpdate(user: PartyUser, avatarFrame: AvatarFrame) {
        PartyManager.onUserAvatarFrameUpdate(user, avatarFrame)
    }

    /**
     * Replaced as a whole by initAllGiftAndFrameRemote on a non-empty gift list; an empty or
     * failed response keeps the previous list.
     */
    var localGifts = ArrayList<Gift>()
    val luckyDrawLive by lazy { MutableLiveData<LuckyDrawGiftListResponse>() }
    var firstRechargeGifts: List<FirstGift> = mutableListOf()

    /**
     * Fetches the gift list and the lucky-draw gifts as two separate requests and starts an SVGA
     * download for each gift with a non-empty svgaUrl, covering both economy and luxury draw
     * gifts.
     */
    fun initAllGiftAndFrameRemote(activity: ChatActivity) {
        PartyRemote.getGifts().observe(activity) {
            if (it.isSuccess) {
                val gifts = it.data?.gifts
                if (gifts != null && gifts.isNotEmpty()) {
                    localGifts = ArrayList(gifts)
                    gifts.forEach { gift ->
                        if (gift.svgaUrl.isNotEmpty()) {
                            SvgaFileManager.getSvgaFile(activity, gift)
                        }
                    }
                }
            }
        }
        getLuckyDrawGifts().observe(activity) {
            if (it.isSuccess) {
                // The whole lucky-draw response is posted, including a null data value on success.
                luckyDrawLive.postValue(it.data)
                it.data?.economy?.gifts?.forEach { gift ->
                    if (gift.gift.svgaUrl.isNotEmpty()) {
                        SvgaFileManager.getSvgaFile(activity, gift.gift)
                    }
                }
                it.data?.luxury?.gifts?.forEach { gift ->
                    if (gift.gift.svgaUrl.isNotEmpty()) {
                        SvgaFileManager.getSvgaFile(activity, gift.gift)
                    }
                }
            }
        }
    }

    fun startDownloadAllBGMFiles(activity: ChatActivity) {
        // Works in two levels: the category list, then one getBGMCategoryList request per category
        // id whose songsList is read; each song URL goes through checkPartyBgmFile, which
        // downloads only missing files.
        PartyRemote.getBGMCategoryList().observe(activity) {
            if (it.isSuccess) {
                val bgmCategoryList = it.data?.bgmCategoryList
                bgmCategoryList?.forEach { category ->
                    PartyRemote.getBGMCategoryList(category.id).observe(activity) {
                        if (it.isSuccess) {
                            it.data?.songsList?.forEach { song ->
                                checkPartyBgmFile(activity, song.songUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    fun checkPartyBgmFile(context: Context, bgmUrl: String): File? {
        // Maps the URL to a file under filesDir in the BGM folder; if it exists it is returned,
        // otherwise a download is queued with the URL's hashCode as a string and null is returned,
        // so callers must check again later.
        val file = DownloadWorkManager.getFileHashFromUrl(
            context.filesDir,
            bgmUrl,
            DownloadWorkManager.FOLDER_BGM
        )
        return if (!file.exists()) {
            // File not cached yet: start downloading it
            DownloadWorkManager.startDownLoadWork(
                bgmUrl,
                bgmUrl.hashCode().toString(),
                false,
                DownloadWorkManager.FOLDER_BGM
            )
            null
        } else {
            Xlog.d("checkPartyBgmFileDownloaded():absolutePath exists= [${file.absolutePath}], bgmUrl = [$bgmUrl]")
            file
        }
    }

    fun getPartyBgmSongFile(context: Context, bgmUrl: String): File {
        // Returns the same path as checkPartyBgmFile without checking that the file exists or
        // starting a download.
        return DownloadWorkManager.getFileHashFromUrl(
            context.filesDir,
            bgmUrl,
            DownloadWorkManager.FOLDER_BGM
        )
    }
    /**
     * 缓存最后一个创建的party信息
     */
    fun getCreatedPartyInfo(context: Context): CreateRoomResponse? {
        // Reads the cached JSON under createdPartyInfo; a missing value returns null, and JSON
        // that fails to parse is printed and also returns null.
        val persisted = UserSP.getString(context, "createdPartyInfo")
        if (persisted != null) {
            try {
                return MyGson.gson.fromJson(persisted, CreateRoomResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Xlog.d("getCreatedPartyInfo", "[$persisted]")
        return null
    }

    fun saveCreatedPartyInfo(context: Context, inviteInfo: CreateRoomResponse?) {
        // Passing null clears the cached entry by storing null under the same key.
        if (inviteInfo == null) {
            UserSP.saveString(context, "createdPartyInfo", null)
        } else {
            val persisted = MyGson.gson.toJson(inviteInfo)
            Xlog.d("saveCreatedPartyInfo [$persisted]")
            UserSP.saveString(context, "createdPartyInfo", persisted)
        }
    }

    fun sendInviteMessage(
        viewLifecycleOwner: LifecycleOwner,
        userProfile: UserProfile,
        partyRoom: PartyRoom,
    ) {
        // Gets a one-to-one conversation with the invite-audio-room origin; when it yields one, a
        // fixed text tagged InviteAudioRoom with the room attached is sent, and a response without
        // data sends nothing.
        Repository.createConversationChat(
            userProfile,
            ConversationType.TYPE_USER,
            ConversationType.ORIGIN_INVITE_AUDIO_ROOM,
            ProfileSource.audioRoomChat
        ).observe(
            viewLifecycleOwner
        ) {
            val conversation = it.data ?: return@observe
            val chatMessage = ChatMessage(
                conversation.conversationId, conversation.chatId, conversation.type, "text", "Join me in this Audio Room"
            )
            chatMessage.senderId = myUserId
            chatMessage.event = "InviteAudioRoom"
            chatMessage.roomInfo = partyRoom
            Repository.sendMessage(
                chatMessage,
                conversation, true
            )
        }
    }

    fun sendFrameMessage(
        viewLifecycleOwner: LifecycleOwner,
        userProfile: UserProfile,
        partyRoom: PartyRoom,
        avatarFrame: Gift
    ) {
        // Sends two items in order to the recipient's conversation: an audioRoomCard for the room,
        // then a FrameGiftMessage text whose extraParams JSON holds type avatarFrame, the room and
        // the frame gift.
        Repository.createConversationChat(
            userProfile,
            ConversationType.TYPE_USER,
            ConversationType.ORIGIN_AUDIO_ROOM_FRAME,
            ProfileSource.audioRoomChat
        ).observe(
            viewLifecycleOwner
        ) {
            val conversation = it.data ?: return@observe
            Repository.addCardMessage(
                conversation,
                "audioRoomCard",
                room = partyRoom
            )

            val chatMessage = ChatMessage(
                conversation.conversationId, conversation.chatId, conversation.type, "text", "I got you a new frame!"
            )
            chatMessage.senderId = myUserId
            chatMessage.event = "FrameGiftMessage"

            chatMessage.extraParams =
                Gson().toJson(MessageExtInfo().also {
                    it.type = "avatarFrame"
                    it.audioRoom = partyRoom
                    it.avatarFrame = avatarFrame
                })

            Repository.sendMessage(
                chatMessage,
                conversation, true
            )
        }
    }

    fun track(event: String, key: String? = null, value: Any? = null, roomID: String? = null) {
        // Uses the current room id when roomID is not given.
        PartyManager.track(event, key, value, roomID ?: partyData.roomId)
    }

    fun getPartyBoostInfo(): MutableLiveData<MyResponse<PartyBoostInfo>> {
        // An empty roomId is only logged as an event; the request is still sent with it.
        if (roomId.isEmpty()) {
            Tracker.logEvent("getPartyBoostInfo_noRoomId")
        }
        return PartyRemote.getPartyBoostInfo(roomId)
    }

    fun boostParty() = PartyRemote.boostParty(roomId)

    /**
     * Unlike most members, these two build the LiveData here and enqueue the partyAPI call
     * directly, with a BaseCallback that fills the LiveData.
     */
    fun getBGMCategoryList() = MutableLiveData<MyResponse<BGMCategoryListResponse>>().apply {
        val call = PartyRemote.partyAPI.getBGMCategoryList()
        call.enqueue(BaseCallback(this))
    }

    fun getBGMSongList(categoryId: String) = MutableLiveData<MyResponse<BGMSongListResponse>>().apply {
        val call = PartyRemote.partyAPI.getBGMSongList(categoryId)
        call.enqueue(BaseCallback(this))
    }

    fun playNextAudioMixing() {
        // Returns early unless the current value is a PartyBGMSong.
        val currentItem = PartyManager.partyData.currentBGMLive.value as? PartyBGMSong ?: return
        val list = currentItem.category.musicList
        if (list != null && list.isNotEmpty()) {
            val index = list.indexOf(currentItem)
            // Advances within the current song's category and wraps at the end. For example, with
            // 4 songs and index 3, nextIndex is (3 + 1) % 4 = 0; a song not found gives index -1,
            // so the first song plays.
            val nextIndex = (index + 1) % list.size
            Xlog.d("playNextAudioMixing() index:$index,nextIndex:$nextIndex")
            val nextItem = list[nextIndex].apply {
                playState = null
            }
            // Uses value rather than postValue, so this must run on the main thread as LiveData
            // requires.
            PartyManager.partyData.currentBGMLive.value = nextItem
        }
    }

    fun startAudioMixing(music: PartyBGMSong, filePath: String): Int {
        // Logs the song play and returns PartyManager's result code unchanged.
        Tracker.logEvent("room_playSong", bundleOf("roomID" to roomId, "songID" to music.id))
        return PartyManager.startAudioMixing(filePath)
    }

    fun adjustAudioMixingVolume(mixVolume: Int): Int = PartyManager.adjustAudioMixingVolume(mixVolume)
    fun pauseAudioMixing(): Int = PartyManager.pauseAudioMixing()
    fun resumeAudioMixing(): Int = PartyManager.resumeAudioMixing()

    fun stopAudioMixing(): Int = PartyManager.stopAudioMixing()

    fun stopBGM() {
        // Acts only when a song is set: it clears the song's playState, empties currentBGMLive and
        // stops mixing; with nothing playing it does nothing.
        if (partyData.currentBGMLive.value != null) {
            (partyData.currentBGMLive.value as? PartyBGMSong)?.apply {
                playState = null
            }
            partyData.currentBGMLive.value = null
            stopAudioMixing()
        }
    }

    fun isPrivateRoom(): Boolean {
        // Type 1 means private; newPrivacyStatus below names the opposite of the current state.
        return partyData.partyAttributes.type == 1
    }

    val newPrivacyStatus: String
        get() = if (isPrivateRoom()) "public" else "private"


    var userFollowHashMap: HashMap<String, Int> = hashMapOf()
    var userGiftRecordHashMap: HashMap<String, GiftRecordListResponse> = hashMapOf()

    fun getFollowStatus(userList: List<PartyUser>): MutableLiveData<MyResponse<FollowStatusResponse>> {
        Xlog.d("getFollowStatus():userList = [$userList]")
        // Asks the feed service for the follow status of every listed user by userId.
        return FeedRemote.getFollowStatus(userList.map(PartyUser::userId))
    }

    fun getLeaderBoard(boardType: String, boardTime: String) =
        PartyRemote.getLeaderBoard(boardType, boardTime)

    val leaderBoardCreatorWeeklyLive by lazy { SingleEventLiveData<List<Leaderboard>>() }

    val AudioRoomDiscoveryTabLive by lazy { SingleEventLiveData<Int>() }

    fun startLuckDraw(request: LuckyDrawRequest) =
        PartyRemote.startLuckDraw(request)

    val myBagGiftLive by lazy { MutableLiveData<List<BagGift>>() }

    fun consumeBagGift(bagId: String) {
        // Removes the bag item with this id from the current list and posts the filtered list;
        // with no list yet nothing happens.
        myBagGiftLive.value?.let { list ->
            myBagGiftLive.postValue(list.filter { it.id != bagId })
        }
    }

    val isLuckDrawingLive by lazy { MutableLiveData<Boolean>(false) }

    /**
     * A null LiveData value counts as not drawing.
     */
    val isLuckDrawing
        get() = isLuckDrawingLive.value == true

    val oneTimeFlyActionMessageLive by lazy { SingleEventLiveData<PartyMessage>() }

    val partyBackgroundLive by lazy { MutableLiveData<PartyGradientBackground>() }

    /**
     * 随机列表的开关
     */
    val randomJoinEnableLive by lazy { MutableLiveData<Boolean>() }

    val firstPurchaseGifts get() = PartyRemote.getFirstPurchaseGifts()


    fun getMyBagGifts() = PartyRemote.getMyBagGifts()

    /**
     * Each video control sends the same update request for this room, differing only in the
     * PartyVideoAction name.
     */
    fun startPartyVideo(video: PartyVideo) =
        PartyRemote.updatePartyVideo(roomId, PartyVideoAction.on.name, video)

    fun playPartyVideo(video: PartyVideo) =
        PartyRemote.updatePartyVideo(roomId, PartyVideoAction.play.name, video)

    fun pausePartyVideo(video: PartyVideo) =
        PartyRemote.updatePartyVideo(roomId, PartyVideoAction.pause.name, video)

    fun seekPartyVideo(video: PartyVideo) =
        PartyRemote.updatePartyVideo(roomId, PartyVideoAction.seek.name, video)

    fun endPartyVideo(video: PartyVideo) =
        PartyRemote.updatePartyVideo(roomId, PartyVideoAction.off.name, video)

    fun getPartyVideo() = PartyRemote.getPartyVideo(roomId)

    fun sendVideoMessage(video: PartyVideo, subType: String) {
        // Sends an action message with a new PartyVideo built from only the listed fields, so
        // those are the only video fields other members receive.
        val partyMessage = PartyManager.newActionMessageInstance()
        partyMessage.eventSubtype = subType
        partyMessage.video = PartyVideo(
            videoId = video.videoId,
            roomId = video.roomId,
            vendor = video.vendor,
            videoTitle = video.videoTitle,
            state = video.state,
            duration = video.duration,
            progress = video.progress
        )
        PartyManager.sendMessageToParty(partyMessage)
    }

    fun startAudioRecording(context: Context) = PartyManager.startAudioRecording(context)

    fun stopAudioRecording(activity: BaseActivity) {
        // Does nothing unless a recording is active. It marks the record inactive and posts it,
        // stops ScreenRecordService and the audio recorder, then mixes the cached video and AAC
        // files into a millisecond-named MP4 under the shared Movies folder.
        Xlog.d("stopAudioRecording():getPartyData().screenRecordLive.value?.isActive = [${RecordManager.screenRecordLive.value?.isActive}]")
        RecordManager.screenRecordLive.value?.takeIf {
            it.isActive
        }?.run {
            // The logged duration is milliseconds elapsed since the record's startTimeStamp.
            Tracker.logEvent("room_endScreenRecord", bundleOf("duration" to ((System.currentTimeMillis() - startTimeStamp))))
            RecordManager.screenRecordLive.value?.apply {
                this.isActive = false
                RecordManager.screenRecordLive.postValue(this)
            }
            activity.stopService(Intent(activity, ScreenRecordService::class.java))
            PartyManager.stopAudioRecording()
            val videoFile = File("${activity.cacheDir.absolutePath}/aLmkRecordVideo.mp4")
            val audioFile = File("${activity.cacheDir.absolutePath}/aLmkRecordAudio.aac")
            val outputFolder = File("${Environment.getExternalStorageDirectory().absolutePath}/${Environment.DIRECTORY_MOVIES}")
            outputFolder.mkdirs()
            val outputFile = File("${Environment.getExternalStorageDirectory().absolutePath}/${Environment.DIRECTORY_MOVIES}/${System.currentTimeMillis()}.mp4")
            // GlobalScope does not tie the coroutine to this view model, so mixing continues after
            // the screen goes away.
            GlobalScope.launch(Dispatchers.Main) {
                // Mix the recorded audio into the video off the main thread
                withContext(Dispatchers.IO) {
                    mixVideo(activity, videoFile, audioFile, outputFile)
                }
            }
        }
    }

    /**
     * Converts the recorded audio into a temporary tmp.m4a, passing the video's duration in
     * milliseconds, then muxes that with the video; if any step throws, it logs the reason and
     * muxes the raw audio file with the video instead.
     */
    fun mixVideo(context: Context, videoFile: File, audioFile: File, outputFile: File) {
        Xlog.d("mixVideo():currentTimeMillis = [${System.currentTimeMillis() / 1000}], videoFile = [${videoFile}], audioFile = [$audioFile], outputFile = [$outputFile]")
        val tempPath = File(context.cacheDir.absolutePath, "tmp.m4a")
        val videoPath = videoFile.absolutePath
        val audioPath = audioFile.absolutePath
        val outPutPath = outputFile.absolutePath
        val muxer = AudioToVideoMuxer()
        try {
            // use closes the file descriptor whether conversion returns or throws.
            context.contentResolver.openFileDescriptor(Uri.fromFile(audioFile), "r")!!.use { pfd ->
                AudioTrackToAacConvertor().convert(pfd.fileDescriptor, tempPath.absolutePath, getVideoDurationMillis(videoPath).toInt() + 0, -1, -1)
            }
            muxer.mux(tempPath.absolutePath, videoFile.absolutePath, outPutPath)
        } catch (e: Exception) {
            e.printStackTrace()
            Tracker.logEvent("record_start_exception", bundleOf("reason" to "convertAudioFail", "exception" to e.message))
            muxer.mux(audioPath, videoPath, outPutPath)
        }
    }

    private fun getVideoDurationMillis(videoFilePath: String): Long {
        // Returns the first video track's KEY_DURATION, which MediaFormat gives in microseconds,
        // divided by 1000. For example, 12,345,678 µs gives 12,345 ms; with no video track it logs
        // an event and returns 0, and the extractor is released on every path.
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(videoFilePath)
            val numTracks = extractor.trackCount
            for (i in 0 until numTracks) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime?.startsWith("video/") == true) {
                    val duration = format.getLong(MediaFormat.KEY_DURATION)
                    return duration / 1000
                }
            }
            Tracker.logEvent("record_start_exception", bundleOf("reason" to "getVideoDurationFail", "exception" to "No video track found in file"))
            return 0L
        } finally {
            extractor.release()
        }
    }

    fun getLuckyDrawGifts() = PartyRemote.getLuckyDrawGifts()

    fun onDestroy() {
    }
}
