/*
 * Holds a party room's state and turns it into the Agora RTM channel attributes written when a
 * party is created. The companion object defines the attribute key names and eight seat keys,
 * "seat0" to "seat7", and maps a key back to its seat index. Manager, gift board, boost info and
 * the seat map are not written on creation.
 */
package com.garlabex.supermario.model

import android.text.TextUtils
import io.agora.rtm.RtmChannelAttribute

/**
 * Rtm Channel Attributes for Party
 */
data class PartyChannelAttributes(
    var creatorId: String? = null,
    var managerId: String? = null,
    var hostId: String? = null,
    var roomName: String? = null,//title
    var announcement: String? = null,
    var background: String? = null,
    var category: String? = null,//Category
    var creator: String? = null,//Creator
    var giftBoard: String? = null,//Gift Board Information
    var boostInfo: String? = null,//Party Boost information
    var type: Int? = null,//Room type
    var seat: HashMap<String, String> = HashMap(),
) {
    /**
     * Extra info placed in the channel attributes
     * The creator takes seat [0]
     */
    fun getCreatePartyAttributes(): List<RtmChannelAttribute> {
        // Creator id, host id, background and category are always added, even when null. Title and
        // announcement are added only when non-empty, and creator only when non-null.
        val attrs: MutableList<RtmChannelAttribute> = ArrayList()
        attrs.add(RtmChannelAttribute(KEY_CREATOR_ID, creatorId))
        attrs.add(RtmChannelAttribute(KEY_HOST_ID, hostId))
        if (!roomName.isNullOrEmpty()) {
            attrs.add(RtmChannelAttribute(KEY_ROOM_NAME, roomName))
        }
        if (!announcement.isNullOrEmpty()) {
            attrs.add(RtmChannelAttribute(KEY_ANNOUNCEMENT, announcement))
        }
        attrs.add(RtmChannelAttribute(KEY_BACKGROUND, background))
        attrs.add(RtmChannelAttribute(KEY_CATEGORY, category))
        // A non-null Int never prints as empty, so the type is added whenever it is set; for
        // example, 2 is stored as "2".
        if ((type != null) && type.toString().isNotEmpty()) {
            attrs.add(RtmChannelAttribute(KEY_ROOM_TYPE, type.toString()))
        }
        // Writing the creator's id under "seat0" seats the creator in the first seat.
        attrs.add(RtmChannelAttribute(KEY_SEAT_ARRAY[0], creatorId))
        if (creator != null) {
            attrs.add(RtmChannelAttribute(KEY_CREATOR, creator))
        }
        return attrs
    }

    companion object {
        const val MAX_SEAT_NUM = 8
        /**
         * Each key comes from its index, so index 3 gives "seat3".
         */
        val KEY_SEAT_ARRAY = Array(MAX_SEAT_NUM) { "seat$it" }

        /**
         * Returns the seat index of the given key, or -1 if it is not a seat key
         */
        fun indexOfSeatKey(key: String?): Int {
            // No seat key is null, so a null key returns -1. For example, "seat5" returns 5 and
            // "seat8" returns -1.
            for (i in KEY_SEAT_ARRAY.indices) {
                if (TextUtils.equals(key, KEY_SEAT_ARRAY[i])) {
                    return i
                }
            }
            return -1
        }

        const val KEY_CREATOR_ID = "creatorId"
        const val KEY_MANAGER_ID = "managerId"
        const val KEY_HOST_ID = "hostId"
        const val KEY_ROOM_NAME = "title"
        const val KEY_ANNOUNCEMENT = "announcement"
        const val KEY_BACKGROUND = "background"
        const val KEY_CATEGORY = "category"
        const val KEY_CREATOR = "creator"
        const val KEY_GIFT_BOARD = "giftBoard"
        const val KEY_BOOST_INFO = "boostInfo"
        const val KEY_ROOM_TYPE = "type"
        const val KEY_USER_INFO = "userInfo"
    }
}
