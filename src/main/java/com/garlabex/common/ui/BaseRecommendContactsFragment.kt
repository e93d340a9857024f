/*
 * Open contacts-fragment base whose subclasses override callbacks receiving loaded contacts and a
 * nullable list of recommended user profiles.
 */
package com.garlabex.common.ui

import com.garlabex.common.db.chat.UserProfile

open class BaseRecommendContactsFragment : BaseContactsFragment() {

    open fun onContactLoadFinished(contacts: List<Contact>) {
        TODO("not implemented")
    }

    open fun onRecommendFriendLoadFinished(friends: List<UserProfile>?) {
        TODO("not implemented")
    }

}
