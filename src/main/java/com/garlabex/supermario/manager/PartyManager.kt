/*
 * Coordinates a voice party room by joining an audio engine (mRtcManager) with a real-time
 * messaging channel (mRtmManager) and keeping the shared room state in partyData. Joining runs in
 * order: RTM login, then the RTC join success triggers the RTM channel join, and a successful
 * channel join posts the local welcome messages. Seat, manager and room settings live in RTM
 * channel attributes; local writes go out as attribute updates, and every incoming update is
 * rebuilt into partyData by onChannelAttributeUpdate, which also switches the RTC role between
 * broadcaster and audience. Chat and action messages leave through sendMessageToParty or the peer
 * senders, and arrive through onNewMessage, which sorts them into message lists or acts on them.
 * init must run before any other call, and leaveChannel resets the shared state.
 */
package com.garlabex.supermario.manager

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.supermario.model.PartyChannelAttributes
import com.garlabex.supermario.model.PartyData
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.model.PartyPosition
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.LevelUp
import com.garlabex.supermario.remote.PartyRemote
import com.garlabex.supermario.remote.PartyToken
import com.garlabex.supermario.ui.PartyLmkTracker

import kotlin.jvm.internal.Ref
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

object PartyManager {
    /**
     * Local user id as an Int; it is compared with the String ids in channel attributes through
     * toString(). leaveChannel sets it back to 0 only after it has been used to clear this user's
     * seat and manager entries.
     */
    internal var myUid = 0

    /**
     * Replaced as a whole by initPartyData and leaveChannel, so code that keeps an old reference
     * keeps reading stale room state; read it fresh from PartyManager each time.
     */
    var partyData = PartyData()
    /**
     * Posted false when the server disconnects the user and when fetching channel attributes
     * fails.
     */
    var roomConnectedLive = MutableLiveData<Boolean>()
    /**
     * Only leaveChannel posts to this here (false); isRoomActive treats a null value as inactive.
     */
    var roomActiveLive = MutableLiveData<Boolean>()

    fun isRoomActive() = roomActiveLive.value == true

    /**
     * Both managers are lateinit, so any call that reaches them before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRtcManager: RtcManager
    lateinit var mRtmManager: RtmManager

    /**
     * Creates both transport managers and attaches the private listeners, which already exist
     * because object fields are set up before any method runs. Calling init again replaces the
     * managers and their listeners.
     */
    fun init(context: Context) {
        mRtcManager = RtcManager(context)
        mRtcManager.setListener(mRtcListener)
        mRtmManager = RtmManager(context)
        mRtmManager.setListener(mRtmListener)
    }

    /**
     * Starts a fresh PartyData for a room, taking the room id and join origin from partyRoom. It
     * does not touch myUid or the transports.
     */
    fun initPartyData(attr: PartyChannelAttributes, partyRoom: PartyRoom) {
        partyData = PartyData().also {
            it.partyAttributes = attr
            it.partyRoom = partyRoom
            it.roomId = partyRoom.id
            it.joinFrom = partyRoom.joinFrom
        }
    }

    /**
     * One listener at a time; a new listener replaces the old one and null removes it.
     * leaveChannel clears it first so no UI callbacks fire during teardown.
     */
    private var mListener: PartyRoomEventListener? = null

    fun setPartyRoomEventListener(listener: PartyRoomEventListener?) {
        this.mListener = listener
    }

    /**
     * Only logs in to RTM with the token's rtmToken and uid here; the next joining steps are left
     * to JoinChannelCallback, which gets the token, channel id and caller callback.
     */
    fun joinChannel(partyToken: PartyToken, channelId: String, callback: ResultCallback<Void>? = null) {
        Xlog.d("joinChannel():partyToken = [$partyToken], channelId = [$channelId], callback = [$callback]")
        mRtmManager.login(partyToken.rtmToken, partyToken.uid, JoinChannelCallback(partyToken, channelId, callback))
    }

    /**
     * Publishes the user as JSON under the "userInfo" key, the same key onMemberJoined and
     * onMemberInfoUpdate read when other members join or change.
     */
    fun setLocalUserAttributes(partyUser: PartyUser) {
        Xlog.d("setLocalUserAttributes():partyUser = [$partyUser]")
        mRtmManager.setLocalUserAttributes("userInfo", partyUser.toJsonString())
    }

    /**
     * Turns Int RTC uids into Strings because partyData looks up users by String id.
     */
    private val mRtcListener = object : RtcEventListener {
        override fun onJoinChannelSuccess(channelId: String) {
            // The RTM channel is joined only after the RTC channel join succeeds, so audio is
            // connected before seat and message traffic starts.
            mRtmManager.joinChannel(channelId)
            track("room_RTCJoinChannelSuccess")
        }

        override fun onUserOnMicStateChanged(uid: Int, isOnMic: Boolean) {
            Xlog.d("onUserOnMicStateChanged():uid = [$uid], isOnMic = [$isOnMic]")
            partyData.updateUserOnMicStatus(uid.toString(), isOnMic)
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            Xlog.d("onUserMuteAudio():uid = [$uid], muted = [$muted]")
            onUserMuteMic(uid.toString(), muted)
        }

        override fun onAudioVolumeIndication(uid: Int, volume: Int) {
            mListener?.onAudioVolumeIndication(uid.toString(), volume)
        }

        override fun onUserDisconnectedByServer() {
            Xlog.d("onUserDisconnectedByServer():")
            roomConnectedLive.postValue(false)
        }

        override fun onUserAudioOffline(uid: Int) {
            Xlog.d("onUserAudioOffline():uid = [$uid]")
            // Uses getUserAttributes with the second argument true, unlike fetchUserAttribute,
            // which passes only the id.
            updateUserAttribute(uid.toString())
        }

        override fun onAudioMixingStateChanged(state: Int, errorCode: Int) {
            // RTC audio mixing state codes mapped to BGM play states
            val newState = when (state) {
                710 -> {
                    "playing"
                }
                711 -> {
                    "pause"
                }
                713 -> {
                    "stop"
                }
                714 -> {
                    "fail"
                }
                else -> {
                    // Any other state code gives null and leaves the current song state as it is.
                    null
                }
            }
            Xlog.d("onAudioMixingStateChanged():newState = [$newState]")
            if (newState != null) {
                updateCurrentBGMSongState(newState)
            }
        }
    }

