/*
 * Declares a profile view model with no members beyond BaseUserViewModel.
 */
package com.garlabex.chat.ui.me

import com.garlabex.chat.user.BaseUserViewModel

class UserProfileViewModel :BaseUserViewModel() {

}
