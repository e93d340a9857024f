/*
 * Parcelable avatar frame with a gem price and an expiry time. Both isActive and realGemPrice
 * compare the current clock with expiryTime, so their values change over time without any field
 * changing.
 */
package com.garlabex.common.db.chat

import android.os.Parcel
import android.os.Parcelable

data class AvatarFrame(
	var id: String,
	var svgaUrl: String?,
	var giftFormat: String?,
	var imageUrl: String?,
	var gemPrice: Int,
	var expiryTime: Long
) : Parcelable {

	/**
	 * The frame still counts as active at the exact expiry millisecond, because the check uses <=.
	 */
	val isActive: Boolean
		get() = System.currentTimeMillis() <= expiryTime

	//Real gem price
	val realGemPrice: Int
		get() {
			// An expired frame costs nothing: with expiryTime 1000 and the clock at 1001, this
			// returns 0.
			if (System.currentTimeMillis() > expiryTime) {
				return 0
			}

			return gemPrice
		}

	/**
	 * Any change to this write order must also be made to the read order in createFromParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(svgaUrl)
		dest.writeString(giftFormat)
		dest.writeString(imageUrl)
		dest.writeInt(gemPrice)
		dest.writeLong(expiryTime)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AvatarFrame> {
		override fun createFromParcel(parcel: Parcel): AvatarFrame {
			return AvatarFrame(
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt(),
				parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<AvatarFrame?> {
			return arrayOfNulls(size)
		}
	}

}
