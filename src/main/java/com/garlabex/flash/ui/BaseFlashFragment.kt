/*
 * Gives subclasses a FlashViewModel scoped to the host activity, so fragments of that activity
 * share one instance.
 */
package com.garlabex.flash.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.garlabex.chat.common.ui.BaseChatFragment

open class BaseFlashFragment : BaseChatFragment() {

    lateinit var flashViewModel: FlashViewModel


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // flashViewModel stays unset until this runs, so reading it earlier throws, and activity!!
        // throws if the fragment is detached.
        flashViewModel = ViewModelProviders.of(activity!!).get(FlashViewModel::class.java)
    }

}
