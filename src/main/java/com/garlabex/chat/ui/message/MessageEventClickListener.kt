package com.garlabex.chat.ui.message

import android.view.View

interface MessageEventClickListener {
    /**
     * Passes the clicked view and an event string to the handler.
     */
    public fun onEvent(view: View, event : String)
}
