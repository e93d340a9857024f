/*
 * Holds a user's school membership and invite state, builds invite share text, and copies itself
 * into an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: the enable flag, school, join time, invite id, then invites left. Each
 * nullable field except inviteId is preceded by an int presence flag. equals compares all five
 * fields with contentEqual.
 */
package com.garlabex.common.db.chat

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.garlabex.common.Constants
import com.garlabex.common.contentEqual

data class SchoolInfo(
    var enableSchool: Boolean = false,
    var school: School? = null,
    var joinSchoolTime: Long? = null,
    var inviteId: String? = null,
    var invitesLeft: Int? = null
) : Parcelable {

    /**
     * The link at the end of the text comes from getShareLink, using the same source.
     */
    fun getShareCopy(source: String): String {
        return "Hey, join LMK's exclusive community for students of ${school?.name}. Here's the link: ${getShareLink(source)}"
    }

    /**
     * Joins the invite address constant, the inviteId and a source query. For example, source
     * "chat" gives the address, then the id, then "?source=chat".
     */
    private fun getShareLink(source: String): String {
        return "${Constants.SCHOOL_INVITE_ADDRESS}${inviteId}?source=${source}"
    }

    /**
     * Gives false for null or any non-SchoolInfo. Otherwise all five fields must match under
     * contentEqual.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SchoolInfo) {
            return enableSchool.contentEqual(other.enableSchool) &&
                    school.contentEqual(other.school) &&
                    joinSchoolTime.contentEqual(other.joinSchoolTime) &&
                    inviteId.contentEqual(other.inviteId) &&
                    invitesLeft.contentEqual(other.invitesLeft)
        }
        return false
    }

    /**
     * createFromParcel reads in exactly this order, so reordering or adding a field here must be
     * mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enableSchool) 1 else 0)
        if (school == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // School writes its own fields, and createFromParcel reads them back through School's
            // parcelable creator.
            school!!.writeToParcel(parcel, flags)
        }
        if (joinSchoolTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(joinSchoolTime!!)
        }
        // writeString encodes null itself, so inviteId needs no presence flag.
        parcel.writeString(inviteId)
        if (invitesLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(invitesLeft!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SchoolInfo> {
        /**
         * Each readInt flag decides whether the following value is read at all. A mismatch shifts
         * every later read.
         */
        override fun createFromParcel(parcel: Parcel): SchoolInfo {
            // Nullable fields are preceded by a presence flag (0 = null)
            return SchoolInfo(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<School>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SchoolInfo?> {
            return arrayOfNulls(size)
        }
    }
}
