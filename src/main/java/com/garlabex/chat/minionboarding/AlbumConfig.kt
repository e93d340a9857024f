/*
 * Holds the texts and options for an album photo-upload screen and carries them between Android
 * components as a Parcelable. writeToParcel and the private parcel constructor must handle the six
 * fields in the same order, because the parcel holds only values in sequence and no field names.
 * CREATOR rebuilds an instance through that constructor.
 */
package com.garlabex.chat.minionboarding

import android.os.Parcel
import android.os.Parcelable
import com.garlabex.chat.R

// Variables that indicate the Album
data class AlbumConfig (
        var title:  String = "Add photos to start Swiping",
        var copy: String = "Add 2 or more to boost your chances of finding a match by 83%!",
        var rightBtnText: String = "Next",
        var isUploadFromSwipe: Boolean = false,
        var leftIcon: Int? = R.drawable.ic_x,

        // One of SOURCE_
        var source: String? = null

     ): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlbumConfig> {
            override fun createFromParcel(parcel: Parcel): AlbumConfig {
                return AlbumConfig(parcel)
            }

            override fun newArray(size: Int): Array<AlbumConfig?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The source field holds one of these plain strings or null; nothing here checks that it
         * does.
         */
        val SOURCE_SWIPE_ONBOARDING = "swipeOnboarding"
        val SOURCE_OTHER_ONBOARDING = "otherOnboarding"
        val SOURCE_ADD_ALBUM = "addAlbum"
        val SOURCE_EDIT_ALBUM = "editAlbum"
    }


    /**
     * Reads the fields back in the order writeToParcel wrote them. For the icon, a marker of 0
     * yields null without reading further; otherwise the next int is the resource id, for example
     * 1 followed by the id.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
    ) {

    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(copy)
        parcel.writeString(rightBtnText)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if(isUploadFromSwipe) 1 else 0)
        // A presence marker precedes the icon value
        val icon = leftIcon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        parcel.writeString(source)

    }

}
