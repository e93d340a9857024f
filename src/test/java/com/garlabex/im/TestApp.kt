package com.garlabex.im

import com.google.firebase.FirebaseApp

/**
 * Robolectric creates this in place of App (its Test<Application> convention). On a device FirebaseInitProvider
 * runs before Application.onCreate; Robolectric installs providers only after it, so the same start-up is done here.
 */
class TestApp : App() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
