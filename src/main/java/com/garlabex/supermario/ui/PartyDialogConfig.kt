/*
 * A Parcelable data class that carries a dialog's title, message, message colour, and the text and
 * colour of three buttons, all as nullable strings. writeToParcel writes the nine strings in a
 * fixed order, and CREATOR reads them back by position into the constructor.
 */
package com.garlabex.supermario.ui

import android.os.Parcel
import android.os.Parcelable

data class PartyDialogConfig(
    var title: String? = null,
    var message: String? = null,
    var messageColor: String? = null,
    var leftBtn: String? = null,
    var rightBtn: String? = null,
    var middleBtn: String? = null,
    var leftBtnColor: String? = null,
    var rightBtnColor: String? = null,
    var middleBtnColor: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the order of the constructor arguments in createFromParcel. A
        // mismatch would shift values into the wrong fields, for example leftBtn text landing in
        // rightBtn.
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(messageColor)
        parcel.writeString(leftBtn)
        parcel.writeString(rightBtn)
        parcel.writeString(middleBtn)
        parcel.writeString(leftBtnColor)
        parcel.writeString(rightBtnColor)
        parcel.writeString(middleBtnColor)
    }

    override fun describeContents(): Int {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartyDialogConfig> {
            override fun createFromParcel(parcel: Parcel): PartyDialogConfig {
                return PartyDialogConfig(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PartyDialogConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
