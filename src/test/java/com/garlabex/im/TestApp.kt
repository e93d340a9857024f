package com.garlabex.im

import com.google.firebase.FirebaseApp

/**
 * Robolectric creates this in place of App (its Test<Application> convention), to start the app as a device
 * would where the JVM differs: FirebaseInitProvider runs before Application.onCreate on a device, while Robolectric
 * installs providers only after it; and Retrofit chooses its platform once from java.vm.name, which is "Dalvik"
 * on a device, so that its callbacks run on the main thread.
 */
class TestApp : App() {
    override fun onCreate() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        System.setProperty("java.vm.name", vm)
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
