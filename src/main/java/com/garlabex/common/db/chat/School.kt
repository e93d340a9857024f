/*
 * Parcelable school record whose equality and hash use only id, active and memberCount, so two
 * schools with different names but matching values in those fields count as equal.
 */
package com.garlabex.common.db.chat

import android.os.Parcelable
import com.garlabex.common.contentEqual
import kotlinx.parcelize.Parcelize

@Parcelize
data class School(
    var id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var city: String? = null,
    var street: String? = null,
    var stateCode: String? = null,
    var isoCountryCode: String? = null,
    var emailDomain: String? = null,
    var active: Boolean = false,
    var memberCount: Int = 0,
    var activeThreshold: Int = 0
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return other is School && id contentEqual other.id &&
                id contentEqual other.id &&
                active contentEqual other.active &&
                memberCount contentEqual other.memberCount
    }

    /**
     * Uses the same fields as equals; for id null, active true, memberCount 5: 0, then
     * 31*0+1231=1231, then 31*1231+5=38166.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + active.hashCode()
        result = 31 * result + memberCount
        return result
    }

    companion object {
        const val TYPE_HIGH_SCHOOL = "HighSchool"
        const val TYPE_COLLEGE = "College"
    }
}