    /**
     * Muting passes one flag and leaves the third argument at PartyData's default; unmuting passes
     * false for both the self and the manager flags, so an unmute event clears both.
     */
    private fun onUserMuteMic(uid: String, muted: Boolean) {
        if (muted) {
            partyData.updateUserMuteStatus(uid, muted)
        } else {
            partyData.updateUserMuteStatus(uid, false, false)
        }
    }

    /**
     * Changes the song object in place and posts it again. Skips when there is no current song or
     * the state is the same. A "pause" counts only while the song is "playing": a pause event on a
     * "stop" song is ignored, but a "stop" event on a "pause" song is applied.
     */
    private fun updateCurrentBGMSongState(newState: String) {
        val currentBGMSong = partyData.currentBGMLive.value
        if (currentBGMSong != null && currentBGMSong.playState != newState) {
            Xlog.d("updateCurrentBGMState():nowState = ${currentBGMSong.playState},newState = [$newState]")
            // a pause is only applied to a song that is currently playing
            if (currentBGMSong.playState == "playing" || newState != "pause") {
                currentBGMSong.playState = newState
                partyData.currentBGMLive.postValue(currentBGMSong)
            }
        }
    }

    /**
     * Uses the last entry of the list as the final rank; for ranks [3, 4] the user's level becomes
     * 4. The new level is set before the attributes are published and the levelup message is
     * built, so other members see the updated user, and the message sender also carries the whole
     * list. Does nothing when the list is empty or the local user is unknown.
     */
    fun levelUp(levelUpList: List<LevelUp>) {
        if (levelUpList.isNotEmpty()) {
            val level = levelUpList[levelUpList.size - 1]
            partyData.me?.let { user ->
                user.level = level.rank
                partyData.meLive.postValue(user)
                setLocalUserAttributes(user)
                val partyMessage = newMessageInstance()
                partyMessage.event = "actionMessage"
                partyMessage.eventSubtype = "levelup"
                user.levelUpList = levelUpList
                partyMessage.sender = user
                sendMessageToParty(partyMessage)
                onUserLevelUp(user)
            }
        }
    }

    /**
     * Copies only the level onto the stored user and refreshes that user's seat; users not found
     * in partyData are ignored.
     */
    fun onUserLevelUp(user: PartyUser) {
        Xlog.d("onUserLevelUp():user = [$user]")
        partyData.getUserByUid(user.uid.toString())?.let {
            it.level = user.level
            partyData.updatePartyUserInfo(it.uid.toString(), it)
            partyData.onUserSeatListUpdate(partyData.getUserSeatIndex(it.uid.toString()))
        }
    }

    /**
     * Replaces the stored user with the incoming one but keeps the stored isLeaved value, because
     * the incoming object is built from published attributes. Users not already in partyData are
     * ignored, so this never adds a member.
     */
    fun updatePartyUserInfo(user: PartyUser) {
        Xlog.d("updatePartyUserInfo():user = [$user]")
        partyData.getUserByUid(user.uid.toString())?.let {
            Xlog.d("updatePartyUserInfo():user = [$user] , is not null" )
            user.isLeaved = it.isLeaved
            partyData.updatePartyUserInfo(user.uid.toString(), user)
            partyData.onUserSeatListUpdate(partyData.getUserSeatIndex(it.uid.toString()))
        }
    }

    /**
     * Only for the local user are attributes published again, and only when the frame really
     * changed, which avoids repeated attribute writes. The local frame update in partyData happens
     * for everyone.
     */
    fun onUserAvatarFrameUpdate(user: PartyUser, avatarFrame: AvatarFrame) {
        Xlog.d("onUserAvatarFrameUpdate():user = [$user], avatarFrame = [$avatarFrame]")
        if (user.uid == partyData.myUid) {
            if (user.avatarFrame != avatarFrame) {
                user.avatarFrame = avatarFrame
                setLocalUserAttributes(user)
            }
        }
        partyData.updatePartyUserFrame(user.uid.toString(), avatarFrame)
    }


    /**
     * Runs once the RTM channel join succeeds. The creator first writes its full attribute set,
     * then the regulation notice and any non-empty announcement are added locally as system
     * messages with senderId 0. They go through addMessage only and are never sent over RTM.
     */
    private fun onRoomJoinSuccess() {
        if (partyData.partyAttributes.creatorId == myUid.toString()) {
            mRtmManager.setChannelAttributesByCreator(partyData.partyAttributes, null)
        }

        PartyMessage().apply {
            roomId = ""
            senderId = 0
            event = "systemMessage"
            content = "${CommonModule.app!!.getString(R.string.App_regulation_)}\n${RemoteConfig.audioRoomAppRegulation}"
        }.let {
            addMessage(it)
        }
        val announcement = partyData.partyAttributes.announcement
        if (!announcement.isNullOrEmpty()) {
            PartyMessage().apply {
                roomId = ""
                senderId = 0
                event = "systemMessage"
                content = "${CommonModule.app!!.getString(R.string.Announcement_)}\n${partyData.partyAttributes.announcement}"
            }.let {
                addMessage(it)
            }
        }
    }

    /**
     * Leaves both channels and then marks the room disconnected, so observers see the failure
     * after teardown has begun.
     */
    private fun leaveChannelWhenFetchAttributeFail() {
        Xlog.w("leaveChannelWhenAttrIsEmpty()")
        leaveChannel()
        roomConnectedLive.postValue(false)
    }

    fun onUserJoin(partyUser: PartyUser) {
        partyData.onUserJoin(partyUser)
    }

    /**
     * A leave event for the creator is ignored, so the creator stays in partyData's user data
     * while the room is alive.
     */
    fun onUserLeave(userId: String) {
        if (userId != partyData.partyAttributes.creatorId) {
            partyData.onUserLeave(userId)
        }
    }

    /**
     * From here to stopAudioMixing, the methods pass calls to RtcManager and return its Int result
     * code unchanged.
     */
    fun startAudioRecording(context: Context): Int {
        return mRtcManager.startAudioRecording(context)
    }

    fun stopAudioRecording(): Int {
        return mRtcManager.stopAudioRecording()
    }

    fun startAudioMixing(filePath: String): Int {
        // Mixing starts at partyData.initMixVolume, not at a fixed volume.
        return mRtcManager.startAudioMixing(filePath, partyData.initMixVolume)
    }

    fun getAudioMixingPosition(): Int {
        return mRtcManager.audioMixingPosition
    }

    fun adjustAudioMixingVolume(mixVolume: Int): Int {
        return mRtcManager.adjustAudioMixingVolume(mixVolume)
    }

