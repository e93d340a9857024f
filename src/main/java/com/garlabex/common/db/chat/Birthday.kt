/*
 * Birthday stored as day, a 1-based month, and year, with an optional locked flag. Age is computed
 * from the current calendar, and toString formats the date as month/day/year.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.util.StringUtils
import java.util.Calendar

data class Birthday(
	var day: Int,
	var month: Int,
	var year: Int,
	var locked: Boolean? = null
) {

	val age: Int
		get() {
			val now = Calendar.getInstance()
			val nowYear = now.get(Calendar.YEAR)
			val nowMonth = now.get(Calendar.MONTH) + 1
			val nowDay = now.get(Calendar.DAY_OF_MONTH)

			// True when this year's birthday has been reached: born 5/10/2000, the result on
			// 5/9/2024 is false, so age is 23.
			val calAge = if (nowMonth - month > 0) {
				true
			} else if (nowMonth - month == 0) {
				nowDay - day >= 0
			} else {
				false
			}
			return if (calAge) nowYear - year else nowYear - year - 1
		}

	/**
	 * Compares only the date and ignores locked, unlike the generated equals.
	 */
	fun equal(birthday: Birthday?): Boolean {
		return birthday != null && year == birthday.year && month == birthday.month && day == birthday.day
	}

	override fun toString(): String {
		return "${StringUtils.getDoublePlace(month)}/${StringUtils.getDoublePlace(day)}/$year"
	}

}
