/*
 * Holds a room title with its moderation status and category. It can pass through an Android
 * Parcel because writeToParcel and createFromParcel handle its six fields in one fixed order.
 */
package com.garlabex.supermario.remote

import android.os.Parcel
import android.os.Parcelable

data class PartyTitleModeration(
    var roomId: String,
    var title: String,
    var status: String,
    var category: String? = null,
    var subCategory: String? = null,
    var createdTime: Long = 0L
) : Parcelable {
    companion object {
        const val STATUS_PENDING = "Pending"
        const val STATUS_PASS = "Pass"
        const val STATUS_CAUGHT = "Caught"
        const val CATEGORY_INDECENT = "Indecent"
        const val CATEGORY_INAPPROPRIATE = "Inappropriate"
        const val CATEGORY_MEANINGLESS = "Meaningless"
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartyTitleModeration> {
            // Reads fields in the exact order writeToParcel writes them. The first three are
            // forced non-null, so a parcel with a null roomId, title or status throws.
            override fun createFromParcel(parcel: Parcel): PartyTitleModeration {
                return PartyTitleModeration(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<PartyTitleModeration?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable category and subCategory are written with writeString, which lets readString
     * return null for them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(roomId)
        out.writeString(title)
        out.writeString(status)
        out.writeString(category)
        out.writeString(subCategory)
        out.writeLong(createdTime)
    }
}