    fun pauseAudioMixing(): Int {
        return mRtcManager.pauseAudioMixing()
    }

    fun resumeAudioMixing(): Int {
        return mRtcManager.resumeAudioMixing()
    }

    fun stopAudioMixing(): Int {
        return mRtcManager.stopAudioMixing()
    }

    /**
     * Both helpers go through clearSeat, so a user in seat 0 (the creator) is never removed this
     * way.
     */
    fun dropOnMic(uid: Int) {
        clearSeat(uid.toString())
    }

    fun dropMyOnMic() {
        clearSeat(myUid.toString())
    }

    /**
     * Deletes the managerId attribute and announces the change only when uid is the current
     * manager; otherwise it reports success at once, so clearUserChannelAttribute can call it for
     * any user.
     */
    fun cancelManager(uid: Int, callback: ResultCallback<Void>? = null) {
        Xlog.d("cancelManager():uid = [${uid}], partyData.partyAttributes.managerId = [${partyData.partyAttributes.managerId}]")
        if (uid.toString() == partyData.partyAttributes.managerId) {
            mRtmManager.deleteChannelAttributesByKey("managerId", callback)
            sendEventStatusMessageToParty(uid, "is no longer a manager")
        } else {
            callback?.onSuccess(null)
        }
    }

    /**
     * Only the creator may appoint, and there is at most one manager. With no manager the
     * attribute is set and announced; when uid is already the manager the callback gets success;
     * when another user holds the role the callback fails with code 400. For non-creators nothing
     * runs and the callback is never called.
     */
    fun setUserToManager(uid: Int, callback: ResultCallback<Void>? = null) {
        val curManagerId = partyData.partyAttributes.managerId
        Xlog.d("setManagerToUser():uid = [${uid}], curManagerId = [${curManagerId}], partyData.isCreator() = [${partyData.isCreator()}]")
        if (partyData.isCreator()) {
            if (curManagerId.isNullOrEmpty()) {
                mRtmManager.addOrUpdateChannelAttributes("managerId", uid.toString(), callback)
                sendEventStatusMessageToParty(uid, "has become a Manager")
            } else if (uid.toString() == partyData.partyAttributes.managerId) {
                if (callback != null) {
                    callback.onSuccess(null)
                }
            } else {
                callback?.onFailure(ErrorInfo(400, "Already has a manager"))
            }
        }
    }

    /**
     * Skips users who already have a seat (index 0 or more). The seat comes from
     * firstIndexOfEmptySeat, and only a result above 0 is used, so this never assigns the
     * creator's seat 0; with the default targetPosition of -1 the choice is left to PartyData.
     */
    fun setUserToMicSeat(uid: Int, targetPosition: Int = -1) {
        if (partyData.getUserSeatIndex(uid.toString()) < 0) {
            val realIndex = partyData.firstIndexOfEmptySeat(targetPosition)
            Xlog.d("setUserToMicSeat():uid = [${uid}], targetPosition = [${targetPosition}], real index = [${realIndex}],")
            if (realIndex > 0) {
                modifySeat(realIndex, uid.toString())
                sendEventStatusMessageToParty(uid, "is now on the mic")
            }
        }
    }

    /**
     * Tells the requester, copies the decision to the other creator or manager so their pending
     * request can be resolved, and then seats the user. A null targetPosition is treated as -1.
     */
    fun agreeMicRequest(uid: Int, targetPosition: Int? = -1) {
        val partyMessage = newActionMessageInstance()
        partyMessage.eventSubtype = "agreeMicRequest"
        partyMessage.targetId = uid
        sendMessageToPeer(uid.toString(), partyMessage)
        sendMessageToAnotherManager(partyMessage)
        setUserToMicSeat(uid, targetPosition ?: -1)
    }

    /**
     * Same notification path as agreeMicRequest but without seating.
     */
    fun rejectMicRequest(uid: Int) {
        val partyMessage = newActionMessageInstance()
        partyMessage.eventSubtype = "rejectMicRequest"
        partyMessage.targetId = uid
        sendMessageToPeer(uid.toString(), partyMessage)
        sendMessageToAnotherManager(partyMessage)
    }

    /**
     * Only users with no seat can ask. The seat is resolved locally and sent in the request, and
     * the request goes separately to the creator and to the manager when each id is set.
     */
    fun requestOnMic(targetPosition: Int) {
        if (partyData.getUserSeatIndex(myUid.toString()) < 0) {
            val realIndex = partyData.firstIndexOfEmptySeat(targetPosition)
            val partyMessage = newActionMessageInstance()
            partyMessage.eventSubtype = "micRequest"
            partyMessage.position = PartyPosition(realIndex)
            track("room_micApplicationSent", "applicatntID", partyMessage.id)
            partyData.partyAttributes.creatorId?.let {
                sendMessageToPeer(it, partyMessage)
            }
            partyData.partyAttributes.managerId?.let {
                sendMessageToPeer(it, partyMessage)
            }
        }
    }

    /**
     * Only indexes above 0 are cleared, so seat 0 stays with the creator. The seat attribute is
     * deleted, not set to "empty"; partyData follows when the attribute update comes back.
     */
    internal fun clearSeat(uid: String, callback: ResultCallback<Void>? = null) {
        Xlog.d("clearSeat():uid = [$uid], callback = [$callback],seatIndex:${partyData.getUserSeatIndex(uid)}")
        if (partyData.getUserSeatIndex(uid) > 0) {
            resetSeat(partyData.getUserSeatIndex(uid), callback)
        }
    }

    /**
     * A target seat must be free and must not be 0. With oldPosition below 0 the user has no seat,
     * so this becomes a normal mic request. Otherwise the request goes to the creator and the
     * local user is moved at once in partyData, before the creator's attribute write confirms it.
     */
    fun requestChangeSeat(oldPosition: Int, targetPosition: Int) {
        Xlog.d("requestChangeSeat():targetPosition = [$targetPosition], oldPosition = [$oldPosition], target = [${partyData.getUserBySeat(targetPosition)}]")
        if (partyData.getUserBySeat(targetPosition) == null && targetPosition != 0) {
            if (oldPosition < 0) {
                requestOnMic(targetPosition)
            } else {
                newActionMessageInstance().let {
                    it.eventSubtype = "changePositionRequest"
                    it.position = PartyPosition(targetPosition, oldPosition)
                    sendMessageToCreator(it)
                    partyData.updateSeat(oldPosition, targetPosition, partyData.me)
                    partyData.onUserSeatListUpdate(oldPosition, false)
                    partyData.onUserSeatListUpdate(targetPosition, false)
                }
            }
        }
    }

