package com.garlabex.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.garlabex.common.CommonModule
import com.garlabex.common.databinding.CustomToastBinding
import java.io.File
import java.util.TimeZone
import java.util.zip.ZipInputStream

object AppUtil {

    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    val versionName: String @JvmName("versionNameValue") get() = getVersionName()
    fun getVersionName(): String {
        val app = CommonModule.app ?: return ""
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }

    @Suppress("DEPRECATION")
    val versionCode: Int
        get() {
            val app = CommonModule.app ?: return 0
            return app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        }

    /** Whether the Snap app (needed for the creative-kit shares) is installed. */
    fun checkSnapChat(context: Context?): Boolean =
        context != null && isPackageInstalled("com.dorberel.android", context.packageManager)

    fun showToast(message: String?, context: Context? = CommonModule.app) {
        if (context == null || message.isNullOrEmpty()) return
        val binding = CustomToastBinding.inflate(LayoutInflater.from(context))
        binding.text.text = message
        Toast(context.applicationContext).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            view = binding.root
        }.show()
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String =
        Settings.Secure.getString(CommonModule.app?.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun shareTextToOtherApps(context: Context?, text: String) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Offset of the device time zone from UTC, in hours. */
    fun getTimeZoneOffset(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000

    /**
     * Unzips an asset into filesDir/<asset name without .zip>/ (entries already under that folder
     * keep their path). Existing files are overwritten.
     */
    fun loadZipAssets(context: Context, assetName: String) {
        val folder = assetName.removeSuffix(".zip")
        val root = context.filesDir
        try {
            ZipInputStream(context.assets.open(assetName)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val name = if (entry.name.startsWith("$folder/")) entry.name else "$folder/${entry.name}"
                    val file = File(root, name)
                    if (entry.isDirectory) file.mkdirs() else {
                        file.parentFile?.mkdirs()
                        file.outputStream().use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
        } catch (e: Exception) {
            Xlog.e("AppUtil", "loadZipAssets():$assetName $e")
        }
    }

    fun copy(src: File, dst: File) {
        dst.parentFile?.mkdirs()
        src.inputStream().use { input -> dst.outputStream().use { input.copyTo(it) } }
    }
}
