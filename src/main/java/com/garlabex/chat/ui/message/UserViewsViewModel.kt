/*
 * Lifecycle-scoped view model with no state or behaviour of its own.
 */
package com.garlabex.chat.ui.message

import androidx.lifecycle.ViewModel

class UserViewsViewModel : ViewModel()