    /**
     * Runs on the creator's side for a changePositionRequest. The move is accepted only when the
     * new seat is free and the old seat holds the requester or is already empty; otherwise
     * attributes are fetched again to resync. One attribute write both fills and frees seats: user
     * 42 moving from 2 to 5 writes KEY_SEAT_ARRAY[5] = "42" and KEY_SEAT_ARRAY[2] = "empty".
     */
    private fun changeSeat(userId: String, oldPosition: Int, newPosition: Int, callback: ResultCallback<Void>? = null) {
        Xlog.d("changeSeat():userId = [${userId}], oldPosition = [${oldPosition}], newPosition = [${newPosition}], partyData.getUserBySeat(newPosition) = [${partyData.getUserBySeat(newPosition)},oldPositionUid:${partyData.getUserBySeat(oldPosition)?.uid}]")
        if (partyData.getUserBySeat(newPosition) == null && (partyData.getUserBySeat(oldPosition)?.uid.toString() == userId || partyData.getUserBySeat(oldPosition) == null)) {
            // seat 0 belongs to the creator and is never taken by a seat change
            if (newPosition in 1 until PartyChannelAttributes.KEY_SEAT_ARRAY.size) {
                updateUserToSeat(newPosition, userId)
                val attributeMap = HashMap<String, String>()
                attributeMap[PartyChannelAttributes.KEY_SEAT_ARRAY[newPosition]!!] = userId
                attributeMap[PartyChannelAttributes.KEY_SEAT_ARRAY[oldPosition]!!] = "empty"
                mRtmManager.addOrUpdateChannelAttributes(attributeMap, ChangeSeatCallback(callback))
            }
        } else {
            fetchChannelAttributes()
        }
    }

    /**
     * Passes no callback, unlike syncChannelAttributesPerMin, which passes
     * SyncChannelAttributesCallback.
     */
    private fun fetchChannelAttributes() {
        mRtmManager.fetchChannelAttributes(partyData.roomId)
    }

    /**
     * Called from outside this object; the fetch result goes to SyncChannelAttributesCallback.
     */
    fun syncChannelAttributesPerMin() {
        Xlog.d("syncChannelAndMembersPerMin():")
        mRtmManager.fetchChannelAttributes(partyData.roomId, SyncChannelAttributesCallback())
    }

    /**
     * Member lists are handed to SyncPartyMembersCallback; nothing is changed here.
     */
    fun syncPartyMembersPerMin() {
        mRtmManager.getMembers(SyncPartyMembersCallback())
    }

    /**
     * A null or empty value deletes the key instead of writing a blank value; for example an
     * announcement of "" removes the announcement attribute.
     */
    fun updateChannelAttributes(key: String, value: String?, callback: ResultCallback<Void>? = null) {
        Xlog.d("updateChannelAttributes():key = [$key], value = [$value], callback = [$callback]")
        if (value.isNullOrEmpty()) {
            mRtmManager.deleteChannelAttributesByKey(key, callback)
        } else {
            mRtmManager.addOrUpdateChannelAttributes(key, value, callback)
        }
    }

    /**
     * Unlike resetSeat, the range check includes 0. The local seat map and partyData are updated
     * before the remote write, so the UI changes without waiting for the attribute round trip.
     */
    private fun modifySeat(position: Int, userId: String, callback: ResultCallback<Void>? = null) {
        Xlog.d("modifySeat():position = [$position], userId = [$userId], callback = [$callback]")
        if (position in PartyChannelAttributes.KEY_SEAT_ARRAY.indices) {
            updateUserToSeat(position, userId)
            mRtmManager.addOrUpdateChannelAttributes(PartyChannelAttributes.KEY_SEAT_ARRAY[position], userId, callback)
        }
    }

    /**
     * Deletes the seat key instead of writing "empty"; onChannelAttributeUpdate treats a missing
     * key the same as "empty". Seat 0 is excluded.
     */
    private fun resetSeat(position: Int, callback: ResultCallback<Void>? = null) {
        Xlog.d("resetSeat():position = [$position], callback = [$callback]")
        if (position in 1 until PartyChannelAttributes.KEY_SEAT_ARRAY.size) {
            mRtmManager.deleteChannelAttributesByKey(PartyChannelAttributes.KEY_SEAT_ARRAY[position]!!, callback)
        }
    }

