/*
 * Keeps the client-side state of one party room in memory and publishes each change to the UI
 * through LiveData. Member records live in partyUserMap and seated users in userSeatMap, both
 * keyed by string, while the local user's own record sits apart in meLive. Join, leave, seat, mute
 * and frame updates first change these maps and then call onUserSeatListUpdate, which posts either
 * one seat index or the whole seat map and, by default, rebuilds the audience list. The same
 * holder also keeps the chat history, the gift board, boost info and a FIFO queue of action
 * messages whose posting depends on whether a dialog is still held.
 */
package com.garlabex.supermario.model

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.PartyBoostInfo
import com.garlabex.supermario.remote.PartyVideo
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

class PartyData() {
    /**
     * Stays 0 until assigned, and is compared as a string with creatorId, managerId, map keys and
     * seat entries.
     */
    var myUid: Int = 0
    var partyRoom: PartyRoom? = null
    var roomId: String = ""
    var userOnMicMinute: Int = 0
    var lastRoomSettingEditTime: Long = 0L
    var messageSendCount: Int = 0
    var lastOnMicRequestTime: Long = 0L
    var joinFrom: String? = null


    /**
     * Counts members who have not left and seated users whose isMute is false. At least two
     * members with one such seat refreshes lastPartyActiveTime and returns true; otherwise false
     * comes back only after more than 15 minutes. Example: one member, last active 16 minutes ago,
     * gives 960000 ms > 900000 ms, so false.
     */
    fun checkPartyActivityPerMin(): Boolean {
        // Copies the values into a list first so the filter runs over a snapshot of the concurrent
        // map.
        val memberCount = ArrayList(partyUserMap.values).filter { !it.isLeaved }.size
        val onMicCount = ArrayList(userSeatMap.values).filter { it?.isMute == false }.size
        // Measured before any refresh below, so the log shows the gap since the previous active
        // moment.
        val inActivityTime = System.currentTimeMillis() - lastPartyActiveTime

        Xlog.d("refreshPartyActiveTime() memberCount:${memberCount},onMicCount:${onMicCount}," +
                "lastPartyActiveTime:${lastPartyActiveTime},,inActivityTime:${inActivityTime / 1000}s")
        if (memberCount >= 2 && onMicCount >= 1) {
            lastPartyActiveTime = System.currentTimeMillis()
            return true
        }

        if (inActivityTime > 1000 * 60 * 15) { // 超过15分钟不活跃
            return false
        }
        return true
    }

    /**
     * A lone remaining member does not extend the active time, so checkPartyActivityPerMin can
     * still time out.
     */
    fun refreshPartyActivityTimeAfterAction() {
        val memberCount = ArrayList(partyUserMap.values).filter { !it.isLeaved }.size
        Xlog.d("refreshPartyActiveTime() memberCount:${memberCount},lastPartyActiveTime:${lastPartyActiveTime}")
        if (memberCount >= 2) {
            lastPartyActiveTime = System.currentTimeMillis()
        }
    }

    /**
     * The local user's record; getUserByUid answers for myUid from here, not from partyUserMap.
     */
    var meLive: MutableLiveData<PartyUser> = MutableLiveData()

    var partyAttributes: PartyChannelAttributes = PartyChannelAttributes()

    var partyAttributesLive: MutableLiveData<PartyChannelAttributes> = MutableLiveData()

    var violateWarningPopShowed: Boolean = false
    var pendingTitleLive: MutableLiveData<String> = MutableLiveData()

    // 有待定标题时优先使用待定标题
    val roomTitle: String
        get() {
            // An empty pending title counts as absent, so the room name is used instead.
            return if (!pendingTitleLive.value.isNullOrEmpty()) {
                pendingTitleLive.value ?: ""
            } else {
                partyAttributes.roomName ?: ""
            }
        }

    /**
     * List order is the rank: index 0 is the top of the board.
     */
    var giftBoardLive: MutableLiveData<List<PartyUser?>> = MutableLiveData()
    private val giftBoard: List<PartyUser?>
        get() {
            return giftBoardLive.value ?: ArrayList()
        }

    /**
     * Resolves each comma-separated uid through getUserByUid and keeps a null for unknown uids, so
     * positions still match the input order.
     */
    fun onGiftBoardUpdate(giftBoardString: String) {
        val uidList = giftBoardString.split(",")
        val partyUserList: ArrayList<PartyUser?> = ArrayList()
        uidList.forEach {
            partyUserList.add(getUserByUid(it))
        }
        // postValue lets this run off the main thread; observers receive only the latest value.
        giftBoardLive.postValue(partyUserList)
    }


