/*
 * Function object that passes each UserSetting it receives to the fragment's swipeFragment to
 * refresh its cards.
 */
package com.garlabex.amour

import com.garlabex.chat.remote.bean.UserSetting

internal class OnActivityCreatedRefreshCallback(private val amourFragment: AmourFragment): (UserSetting) -> Unit  {
    override fun invoke(it: UserSetting) {
        amourFragment.swipeFragment.refreshSwipeCards(it)
    }
}
