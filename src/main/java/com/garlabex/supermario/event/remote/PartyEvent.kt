/*
 * Holds a scheduled party room's details and lets it move between Android components as a
 * Parcelable. writeToParcel lays the fields out in constructor order, and CREATOR.createFromParcel
 * reads them back in exactly that order, so the two must change together. The nullable Boolean,
 * the two lists and creator are each preceded by a 0/1 presence flag, and the lists also by a
 * count. Nested items are written and read by their own writeToParcel and CREATOR. eventModeration
 * picks the title moderation out of the moderations list.
 */
package com.garlabex.supermario.event.remote

import android.os.Parcel
import android.os.Parcelable
import com.garlabex.common.db.chat.School
import com.garlabex.supermario.remote.LMKProfile

data class PartyEvent(
    var id: String,
    var inviteId: String = "",
    var scheduledTime: Long = 0L,
    var memberCount: Int = 0,
    var followingCount: Int = 0,
    var status: String = STATE_UPCOMING,
    var remind: Boolean? = false,
    var moderations: MutableList<EventModeration>? = null,
    var members: MutableList<LMKProfile>? = null,
    var creator: LMKProfile? = null,
    var roomId: String? = null,
    var category: String = "",
    var title: String = "",
    var announcement: String? = null,
    var background: String = "",
    var school: School? = null
) : Parcelable {

    /**
     * Status strings stored in status; a new event defaults to STATE_UPCOMING.
     */
    companion object {
        const val STATE_UPCOMING = "Upcoming"
        const val STATE_LIVE = "Live"
        const val STATE_CANCELED = "Canceled"
        const val STATE_ENDED = "Ended"
        const val STATE_EXPIRED = "Expired"

        @JvmField
        val CREATOR: Parcelable.Creator<PartyEvent> = object : Parcelable.Creator<PartyEvent> {
            override fun createFromParcel(source: Parcel): PartyEvent {
                // Arguments are read by position in the same order writeToParcel wrote them; the
                // !! reads match fields declared non-null, which are written as plain strings.
                return PartyEvent(
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.let {
                        // A leading 0 means remind was null; otherwise the next int holds the
                        // Boolean, so 1,0 reads back as false.
                        val isNull = it.readInt()
                        if (isNull == 0) {
                            null
                        } else {
                            it.readInt() != 0
                        }
                    },
                    source.let {
                        val isNull = it.readInt()
                        if (isNull == 0) {
                            null
                        } else {
                            // After the presence flag comes the element count, so 1,2 is followed
                            // by two moderations; each item is rebuilt with
                            // EventModeration.CREATOR because items were written without a class
                            // name.
                            val length = it.readInt()
                            val list = mutableListOf<EventModeration>()
                            repeat(length) {
                                list.add(EventModeration.CREATOR.createFromParcel(source))
                            }
                            list
                        }
                    },
                    source.let {
                        val isNull = it.readInt()
                        if (isNull == 0) {
                            null
                        } else {
                            val length = it.readInt()
                            val list = mutableListOf<LMKProfile>()
                            repeat(length) {
                                list.add(LMKProfile.CREATOR.createFromParcel(source))
                            }
                            list
                        }
                    },
                    source.let {
                        val isNull = it.readInt()
                        if (isNull == 0) {
                            null
                        } else {
                            // creator has no count, only the presence flag before a single
                            // profile.
                            LMKProfile.CREATOR.createFromParcel(it)
                        }
                    },
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readParcelable(PartyEvent::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PartyEvent?> = arrayOfNulls(size)
        }
    }

    // First moderation of type "ScheduledRoomTitle", or null if there is none.
    val eventModeration: EventModeration?
        get() {
            val filtered = moderations?.filter {
                it.type == "ScheduledRoomTitle"
            }
            // Both a null list and a list with no matching type yield null.
            return if (filtered.isNullOrEmpty()) {
                null
            } else {
                filtered[0]
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.inviteId)
        parcel.writeLong(this.scheduledTime)
        parcel.writeInt(this.memberCount)
        parcel.writeInt(this.followingCount)
        parcel.writeString(this.status)
        // The presence flag comes first, so true writes 1,1, false writes 1,0 and null writes just
        // 0.
        if (this.remind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.remind!!) 1 else 0)
        }
        if (this.moderations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count precedes the items so the reader knows how many to consume.
            parcel.writeInt(this.moderations!!.size)
            this.moderations!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (this.members == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.members!!.size)
            this.members!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (this.creator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.creator!!.writeToParcel(parcel, flags)
        }
        // Nullable strings such as roomId and announcement rely on writeString accepting null.
        parcel.writeString(this.roomId)
        parcel.writeString(this.category)
        parcel.writeString(this.title)
        parcel.writeString(this.announcement)
        parcel.writeString(this.background)
        parcel.writeParcelable(this.school, flags)
    }
}