    var boostInfoLive: MutableLiveData<PartyBoostInfo> = MutableLiveData()

    /**
     * Malformed JSON is caught and printed, and boostInfoLive keeps its previous value.
     */
    fun onBoostInfoUpdate(boostInfoString: String) {
        try {
            val boostInfo = Gson().fromJson(boostInfoString, PartyBoostInfo::class.java)
            boostInfoLive.postValue(boostInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val me: PartyUser?
        get() = meLive.value

    val creator: PartyUser?
        get() = getUserByUid(partyAttributes.creatorId.toString())

    fun isCreator(): Boolean {
        Xlog.d("isCreator() myUid:${myUid} ")
        Xlog.d("isCreator() partyAttributes.creatorId:${partyAttributes.creatorId} ")
        return myUid.toString() == partyAttributes.creatorId
    }

    fun isManager(): Boolean {
        return myUid.toString() == partyAttributes.managerId
    }

    /**
     * Creator is checked first, so a uid that is both creator and manager reports as creator.
     */
    val myRole: String
        get() = if (isCreator()) OPERATOR_ROLE_CREATOR else if (isManager()) OPERATOR_ROLE_MANAGER else OPERATOR_ROLE_USER

    /**
     * Returns 3 for the creator, 2 for the manager and 1 for everyone else.
     */
    fun getRoleIndex(uid: String): Int {
        return if (uid == partyAttributes.creatorId) {
            3
        } else if (uid == partyAttributes.managerId) {
            2
        } else {
            1
        }
    }

    /**
     * Relies on PartyUser equality; returns -1 when the user is not on the board.
     */
    fun getMyGiftRank(user: PartyUser): Int {
        return giftBoard.indexOf(user)
    }

    fun isUserOnSeat(userId: String): Boolean {
        return getUserSeatIndex(userId) >= 0
    }

    /**
     * The own uid never reads partyUserMap, so the map's copy of the local user may lag behind
     * meLive.
     */
    fun getUserByUid(userId: String): PartyUser? {
        if (userId == myUid.toString()) {
            return me
        }
        return partyUserMap[userId]
    }

    fun updatePartyUserInfo(userId: String, userInfo: PartyUser) {
        partyUserMap[userId] = userInfo
    }

    /**
     * Sets the frame on the local record, the seated record and the partyUserMap record, which may
     * or may not be the same object, then notifies observers once.
     */
    fun updatePartyUserFrame(userId: String, avatarFrame: AvatarFrame) {
        Xlog.d("updatePartyUserFrame():userId = [${userId}], avatarFrame = [${avatarFrame}]")
        if (userId == myUid.toString()) {
            meLive.value?.let {
                it.avatarFrame = avatarFrame
                meLive.postValue(it)
            }
        }
        val userSeatIndex = getUserSeatIndex(userId)
        if (userSeatIndex >= 0) {
            getUserBySeat(userSeatIndex)?.let {
                it.avatarFrame = avatarFrame
                // Writes the changed record back under its seat key.
                val seatKey = PartyChannelAttributes.KEY_SEAT_ARRAY[userSeatIndex]!!
                userSeatMap[seatKey] = it
            }
        }

        // not on mic users
        partyUserMap.get(userId)?.let {
            it.avatarFrame = avatarFrame
        }

        // For a user off seat the index is -1, so the whole seat map is posted, and the audience
        // list is rebuilt either way.
        onUserSeatListUpdate(targetPosition = userSeatIndex)
    }

    fun onPartyAttributesUpdate() {
        Xlog.d("onPartyAttributesUpdate() partyAttributes:${partyAttributes} ")
        partyAttributesLive.postValue(partyAttributes)
    }

    /**
     * Returns an empty map: ConcurrentHashMap rejects null values, so an empty seat is a missing
     * key.
     */
    private fun initUserSeatMap(): ConcurrentHashMap<String, PartyUser?> {
        val map = ConcurrentHashMap<String, PartyUser?>()
        PartyChannelAttributes.KEY_SEAT_ARRAY.forEach {
            map.remove(it!!)
        }
        return map
    }

    /**
     * Only seated users are stored, so this is the entry count, compared against eight seats.
     */
    fun isUserSeatFull(): Boolean {
        val userCount = userSeatMap.values.count { it != null }
        Xlog.d("isUserSeatFull(): userCount:${userCount}")
        return userCount >= 8
    }

    val userSeatMap: ConcurrentHashMap<String, PartyUser?> = initUserSeatMap()
    val userSeatMapLive: MutableLiveData<ConcurrentHashMap<String, PartyUser?>> = MutableLiveData()
    /**
     * Single-event stream of one changed seat index, used instead of reposting the whole map.
     */
    val userSeatIndexLive: SingleEventLiveData<Int> = SingleEventLiveData()

    /**
     * Moves a user by clearing the old seat key and filling the target; a null user only clears.
     * Observers are not notified here, so callers must follow with onUserSeatListUpdate.
     */
    fun updateSeat(oldPosition: Int? = null, targetPosition: Int, user: PartyUser?) {
        Xlog.d("updateSeat():oldPosition = [${oldPosition}], targetPosition = [${targetPosition}], user = [${user}]")
        if (oldPosition != null) {
            val seatKey = PartyChannelAttributes.KEY_SEAT_ARRAY[oldPosition]!!
            userSeatMap.remove(seatKey)
        }
        if (user != null) {
            val seatKey = PartyChannelAttributes.KEY_SEAT_ARRAY[targetPosition]!!

            userSeatMap[seatKey] = user
        }
    }

    /**
     * Returns null for an empty seat; the position must lie inside KEY_SEAT_ARRAY.
     */
    fun getUserBySeat(position: Int): PartyUser? {
        val seatKey = PartyChannelAttributes.KEY_SEAT_ARRAY[position]
        return userSeatMap[seatKey]
    }


    /**
     * isOnMic is only logged; the method reposts the local record and rewrites the seat entry so
     * observers redraw.
     */
    fun updateUserOnMicStatus(uid: String, isOnMic: Boolean) {
        Xlog.d("updateUserOnMicStatus():uid = [${uid}], isOnMic = [${isOnMic}]")
        if (uid == myUid.toString()) {
            meLive.value?.let { meLive.postValue(it) }
        }
        getUserSeatIndex(uid).let { userSeatIndex ->
            if (userSeatIndex >= 0) {
                getUserBySeat(userSeatIndex)?.let {
                    val seatKey = PartyChannelAttributes.KEY_SEAT_ARRAY[userSeatIndex]!!
                    userSeatMap[seatKey] = it
                    onUserSeatListUpdate(targetPosition = userSeatIndex)
                }
            }
        }
    }

    /**
     * A null isMutedByManager leaves the previous manager flag unchanged.
     */
    fun updateUserMuteStatus(uid: String, isMutedBySelf: Boolean, isMutedByManager: Boolean? = null) {
        Xlog.d("updateUserMuteStatus():uid = [${uid}], isMutedBySelf = [${isMutedBySelf}], isMutedByManager = [${isMutedByManager}]")
        if (uid == myUid.toString()) {
            meLive.value?.let {
                it.isMutedBySelf = isMutedBySelf
                if (isMutedByManager != null) {
                    it.isMutedByManager = isMutedByManager
                }
                meLive.postValue(it)
            }
        }
        getUserSeatIndex(uid).let { userSeatIndex ->
            if (userSeatIndex >= 0) {
                getUserBySeat(userSeatIndex)?.let {
                    it.isMutedBySelf = isMutedBySelf
                    if (isMutedByManager != null) {
                        it.isMutedByManager = isMutedByManager
                    }
                    val seatKey = PartyChannelAttributes.KEY_SEAT_ARRAY[userSeatIndex]!!
                    userSeatMap[seatKey] = it
                    // The audience list is skipped because seated users are never part of it.
                    onUserSeatListUpdate(targetPosition = userSeatIndex, needUpdateAudience = false)
                }
            }
        }
    }

    /**
     * A non-negative position posts only that seat index; a negative one posts the seat map
     * itself, the same mutable instance.
     */
    fun onUserSeatListUpdate(targetPosition: Int, needUpdateAudience: Boolean = true) {
        Xlog.d("onUserSeatListUpdate():targetPosition = [${targetPosition}], needUpdateAudience = [${needUpdateAudience}]")
        if (targetPosition >= 0) {
            userSeatIndexLive.postValue(targetPosition)
        } else {
            userSeatMapLive.postValue(userSeatMap)
        }
        if (needUpdateAudience) {
            onUserListUpdate()
        }
    }

    /**
     * Scans seats in KEY_SEAT_ARRAY order and returns the first match, or -1 when the uid is not
     * seated.
     */
    fun getUserSeatIndex(uid: String): Int {
        PartyChannelAttributes.KEY_SEAT_ARRAY.forEachIndexed { index, key ->
            if (userSeatMap[key]?.uid?.toString() == uid) {
                return index
            }
        }
        return -1
    }

    /**
     * Prefers the requested seat when it is empty, otherwise the lowest empty seat, and -1 when
     * all are taken. Example: seats 0 and 1 taken with target 1 returns 2.
     */
    fun firstIndexOfEmptySeat(targetPosition: Int = -1): Int {
        //有传目标位置 且该位置没用户 返回目标位置
        if (targetPosition >= 0) {
            getUserBySeat(targetPosition).let {
                if (it == null) {
                    return targetPosition
                }
            }
        }

        //返回下一个可用空
        PartyChannelAttributes.KEY_SEAT_ARRAY.forEachIndexed { index, key ->
            userSeatMap[key].let {
                if (it == null) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Adds the user, then seats them if partyAttributes.seat names their uid, posting that seat
     * index.
     */
    fun onUserJoin(user: PartyUser) {
        Xlog.d("onUserJoin():user = [${user}]")
        partyUserMap[user.uid.toString()] = user

        partyAttributes.seat.forEach { (seatKey, userId) ->
            if (user.uid.toString() == userId) {
                userSeatMap[seatKey] = user
                onUserSeatListUpdate(targetPosition = getUserSeatIndex(user.uid.toString()))
                // Non-local return from the inline forEach: only the first matching seat is
                // filled, and the audience refresh happens inside onUserSeatListUpdate.
                return
            }
        }
        onUserListUpdate()
    }

    /**
     * Marks the member as left instead of removing them, so later counts and lists filter them
     * out.
     */
    fun onUserLeave(userId: String) {
        Xlog.d("onUserLeave():userId = [${userId}]")
        partyUserMap.get(userId)?.let {
            it.isLeaved = true
        }
        partyAttributes.seat.forEach { (seatKey, _userId) ->
            if (userId == _userId) {
                userSeatMap.remove(seatKey)
                // The seat was just removed, so the index is normally -1 and the whole seat map is
                // posted.
                onUserSeatListUpdate(targetPosition = getUserSeatIndex(userId))
                return
            }
        }
        onUserListUpdate()
    }

    /**
     * Audience means members who are neither seated nor left, sorted with the manager first (key
     * 0) and then by lastEnterTime. Example: manager entered at 500, others at 100 and 300 gives
     * manager, 100, 300.
     */
    private fun onUserListUpdate() {
        Xlog.d("onUserListUpdate():${partyUserMap.values.size}")
        val audienceList = ArrayList(partyUserMap.values).filter {
            Xlog.d("onUserListUpdate() uid:${it.uid} firstName:${it.firstName} isLeaved:${it.isLeaved}")
            return@filter !userSeatMap.containsValue(it) && !it.isLeaved
        }.sortedWith(compareBy { if (it.uid.toString() == partyAttributes.managerId) 0L else it.lastEnterTime })
        audienceListLive.postValue(audienceList)
    }

    val userCount: Int
        get() = partyUserMap.values.filter {
            !it.isLeaved
        }.size


    val partyOtherMembers: List<PartyUser>
        get() = ArrayList(partyUserMap.values).filter { !it.isLeaved && it.uid != myUid }.sortedWith(compareBy { if (it.uid.toString() == partyAttributes.managerId) 0L else it.lastEnterTime })

    /**
     * Seated users are keyed by seat index, the off-seat manager by 8 and the rest by
     * lastEnterTime, in ascending order.
     */
    fun getAllOtherPartyMembersSortedBySeat(): List<PartyUser> {
        return ArrayList(partyUserMap.values).filter { !it.isLeaved && it.uid != myUid }.sortedWith(compareBy {
            val seatIndex = getUserSeatIndex(it.userId)
            if (seatIndex >= 0) seatIndex.toLong() else if (it.uid.toString() == partyAttributes.managerId) 8L else it.lastEnterTime
        })
    }

    /**
     * Seated users in seat order with empty seats skipped.
     */
    fun getBroadcasterSorted(): List<PartyUser> {
        val broadcasterList = ArrayList<PartyUser>()
        PartyChannelAttributes.KEY_SEAT_ARRAY.forEach { seatKey ->
            val broadcaster = userSeatMap[seatKey]
            if (broadcaster != null) {
                broadcasterList.add(broadcaster)
            }
        }
        return broadcasterList
    }

    /**
     * One entry per seat key, with null for empty seats, so the list index equals the seat index.
     */
    fun getBroadcasterIndexedList(): List<PartyUser?> {
        val broadcasterList = mutableListOf<PartyUser?>()
        PartyChannelAttributes.KEY_SEAT_ARRAY.forEachIndexed { index, seatKey ->
            val broadcaster = userSeatMap[seatKey]
            broadcasterList.add(index, broadcaster)
        }
        return broadcasterList
    }


    /**
     * Keyed by uid string; members who leave stay here with isLeaved set.
     */
    private val partyUserMap: ConcurrentHashMap<String, PartyUser> = ConcurrentHashMap(16)
    val audienceListLive: MutableLiveData<List<PartyUser>> = MutableLiveData()


    var newMessageList: ArrayList<PartyMessage> = ArrayList()
    val newMessageLive: MutableLiveData<PartyMessage> = MutableLiveData()
    /**
     * Returns the list size after adding, so a caller can find the new item at size minus one.
     */
    fun addMessage(message: PartyMessage): Int {
        newMessageList.add(message)
        newMessageLive.postValue(message)
        return newMessageList.size
    }

    /**
     * Each string that fails to parse, or parses to null, is printed and skipped; only the last
     * message is posted once rather than every one.
     */
    fun addHistoryMessages(messages: List<String>): Int {
        messages.forEach {
            try {
                val message = PartyMessage.fromJsonString(it)!!
                newMessageList.add(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (newMessageList.isNotEmpty()) {
            newMessageLive.postValue(newMessageList.takeLast(1).get(0))
        }
        return newMessageList.size
    }


    var partyBGMCategoryList: ArrayList<PartyBGMCategory> = ArrayList()
    var currentBGMLive: MutableLiveData<PartyBGMSong> = MutableLiveData()

    var initMixVolume = 4


    /**
     * Weak, so the queue does not keep a closed dialog alive; while the dialog is still
     * referenced, new action messages are queued without a repost.
     */
    var targetActionDialog: WeakReference<DialogFragment> = WeakReference(null)

    /**
     * FIFO queue of action messages waiting to be shown.
     */
    var actionMessageQueue: ArrayDeque<PartyMessage> = ArrayDeque()
    val actionMessageQueueLive: MutableLiveData<ArrayDeque<PartyMessage>> = MutableLiveData()


    val oneTimeActionMessageListLive: SingleEventLiveData<PartyMessage> by lazy { SingleEventLiveData() }


    var lastFreeGiftTime: Long = System.currentTimeMillis()
    var lastPartyActiveTime: Long = System.currentTimeMillis()

    /**
     * Returns the queue size after offering, whether or not observers were notified.
     */
    fun addActionMessage(message: PartyMessage): Int {
        Xlog.d("addActionMessage():message = [${message}]")
        actionMessageQueue.offer(message)
        if (targetActionDialog.get() == null) {
            actionMessageQueueLive.postValue(actionMessageQueue)
        }
        return actionMessageQueue.size
    }

    /**
     * Reposts the queue even for a null message, letting observers move on to the next entry.
     */
    fun consumeActionMessage(partyMessage: PartyMessage?) {
        partyMessage?.let {
            actionMessageQueue.remove(it)
        }
        actionMessageQueueLive.postValue(actionMessageQueue)
    }


    val partyVideoLive: MutableLiveData<PartyVideo> by lazy { MutableLiveData() }


    var invitedMemberList: HashMap<String, Boolean> = HashMap()

    /**
     * return@forEach only ends the current lambda call, so scanning continues and the last
     * matching message is the one removed. The queue is not reposted afterwards.
     */
    fun removeActionMessage(targetId: String, subType: String) {
        var targetMessage: PartyMessage? = null
        actionMessageQueue.forEach {
            if (it.senderId.toString() == targetId && it.eventSubtype == subType) {
                targetMessage = it
                return@forEach
            }
        }
        Xlog.d("removeActionMessage():targetId = [${targetId}], subType = [${subType}], targetMessage = [${targetMessage}]")
        targetMessage?.let {
            actionMessageQueue.remove(it)
        }
    }


    /**
     * Role strings returned by myRole.
     */
    companion object {
        const val OPERATOR_ROLE_CREATOR = "Creator"
        const val OPERATOR_ROLE_MANAGER = "Manager"
        const val OPERATOR_ROLE_USER = "User"
    }


}
