/*
 * Callback through which the birthdate layout reports input length and birthday.
 */
package com.garlabex.chat.minionboarding

import com.garlabex.common.db.chat.Birthday

interface BirthdateUpdateListener {
    fun onBirthdateUpdate(inputLength: Int, birthday: Birthday?)
}