    /**
     * Rebuilds room state from the full attribute map, and the order of steps matters. The creator
     * first repairs missing or foreign ownership; the announcement is compared before the local
     * copy is cleared; optional fields and seats are reset so keys missing from the update become
     * null; known keys are copied; seat 0 is forced to the creator; seats are rebuilt with
     * duplicates removed; and the RTC role is set from the local user's seat. The map passed in is
     * changed in place.
     */
    fun onChannelAttributeUpdate(attributes: HashMap<String, String>) {
        track("room_receivedChannelAttributesUpdate", "attributesCount", attributes.size)
        Xlog.d("onChannelAttributeUpdate():attributes = [$attributes]")

        // A creator that receives an empty map or one with no creatorId writes its own full
        // attribute set back and stops, leaving local state untouched.
        if (partyData.isCreator() && (attributes.isEmpty() || attributes["creatorId"] == null)) {
            track("room_creatorResetChannelAttributes")
            mRtmManager.setChannelAttributesByCreator(partyData.partyAttributes, null)
            return
        }

        // A creator that sees another creatorId logs the change and writes its own attributes over
        // it.
        if (partyData.isCreator() && attributes["creatorId"] != partyData.myUid.toString()) {

            Tracker.logEvent("hostIdChanged", Bundle().also { bundle ->
                bundle.putString("oldHostId", partyData.myUid.toString())
                bundle.putString("newHostId", attributes["creatorId"])
                bundle.putString("roomId", partyData.roomId)
            })

            mRtmManager.setChannelAttributesByCreator(partyData.partyAttributes, null)
            return
        }

        // For other clients an empty map is ignored, so the previous room state is kept.
        if (attributes.isEmpty()) {
            Tracker.logEvent("room_onChannelAttrUpdateEmpty", "roomID", partyData.roomId)
            Xlog.w("onChannelAttributeUpdate():attributes.isEmpty()!!!")
            return
        }

        // This check must come before the reset below, which would null the stored announcement
        // and make every update look new.
        attributes["announcement"]?.let {
            if (partyData.partyAttributes.announcement != it) {
                PartyMessage().apply {
                    roomId = ""
                    senderId = 0
                    event = "systemMessage"
                    content = "${CommonModule.app!!.getString(R.string.New_announcement_)}\n$it"
                }.let { system ->
                    addMessage(system)
                }
            }
        }

        // Clears the optional fields and the user seat map so that keys absent from this update
        // end up unset rather than stale.
        partyData.partyAttributes.apply {
            managerId = null
            announcement = null
            boostInfo = null
            giftBoard = null
            partyData.userSeatMap.clear()
        }

        // Seat keys and unknown keys fall into the empty else branch here; seats are handled in
        // the loop below. The "title" key fills roomName.
        attributes.forEach { (key, value) ->
            Xlog.d("onChannelAttributeUpdate():key = [$key],value = [$value]")
            when (key) {
                "creatorId" -> partyData.partyAttributes.creatorId = value
                "hostId" -> partyData.partyAttributes.hostId = value
                "type" -> {
                    // A value that is not numeric leaves the previous type in place.
                    try {
                        partyData.partyAttributes.type = value.toInt()
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
                "category" -> partyData.partyAttributes.category = value
                "title" -> partyData.partyAttributes.roomName = value
                "announcement" -> partyData.partyAttributes.announcement = value
                "managerId" -> partyData.partyAttributes.managerId = value
                "background" -> partyData.partyAttributes.background = value
                "giftBoard" -> {
                    partyData.partyAttributes.giftBoard = value
                    partyData.onGiftBoardUpdate(value)
                }
                "boostInfo" -> {
                    partyData.partyAttributes.boostInfo = value
                    partyData.onBoostInfoUpdate(value)
                }
                else -> {
                }
            }
        }
        val creatorId = attributes["creatorId"]
        // the creator always occupies seat 0
        if (creatorId != null && myUid.toString() == creatorId && attributes[PartyChannelAttributes.KEY_SEAT_ARRAY[0]] != creatorId) {
            // Writes both locally and remotely, so the loop below sees the fix at once without
            // waiting for the echo.
            attributes[PartyChannelAttributes.KEY_SEAT_ARRAY[0]!!] = creatorId
            mRtmManager.addOrUpdateChannelAttributes(PartyChannelAttributes.KEY_SEAT_ARRAY[0], creatorId, null)
        }
        // Every client shows the creator in seat 0 whatever the remote seat key holds, and uses an
        // empty string when there is no creatorId.
        attributes[PartyChannelAttributes.KEY_SEAT_ARRAY[0]!!] = creatorId ?: ""
        // Only clients other than the creator that have no creator user yet parse the "creator"
        // attribute JSON; parse errors are caught and only printed.
        if (creatorId != null && myUid.toString() != creatorId && partyData.creator == null) {
            try {
                val updateCreatorUserInfo = Gson().fromJson(attributes["creator"], PartyUser::class.java)
                Xlog.d("onChannelAttributeUpdate():updateCreatorUserInfo = [$updateCreatorUserInfo]")
                partyData.updatePartyUserInfo(creatorId, updateCreatorUserInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The old seat map is kept so the loop can tell which seats changed and redraw only those.
        val currentSeat = partyData.partyAttributes.seat
        partyData.partyAttributes.seat = HashMap()

        // Seats are handled by ascending index, so the lowest seat wins for a duplicated uid: if
        // "7" is in seats 1 and 3, seat 3 is skipped locally and, on the creator's client, its key
        // is deleted.
        for ((index, key) in PartyChannelAttributes.KEY_SEAT_ARRAY.withIndex()) {
            val uid = attributes[key]
            if (uid != null) {
                if (partyData.partyAttributes.seat.values.contains(uid)) {
                    // a user may sit in one seat only; the creator removes duplicates
                    if (myUid.toString() == creatorId && key != null) {
                        mRtmManager.deleteChannelAttributesByKey(key)
                    }
                } else {
                    updateUserToSeat(index, uid)
                    // Only seats whose uid differs from the old map trigger a redraw.
                    if (currentSeat[key] != uid) {
                        Xlog.d("onChannelAttributeUpdate(): updateUserToSeat index = [$index]")
                        partyData.onUserSeatListUpdate(index)
                    }
                }
            }
            Xlog.d("onChannelAttributeUpdate(): currentSeat[$key] = [${currentSeat[key]}]")
            Xlog.d("onChannelAttributeUpdate(): attributes[$key] = [${attributes[key]}]")
            // A seat that had a real user before and is now "empty" or missing is redrawn as
            // vacated.
            if (currentSeat[key] != null && currentSeat[key] != "empty" && (attributes[key] == "empty" || !attributes.containsKey(key))) {
                Xlog.d("onChannelAttributeUpdate(): updateSeatToEmpty index = [$index]")
                partyData.onUserSeatListUpdate(index)
            }
        }
        partyData.onPartyAttributesUpdate()

        // The RTC role follows the seat: a seated local user becomes a broadcaster, otherwise an
        // audience member. This runs on every update, even when the seat did not change.
        partyData.me?.let {
            if (partyData.getUserSeatIndex(it.uid.toString()) >= 0) {
                setClientRoleToBroadcaster()
            } else {
                setClientRoleToAudience()
            }
        }
    }

    /**
     * Returns the user known to partyData. When none exists it starts an asynchronous attribute
     * fetch and still returns null, so a seat can be filled with a null user for now.
     */
    private fun getUserByUid(uid: String): PartyUser? {
        return partyData.getUserByUid(uid) ?: let {
            fetchUserAttribute(uid)
            null
        }
    }

    private fun fetchUserAttribute(userId: String) {
        Xlog.d("fetchUserAttribute():userId = [$userId]")
        mRtmManager.getUserAttributes(userId)
    }

    private fun updateUserAttribute(userId: String) {
        Xlog.d("updateUserAttribute():userId = [$userId]")
        mRtmManager.getUserAttributes(userId, true)
    }

    /**
     * Writes the uid into the seat attribute copy first, then places the user object in
     * partyData's seat list.
     */
    private fun updateUserToSeat(index: Int, uid: String) {
        partyData.partyAttributes.seat[PartyChannelAttributes.KEY_SEAT_ARRAY[index]!!] = uid
        partyData.updateSeat(null, index, getUserByUid(uid))
    }

    /**
     * Resets lastOnMicRequestTime and asks RTC for role 1, logging the result. A result of 0 is
     * success: the user is marked on mic and the stored mute state is applied again, so a user
     * muted before the role change stays silent. Any other result shows a toast and gives up the
     * seat.
     */
    private fun setClientRoleToBroadcaster() {
        Xlog.d("setClientRoleToBroadcaster():")
        partyData.lastOnMicRequestTime = 0L
        // role 1: broadcaster
        val result = mRtcManager.setClientRole(1)
        Tracker.logEvent("setClientRole", Bundle().also { bundle ->
            bundle.putInt("result", result)
            bundle.putInt("targetRole", 1)
        })
        if (result == 0) {
            partyData.updateUserOnMicStatus(myUid.toString(), true)
            Xlog.d("setClientRoleToBroadcaster() partyData.getMe()?.isMute():${partyData.me?.isMute.toString()}")
            if (partyData.me?.isMute == true) {
                mute(true, partyData.me?.isMutedByManager == true)
            } else {
                mute(false)
            }
        } else {
            AppUtil.showToast(CommonModule.app!!.getString(R.string.Mic_request_failed))
            dropMyOnMic()
        }
    }

    /**
     * The on-mic flag is cleared before the role change, and the RTC result is not checked.
     */
    private fun setClientRoleToAudience() {
        Xlog.d("setClientRoleToAudience():")
        partyData.updateUserOnMicStatus(myUid.toString(), false)
        // role 2: audience
        mRtcManager.setClientRole(2)
    }

    /**
     * Has no effect unless the local user is on a mic seat. The flag changed depends on
     * isByManager, but the branch taken follows me.isMute as read after that change, not the muted
     * argument. The recording volume is set to 0 or 100, the state is broadcast as an action
     * message, and the user attributes are published again.
     */
    fun mute(muted: Boolean, isByManager: Boolean = false) {
        Xlog.d("muteAudio():muted = [$muted], isByManager = [$isByManager], onMic = [${partyData.me?.isOnMicSeat}]")
        partyData.me?.let { me ->
            if (me.isOnMicSeat) {
                if (isByManager) me.isMutedByManager = muted else me.isMutedBySelf = muted
                if (me.isMute) {
                    mRtcManager.adjustRecordingSignalVolume(0)
                    val partyMessage = newActionMessageInstance()
                    partyMessage.eventSubtype = "userMuteMic"
                    sendMessageToParty(partyMessage)
                } else {
                    mRtcManager.adjustRecordingSignalVolume(100)
                    val partyMessage = newActionMessageInstance()
                    partyMessage.eventSubtype = "userUnmuteMic"
                    sendMessageToParty(partyMessage)
                }
                partyData.updateUserMuteStatus(myUid.toString(), me.isMutedBySelf, me.isMutedByManager)
                setLocalUserAttributes(me)
            }
        }
    }

    /**
     * Changes only the local flag of a known user; nothing is sent.
     */
    fun updateUserMuteByManagerStatus(uid: Int, mute: Boolean) {
        partyData.getUserByUid(uid.toString())?.let {
            it.isMutedByManager = mute
        }
    }

    /**
     * Marks the target locally, tells the target (whose client mutes itself in
     * handleActionMessage), and copies the action to the other creator or manager so their view
     * matches.
     */
    fun muteUser(uid: Int) {
        updateUserMuteByManagerStatus(uid, true)
        val partyMessage = newActionMessageInstance()
        partyMessage.eventSubtype = "muteMic"
        partyMessage.targetId = uid
        sendMessageToPeer(uid.toString(), partyMessage)
        sendMessageToAnotherManager(partyMessage)
    }

    /**
     * Mirrors muteUser with the manager flag cleared.
     */
    fun unmuteUser(uid: Int) {
        updateUserMuteByManagerStatus(uid, false)
        partyData.getUserByUid(uid.toString())?.let {
            it.isMutedByManager = false
        }
        val partyMessage = newActionMessageInstance()
        partyMessage.eventSubtype = "unmuteMic"
        partyMessage.targetId = uid
        sendMessageToPeer(uid.toString(), partyMessage)
        sendMessageToAnotherManager(partyMessage)
    }

    /**
     * Both factories read partyData.roomId with !!, so calling them with no room loaded throws
     * NullPointerException. They differ only in the event value.
     */
    fun newMessageInstance(): PartyMessage {
        return PartyMessage().also {
            it.event = "newMessage"
            it.roomId = partyData.roomId!!
            it.senderId = myUid
            it.sender = partyData.me
        }
    }

    fun newActionMessageInstance(): PartyMessage {
        return PartyMessage().also {
            it.event = "actionMessage"
            it.roomId = partyData.roomId!!
            it.senderId = myUid
            it.sender = partyData.me
        }
    }

    /**
     * Sends directly through RtmManager with no tracking and no SendPeerMessageCallback wrapper,
     * unlike sendMessageToPeer.
     */
    fun sendActionMessageToPeer(userId: String, subType: String, callback: ResultCallback<Void>? = null) {
        val partyMessage = newActionMessageInstance()
        partyMessage.eventSubtype = subType
        mRtmManager.sendMessageToPeer(userId, partyMessage.toJsonString(), callback)
    }

    /**
     * The sender and senderId are replaced with the user the status is about, and the text is that
     * user's first name followed by content. The lookup uses let without a safe call, so the
     * message is sent even when the user is unknown.
     */
    fun sendEventStatusMessageToParty(uid: Int, content: String, extra: String? = null, targetId: Int? = null) {
        val partyMessage = newMessageInstance()
        partyData.getUserByUid(uid.toString()).let {
            partyMessage.senderId = uid
            partyMessage.sender = it
            partyMessage.event = "userStatus"
            partyMessage.content = "${it?.firstName} $content"
            partyMessage.extra = extra
            partyMessage.targetId = targetId
            sendMessageToParty(partyMessage)
        }
    }

    /**
     * Messages other than action messages are added to the local list before sending, so the
     * sender sees them at once; all messages are passed to the listener, tracked, and then sent on
     * the channel.
     */
    fun sendMessageToParty(message: PartyMessage, callback: ResultCallback<Void>? = null) {
        Xlog.d("sendMessageToParty():message = [$message]")
        if (message.event != "actionMessage") {
            addMessage(message)
        }
        onMessageAdded(message)
        track("room_sendChannelMessage", "messageId", message.id)
        mRtmManager.sendMessage(message.toJsonString(), SendChannelMessageCallback(callback, message))
    }

    /**
     * Sends to the creator and to the manager, skipping whichever of them is the local user.
     */
    private fun sendMessageToAnotherManager(message: PartyMessage, callback: ResultCallback<Void>? = null) {
        partyData.partyAttributes.creatorId?.let {
            if (myUid.toString() != it) {
                sendMessageToPeer(it, message, callback)
            }
        }
        partyData.partyAttributes.managerId?.let {
            if (myUid.toString() != it) {
                sendMessageToPeer(it, message, callback)
            }
        }
    }

    private fun sendMessageToCreator(message: PartyMessage, callback: ResultCallback<Void>? = null) {
        partyData.partyAttributes.creatorId?.let {
            sendMessageToPeer(it, message, callback)
        }
    }

    /**
     * Every peer message is tracked by id and sent through SendPeerMessageCallback, which receives
     * the message as well as the caller callback.
     */
    private fun sendMessageToPeer(uid: String, message: PartyMessage, callback: ResultCallback<Void>? = null) {
        Xlog.d("sendMessageToPeer():message = [$message]")
        track("room_sendPeerMessage", "messageId", message.id)
        mRtmManager.sendMessageToPeer(uid, message.toJsonString(), SendPeerMessageCallback(callback, message))
    }

    /**
     * Only messages with no sender get one, taken from partyData by senderId, with role 3 for the
     * creator, 2 for the manager and 1 for others. Messages that carry a sender keep it as
     * received.
     */
    private fun processMessage(partyMessage: PartyMessage) {
        if (partyMessage.sender == null) {
            partyMessage.sender = partyData.getUserByUid(partyMessage.senderId.toString())
            // role: 3 creator, 2 manager, 1 ordinary member
            partyMessage.sender?.apply {
                this.role = when (this.uid.toString()) {
                    partyData.partyAttributes.creatorId -> {
                        3
                    }
                    partyData.partyAttributes.managerId -> {
                        2
                    }
                    else -> {
                        1
                    }
                }

            }
        }
    }

    /**
     * Text that does not parse is dropped. A message for another room is dropped, while one with
     * no roomId is accepted. A micRequest gets the local receive time as createdAt. Events not
     * listed below are not added to any list, but the listener is still told and the activity time
     * is still refreshed.
     */
    fun onNewMessage(rtmMessage: RtmMessage) {
        Xlog.d("onNewMessage():rtmMessage.text = [${rtmMessage.text}]")
        val partyMessage = PartyMessage.fromJsonString(rtmMessage.text) ?: return
        Xlog.d("onNewMessage():partyMessage.roomId:${partyMessage.roomId},partyData.roomId:${partyData.roomId}")
        if (partyMessage.roomId != null && partyMessage.roomId != partyData.roomId) {
            return
        }
        track("room_receivedMessage", "messageId", partyMessage.id)
        processMessage(partyMessage)
        if (partyMessage.eventSubtype == "micRequest") {
            partyMessage.createdAt = System.currentTimeMillis()
        }
        when (partyMessage.event) {
            "giftMessage" -> {
                addMessage(partyMessage)
            }
            "actionMessage" -> {
                handleActionMessage(partyMessage)
            }
            "newMessage" -> {
                addMessage(partyMessage)
            }
            "userStatus" -> {
                addMessage(partyMessage)
            }
            "systemMessage" -> {
                addMessage(partyMessage)
            }
        }
        onMessageAdded(partyMessage)
        partyData.refreshPartyActivityTimeAfterAction()
    }

    /**
     * Request subtypes go to the lasting action list; answers go to the one-time stream. Mute
     * commands act only on the target, the creator or the manager; seat-change requests with
     * target 0 are ignored.
     */
    private fun handleActionMessage(message: PartyMessage) {
        when (message.eventSubtype) {
            "micRequest",
            "inviteOnMic",
            "inviteManager",
            -> {
                addActionMessage(message)
            }
            "agreeInviteManager",
            "agreeInviteOnMic",
            "agreeMicRequest",
            "rejectInviteManager",
            "rejectInviteOnMic",
            "rejectMicRequest",
            -> {
                addOneTimeActionMessage(message)
                if (message.eventSubtype == "agreeInviteOnMic") {
                    // Accepting a mic invitation also reports it to the server with the sender's
                    // userId, or an empty string when there is none.
                    PartyRemote.micInvitationRemote(partyData.roomId, message.sender?.userId ?: "")
                }
            }
            "muteMic"
            -> {
                if (message.targetId == myUid || partyData.isCreator() || partyData.isManager()) {
                    // The target mutes itself with the manager flag and sees a notice; creator and
                    // manager only update their local copy of that user.
                    if (message.targetId == myUid) {
                        mute(true, true)
                        addOneTimeActionMessage(message)
                    } else {
                        val targetId = message.targetId ?: 0
                        updateUserMuteByManagerStatus(targetId, true)
                    }
                }
            }
            "unmuteMic"
            -> {
                if (message.targetId == myUid || partyData.isCreator() || partyData.isManager()) {
                    if (message.targetId == myUid) {
                        mute(false, true)
                        addOneTimeActionMessage(message)
                    } else {
                        val targetId = message.targetId!!
                        updateUserMuteByManagerStatus(targetId, false)
                    }
                }
            }
            "userMuteMic"
            -> {
                onUserMuteMic(message.senderId.toString(), true)
            }
            "userUnmuteMic"
            -> {
                onUserMuteMic(message.senderId.toString(), false)
            }
            "changePositionRequest"
            -> {
                val oldPosition = message.position?.oldPosition
                val targetPosition = message.position?.targetPosition
                val senderId = message.senderId
                if (oldPosition != null && targetPosition != null) {
                    if (targetPosition > 0) {
                        changeSeat(senderId.toString(), oldPosition, targetPosition)
                    }
                }
            }
            "videoSeek", "videoPause", "videoPlay"
            -> {
                // Video controls pass the message's video object on with its action set to the
                // subtype and both times zeroed; a message with no video posts null.
                partyData.partyVideoLive.postValue(message.video?.also {
                    it.action = message.eventSubtype
                    it.updatedTime = 0L
                    it.serverTime = 0L
                })

            }
            "videoEnd"
            -> {
                partyData.partyVideoLive.postValue(null)

            }
            else -> {

            }
        }
    }

    /**
     * A followBack status aimed at the local user by someone else goes through the follow check
     * before it is added; gift messages are added at once and then start a follow check;
     * everything else is added directly.
     */
    fun addMessage(message: PartyMessage) {
        if (message.event == "userStatus" && message.extra == "followBack" && message.senderId != myUid && message.targetId == myUid) {
            addFollowBackMessage(message)
        } else if (message.event == "giftMessage") {
            addMessageToPartyData(message)
            addGiftFollowMessage(message)
        } else {
            addMessageToPartyData(message)
        }
    }

    /**
     * Fills sender and role, stores the message, and refreshes the room activity time.
     */
    internal fun addMessageToPartyData(message: PartyMessage) {
        processMessage(message)
        partyData.addMessage(message)
        partyData.refreshPartyActivityTimeAfterAction()
    }


    /**
     * When the local user gifted exactly one other user, the recipient's follow status is queried.
     * When someone else gifted a list that includes the local user, the sender's status is
     * queried. Other gifts start no query. The recipient is passed in a Ref.ObjectRef holder.
     */
    private fun addGiftFollowMessage(message: PartyMessage) {
        if (message.senderId == myUid && message.giftReceiveUsers?.size == 1 && message.giftReceiveUsers!![0].uid != myUid) {
            val giftReceiveUser = message.giftReceiveUsers!![0]
            FeedRemote.getFollowStatus(giftReceiveUser.userId, GiftSenderFollowCallback(Ref.ObjectRef<PartyUser>().apply { element = giftReceiveUser }))
        } else if (message.senderId != myUid && message.giftReceives?.contains(myUid) == true) {
            message.sender?.userId?.let {
                FeedRemote.getFollowStatus(it, GiftReceiverFollowCallback(message, it))
            }
        }
    }

    /**
     * With a sender userId, the message goes to FollowBackMessageCallback and is not added here;
     * without one it is added directly.
     */
    private fun addFollowBackMessage(message: PartyMessage) {
        val senderUserId = message.sender?.userId
        if (senderUserId != null) {
            FeedRemote.getFollowStatus(senderUserId, FollowBackMessageCallback(message))
        } else {
            addMessageToPartyData(message)
        }
    }

    private fun addActionMessage(message: PartyMessage) {
        partyData.addActionMessage(message)
    }

    private fun onMessageAdded(message: PartyMessage) {
        mListener?.onMessageAdded(message)
    }

    /**
     * Uses postValue, so several one-time messages posted before the main thread runs can merge
     * and only the last one is delivered.
     */
    private fun addOneTimeActionMessage(message: PartyMessage) {
        partyData.oneTimeActionMessageListLive.postValue(message)
    }

    /**
     * Frees the user's seat (unless it is seat 0) and, only if they are the manager, removes the
     * manager entry.
     */
    fun clearUserChannelAttribute(uid: Int) {
        dropOnMic(uid)
        cancelManager(uid)
    }

    /**
     * Order matters: the listener is detached first, the role drops to audience, and the local
     * seat and manager entries are cleared while myUid and partyData still hold this room. Only
     * then are the id and state reset, both channels left, and the room marked inactive.
     */
    fun leaveChannel() {
        setPartyRoomEventListener(null)
        setClientRoleToAudience()
        clearUserChannelAttribute(myUid)
        myUid = 0
        partyData = PartyData()
        mRtcManager.leaveChannel()
        mRtmManager.leaveChannel()
        roomActiveLive.postValue(false)
    }

    /**
     * Every callback has an empty default, so a subclass overrides only what it needs.
     */
    open class PartyRoomEventListener {
        open fun onAudioVolumeIndication(userId: String, volume: Int) {}
        open fun onChannelJoined(success: Boolean) {}
        open fun onMessageAdded(message: PartyMessage) {}
        open fun onUserDisconnectedByServer() {}
    }

    private val mRtmListener = object : RtmManager.RtmEventListener {
        // Room join work runs only on success, but the listener is told the result either way.
        override fun onChannelJoined(success: Boolean) {
            if (success) {
                onRoomJoinSuccess()
            }
            Xlog.d("onChannelJoined():success = [$success]")
            mListener?.onChannelJoined(success)
        }

        override fun onChannelAttributesUpdated(attributes: HashMap<String, String>) {
            Xlog.d("onChannelAttributesUpdated():attributes = [$attributes]")
            onChannelAttributeUpdate(attributes)
        }

        override fun onChannelAttributesFetchFail() {
            leaveChannelWhenFetchAttributeFail()
        }

        // The first member list is ignored; members are added through onMemberJoined and the
        // periodic member sync.
        override fun onInitMembers(members: List<RtmChannelMember>) {
        }

        // Only the "userInfo" attribute is read, and the loop stops at the first match; JSON that
        // fails to parse is dropped, so the member is not added.
        override fun onMemberJoined(userId: String, attributes: Map<String, String>) {
            Xlog.d("onMemberJoined():userId = [$userId], attributes = [$attributes]")
            for ((key, value) in attributes) {
                if ("userInfo".equals(key)) {
                    PartyUser.fromJsonString(value)?.let {
                        onUserJoin(it)
                    }
                    break
                }
            }
        }

        // Same parsing as onMemberJoined, but through updatePartyUserInfo, which changes only
        // users already known.
        override fun onMemberInfoUpdate(userId: String, attributes: Map<String, String>) {
            for ((key, value) in attributes) {
                if ("userInfo".equals(key)) {
                    PartyUser.fromJsonString(value)?.let {
                        updatePartyUserInfo(it)
                    }
                    break
                }
            }
        }


        override fun onMemberLeft(userId: String) {
            Xlog.d("onMemberLeft():userId = [$userId]")
            onUserLeave(userId)
        }

        override fun onMessageReceived(message: RtmMessage) {
            onNewMessage(message)
        }
    }

    /**
     * The default roomID reads partyData.roomId with !!, so tracking with no room loaded throws
     * unless a roomID is passed. The key is added only for String, Int or Boolean values; any
     * other value sends only roomID. The same event also goes to PartyLmkTracker.
     */
    fun track(event: String, key: String? = null, value: Any? = null, roomID: String = partyData.roomId!!) {
        val bundle = Bundle()
        bundle.putString("roomID", roomID)
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Boolean -> bundle.putBoolean(key, value)
        }
        Tracker.logEvent(event, bundle, true)
        PartyLmkTracker.trackEventActivities(event,roomID,key,value)
    }

    /**
     * Does nothing unless the room is active; it logs out of RTM and then runs the full leave
     * sequence.
     */
    fun onUserLogout() {
        if (isRoomActive()) {
            mRtmManager.logout()
            leaveChannel()
        }
    }
}
