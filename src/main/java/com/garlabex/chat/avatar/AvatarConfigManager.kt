/*
 * Loads the avatar configuration once and exposes it, along with the image root folder, as global
 * state. It reads the bundled zip and JSON assets, parses the JSON into female and male section
 * lists and tags every section with its gender. It then logs, for each configured color and image,
 * whether its PNG exists under the root. Both properties are lateinit, so init must run before any
 * reader such as the color adapter touches them, or the access throws.
 */
package com.garlabex.chat.avatar

import android.content.Context
import com.garlabex.common.MyGson
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.utils.Utils
import java.io.File

object AvatarConfigManager {

    /**
     * Set only by init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var avatarConfig: AvatarConfigData

    /**
     * Folder of avatar PNGs inside app-private files; item paths are resolved relative to it.
     */
    lateinit var rootPath: String

    fun init(context: Context) {

        // Called first, before any image file is looked up.
        AppUtil.loadZipAssets(context, "avatars.zip")

        val avatarJsonString = Utils.loadAssetTextAsString(context, "avatar.json")
        Xlog.d("init():avatarJsonString = [$avatarJsonString]")

        // If parsing throws, init stops here and rootPath also stays unset, since it is assigned
        // later.
        avatarConfig = MyGson.gson.fromJson(avatarJsonString, AvatarConfigData::class.java)
        Xlog.d("init():avatarConfig = [${MyGson.gson.toJson(avatarConfig)}]")

        // Overwrites any gender read from the JSON with the one implied by the list the section
        // came from.
        avatarConfig.female.forEach {
            it.gender = AvatarGender.female.value
        }

        avatarConfig.male.forEach {
            it.gender = AvatarGender.male.value
        }


        // Example: with filesDir /f this is /f/avatars.
        rootPath = "${context.filesDir.absolutePath}/avatars"
        // Log which of the configured image files are present on disk
        avatarConfig.female.forEach {
            Xlog.d("avatarConfig.female --------------${it.type}--------------------\n")
            // colorValues may be null, in which case this block is skipped.
            it.colorValues?.let { colorValues ->
                colorValues.forEach { colorValue ->
                    Xlog.d("avatarConfig.female colorValues:$colorValue")
                }
            }
            // Color files are checked by bare path plus .png, with no _N color suffix.
            it.colorList.forEach { colorItem ->
                val filePath = File(rootPath, "${colorItem.path}.png")
                // A missing file only logs a warning; nothing is removed or thrown, so the config
                // is kept as loaded.
                if (filePath.exists()) {
                    Xlog.d("avatarConfig.female color:${filePath.absolutePath}")
                } else {
                    Xlog.w("avatarConfig.female color:${filePath.absolutePath}")
                }
            }
            it.imageList.forEach { imageItem ->
                if (imageItem.isMultiple) {
                    val frontFilePath = File(rootPath, "${imageItem.frontPath}.png")
                    if (frontFilePath.exists()) {
                        Xlog.d("avatarConfig.female frontPath image:${frontFilePath.absolutePath}")
                    } else {
                        Xlog.w("avatarConfig.female frontPath image:${frontFilePath.absolutePath}")
                    }

                    val backFilePath = File(rootPath, "${imageItem.backPath}.png")
                    if (backFilePath.exists()) {
                        Xlog.d("avatarConfig.female backPath image:${backFilePath.absolutePath}")
                    } else {
                        Xlog.w("avatarConfig.female backPath image:${backFilePath.absolutePath}")
                    }
                } else {
                    val filePath = File(rootPath, "${imageItem.path}.png")
                    if (filePath.exists()) {
                        Xlog.d("avatarConfig.female image:${filePath.absolutePath}")
                    } else {
                        Xlog.w("avatarConfig.female image:${filePath.absolutePath}")
                    }
                }
            }
        }

        // Same checks as the female loop, with male in the log tag.
        avatarConfig.male.forEach {
            Xlog.d("avatarConfig.male --------------${it.type}--------------------\n")
            it.colorValues?.let { colorValues ->
                colorValues.forEach { colorValue ->
                    Xlog.d("avatarConfig.male colorValues:$colorValue")
                }
            }
            it.colorList.forEach { colorItem ->
                val filePath = File(rootPath, "${colorItem.path}.png")
                if (filePath.exists()) {
                    Xlog.d("avatarConfig.male color:${filePath.absolutePath}")
                } else {
                    Xlog.w("avatarConfig.male color:${filePath.absolutePath}")
                }
            }
            it.imageList.forEach { imageItem ->
                if (imageItem.isMultiple) {
                    val frontFilePath = File(rootPath, "${imageItem.frontPath}.png")
                    if (frontFilePath.exists()) {
                        Xlog.d("avatarConfig.male frontPath image:${frontFilePath.absolutePath}")
                    } else {
                        Xlog.w("avatarConfig.male frontPath image:${frontFilePath.absolutePath}")
                    }

                    val backFilePath = File(rootPath, "${imageItem.backPath}.png")
                    if (backFilePath.exists()) {
                        Xlog.d("avatarConfig.male backPath image:${backFilePath.absolutePath}")
                    } else {
                        Xlog.w("avatarConfig.male backPath image:${backFilePath.absolutePath}")
                    }
                } else {
                    val filePath = File(rootPath, "${imageItem.path}.png")
                    if (filePath.exists()) {
                        Xlog.d("avatarConfig.male image:${filePath.absolutePath}")
                    } else {
                        Xlog.w("avatarConfig.male image:${filePath.absolutePath}")
                    }
                }
            }
        }
    }

}
