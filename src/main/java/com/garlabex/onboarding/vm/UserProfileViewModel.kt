/*
 * An empty ViewModel, with no state or methods of its own.
 */
package com.garlabex.onboarding.vm

import androidx.lifecycle.ViewModel

class UserProfileViewModel : ViewModel()
