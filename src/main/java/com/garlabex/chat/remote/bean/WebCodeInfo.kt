/*
 * Carries optional details tied to a web code, such as conversation, user, title and member count,
 * and makes them Parcelable so they can travel through Android Parcels. Every field has a default,
 * so an empty instance is valid.
 */
package com.garlabex.chat.remote.bean

import android.os.Parcel
import android.os.Parcelable

data class WebCodeInfo(
    var avatarUrl: String? = null,
    var conversationId: String? = null,
    var firstName: String? = null,
    var iconUrl: String? = null,
    var lastName: String? = null,
    var memberCount: Int = 0,
    var title: String? = null,
    var type: String? = null,
    var userId: String? = null,
    var webCode: String? = null
) : Parcelable {
    override fun describeContents() : Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so both sequences must change together.
     */
    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeString(avatarUrl);
        out.writeString(conversationId);
        out.writeString(firstName);
        out.writeString(iconUrl);
        out.writeString(lastName);
        out.writeInt(memberCount);
        out.writeString(title);
        out.writeString(type);
        out.writeString(userId);
        out.writeString(webCode);
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WebCodeInfo> {
            override fun createFromParcel(parcel: Parcel): WebCodeInfo {
                // A null readString result fits the nullable parameters, and the single readInt
                // lands in memberCount, the sixth argument.
                return WebCodeInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<WebCodeInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
