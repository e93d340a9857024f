/*
 * Holds a user profile that can be written to and rebuilt from an Android Parcel. writeToParcel
 * emits the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Booleans travel as 1/0 ints, and the nullable followStatus travels
 * behind a presence flag.
 */
package com.garlabex.supermario.remote

import android.os.Parcel
import android.os.Parcelable
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.common.db.chat.AvatarFrame

data class LMKProfile(
    var id: String = "",
    var uid: Int = 0,
    var role: String? = null,
    var avatarUrl: String? = null,
    var firstName: String = "",
    @Deprecated("use followStatus")
    var followed: Boolean = false,
    var gender: String? = null,
    var lastName: String? = null,
    var premium: Boolean = false,
    var profileMessage: String? = null,
    var ageSegment: String? = null,
    var locationBucket: String? = null,
    var avatarFrame: AvatarFrame? = null,
    var followStatus: Int? = null
) : Parcelable {
    /**
     * A null followStatus is treated as 0 before LMKFollowCompact decides.
     */
    fun isFollowing(): Boolean = LMKFollowCompact.isFollowing(followStatus ?: 0)

    /**
     * Reads must follow exactly the order writeToParcel writes; any mismatch shifts every later
     * value. id and firstName use !!, so a null string read there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LMKProfile::class.java.classLoader),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(uid)
        parcel.writeString(role)
        parcel.writeString(avatarUrl)
        parcel.writeString(firstName)
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeString(gender)
        parcel.writeString(lastName)
        parcel.writeInt(if (premium) 1 else 0)
        parcel.writeString(profileMessage)
        parcel.writeString(ageSegment)
        parcel.writeString(locationBucket)
        parcel.writeParcelable(avatarFrame, flags)
        // presence marker first, then the value when present
        val status = followStatus
        // For example, followStatus 3 writes 1 then 3, while null writes a single 0, which the
        // constructor maps back to null.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LMKProfile> {
            override fun createFromParcel(parcel: Parcel): LMKProfile = LMKProfile(parcel)
            override fun newArray(size: Int): Array<LMKProfile?> = arrayOfNulls(size)
        }
    }
}
