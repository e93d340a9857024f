/*
 * Base fragment that gets the AmourViewModel scoped to the host activity, so sibling fragments in
 * that activity share one instance.
 */
package com.garlabex.amour.swipe

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garlabex.amour.AmourViewModel
import com.garlabex.chat.common.ui.BaseChatFragment

open class BaseAmourFragment : BaseChatFragment() {

    /**
     * This is only assigned in onActivityCreated, so reading it earlier throws an
     * uninitialized-property exception.
     */
    lateinit var amourViewModel: AmourViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        amourViewModel = ViewModelProvider(activity!!).get(AmourViewModel::class.java)
    }
}
