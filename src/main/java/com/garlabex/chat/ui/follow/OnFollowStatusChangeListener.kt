/*
 * Callback interface that receives an LMKFollowProfile through onFollowStatusChange.
 */
package com.garlabex.chat.ui.follow

interface OnFollowStatusChangeListener {
    fun onFollowStatusChange(follower: LMKFollowProfile)
}
