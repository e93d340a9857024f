package com.garlabex.im

import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import org.robolectric.shadows.ShadowApplication

/**
 * Robolectric creates this in place of App (its Test<Application> convention), to start the app as a device
 * would where the JVM differs: FirebaseInitProvider runs before Application.onCreate on a device, while Robolectric
 * installs none; and Retrofit chooses its platform once from java.vm.name, which is "Dalvik" on a device, so that its
 * callbacks run on the main thread. WorkManager, which androidx.startup's provider sets up before Application.onCreate
 * on a device but is left unset under Robolectric, is started here on demand from the configuration given here (once
 * per JVM: its instance outlives each test's application), in the app's main process (its package name, as on a
 * device): the app's context-free WorkManager.getInstance() does not start it on demand.
 */
class TestApp : App(), Configuration.Provider {
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().setDefaultProcessName(packageName).build()

    override fun onCreate() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        System.setProperty("java.vm.name", vm)
        FirebaseApp.initializeApp(this)
        ShadowApplication.setProcessName(packageName)
        WorkManager.getInstance(this)
        super.onCreate()
    }
}
