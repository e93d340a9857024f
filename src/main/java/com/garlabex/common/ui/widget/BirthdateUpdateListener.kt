package com.garlabex.common.ui.widget

import com.garlabex.common.db.chat.Birthday

/**
 * inputLength counts filled boxes, so eight means a complete entry.
 */
interface BirthdateUpdateListener {

    /**
     * Called with the length of the current input and the parsed birthdate,
     * or null when the input is not a valid date
     */
    fun onBirthdateUpdate(inputLength: Int, birthday: Birthday?)
}
