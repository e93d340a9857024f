/*
 * Sets up process-wide state when the application starts. It fixes the environment, turns logging
 * and debug mode off, and lets a marker file switch logging back on. It then starts the common,
 * onboarding and chat modules, configures Firebase Remote Config so its values reach RemoteConfig,
 * starts WonderlandRemoteConfig and unpacks SVGA files. The steps in onCreate run one after
 * another, while the Remote Config fetch finishes later through task callbacks.
 */
package com.garlabex.im

import com.crowdin.platform.Crowdin
import com.crowdin.platform.CrowdinConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.garlabex.chat.ChatModule
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.RemoteConfig
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.OnboardingModule
import com.garlabex.supermario.ui.gift.SvgaFileManager
import dagger.hilt.android.HiltAndroidApp
import java.io.File

@HiltAndroidApp
open class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()

        Constants.env = "product"
        // Logging is forced off before checkLogFile runs, so the marker file can only turn it on,
        // never off.
        Xlog.log = false
        Constants.debugMode = false
        checkLogFile()
        CommonModule.onApplicationCreate(this)
        OnboardingModule.onApplicationCreate(this)
        ChatModule.onApplicationCreate(this)
        initRemoteConfig()
        WonderlandRemoteConfig.initRemoteConfig(this)
        SvgaFileManager.unzipSvgaFile(this)
    }

    private fun initCrowdin() {
        val crowdInConfig = CrowdinConfig.Builder()
            .withDistributionHash("YOUR_CROWDIN_DISTRIBUTION_HASH")
            .build()
        Crowdin.init(applicationContext, crowdInConfig)
    }

    /** Turns logging on when the marker file "lmk_log.t" is present in the external files dir. */
    fun checkLogFile() {
        try {
            // If getExternalFilesDir returns null, the string becomes "null/lmk_log.t" instead of
            // throwing.
            val path = getExternalFilesDir(null)?.absolutePath + "/lmk_log.t"
            val file = File(path)
            if (file.exists()) {
                Xlog.log = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initRemoteConfig() {
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(70 * 60L)
                .build()
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
            // Once the defaults are in, fetched or not, the activated values (else the defaults) reach RemoteConfig.
            .continueWithTask { FirebaseRemoteConfig.getInstance().fetchAndActivate() }
            .addOnCompleteListener { RemoteConfig.onConfigUpdate(FirebaseRemoteConfig.getInstance()) }
    }
}
