/*
 * Describes a report against a user or content item and makes it Parcelable, so it can be written
 * to and rebuilt from an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the eight fields in the same order, because a Parcel stores no field names. Each nullable
 * Boolean is stored as a presence flag followed by its value.
 */
package com.garlabex.common.remote

import android.os.Parcel
import android.os.Parcelable

data class ReportRequest(
    var reporterId: String?,
    var violatorId: String?,
    var itemId: String?,
    var itemType: String,
    var reason: String? = null,
    var isAnonymous: Boolean? = null,
    var isGlobalLeaderboard: Boolean? = null,
    var description: String? = null
): Parcelable {
    companion object {
        /**
         * These are values for itemType, and the two groups use different casing.
         */
        const val Conversation = "conversation"
        const val User = "user"
        const val FeedPost = "feed_post"
        const val FeedComment = "feed_comment"

        const val VoiceCall = "VoiceCall"
        const val MatchProfile = "MatchProfile"
        const val AudioRoom = "AudioRoom"
        const val AudioRoomUser = "AudioRoomUser"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportRequest> {
            // Each nullable Boolean reads a flag first: 0 gives null, and anything else reads a
            // second int, so a stored false arrives as 1 then 0.
            override fun createFromParcel(parcel: Parcel) = ReportRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ReportRequest>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The also block runs the remaining writes after reporterId; isAnonymous = true writes 1, 1,
     * while null writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(reporterId).also {
        parcel.writeString(violatorId)
        parcel.writeString(itemId)
        parcel.writeString(itemType)
        parcel.writeString(reason)

        if (isAnonymous == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAnonymous!!) 1 else 0)
        }

        if (isGlobalLeaderboard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGlobalLeaderboard!!) 1 else 0)
        }

        parcel.writeString(description)
    }
}
