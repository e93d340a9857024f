/*
 * Describes a purchasable item with price, display, format and expiry fields. Identity rests on id
 * alone, and toAvatarFrame turns the item into an AvatarFrame whose expiry is counted from the
 * current time.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.chat.AvatarFrame

data class Gift(var id: String,
                var mysteryBox: Boolean,
                var free: Boolean,
                var gemPrice: Int,
                var imageUrl: String,
                var name: String,
                var showOrder: Int,
                var special: Boolean,
                var svgaUrl: String,
                var scaleType: String,
                var giftType: Int,
                var giftExpiryDays: Int,
                var giftFormat: String,
                var expiredTime: Long,
                var bagId: String? = null,
                var bagExpiredTime: Long? = null) {

    companion object  {
        const val FORMAT_SVAG = "SVGA"
        const val FORMAT_IMAGE = "Image"

        const val TYPE_GIFT = 0
        const val TYPE_FRAME = 1
    }

    /**
     * Replaces the data class equals so only id is compared; toString and copy still use every
     * field.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Gift) {
            return other.id == this.id
        }
        return false
    }

    /**
     * Hashes id only, matching equals so hash-based sets and maps stay consistent.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun toAvatarFrame(): AvatarFrame {
        // The 24L makes the product Long, avoiding Int overflow; e.g. 7 days adds 604,800,000 ms
        // to now.
        return AvatarFrame(id, svgaUrl, giftFormat, imageUrl, gemPrice, System.currentTimeMillis() + giftExpiryDays * 24L * 3600 * 1000)
    }

}
