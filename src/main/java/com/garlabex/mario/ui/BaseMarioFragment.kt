/*
 * Gives chat fragments a MarioViewModel taken from the hosting activity.
 */
package com.garlabex.mario.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.mario.MarioViewModel

open class BaseMarioFragment :BaseChatFragment() {

    lateinit var marioViewModel :MarioViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to requireActivity() gives sibling fragments the same instance; reading
        // marioViewModel before this runs throws.
        marioViewModel = ViewModelProvider(requireActivity()).get(MarioViewModel::class.java)
    }

}
