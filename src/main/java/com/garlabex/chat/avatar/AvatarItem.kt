/*
 * Describes one avatar image or color option by a relative path and builds file locations for it.
 * A color index above zero adds an _N suffix, and multi-part items add _front or _back.
 */
package com.garlabex.chat.avatar

import android.net.Uri
import com.garlabex.common.util.Xlog

class AvatarItem(
    var path: String = "",
    isMutiple:Boolean=false,
    var index: Int = 0,
    color: String? = null,
    var type: String,
    var defaultColorIndex: Int = 0
) {
    init {
        Xlog.d("AvatarItem():path = [${path}], isMutiple = [${isMutiple}], index = [${index}], color = [${color}], type = [${type}], defaultColorIndex = [${defaultColorIndex}]")
    }

    var isMultiple: Boolean = isMutiple

    var colorValue: String? = color

    fun getFilePathUri(rootPath: String, colorIndex: Int = defaultColorIndex): Uri {
        return Uri.parse("file://${rootPath}/${path}${if (colorIndex > 0) "_${colorIndex}" else ""}.png")
    }

    fun getFilePathString(rootPath: String, colorIndex: Int = defaultColorIndex): String {
        return "${rootPath}/${path}${if (colorIndex > 0) "_${colorIndex}" else ""}.png"
    }

    /**
     * The color suffix comes before _front, as in hair1_2_front.png.
     */
    fun getFontFilePath(rootPath: String, colorIndex: Int = defaultColorIndex): Uri {
        return Uri.parse("file://${rootPath}/${path}${if (colorIndex > 0) "_${colorIndex}" else ""}_front.png")
    }
    fun getBackFilePath(rootPath: String, colorIndex: Int = defaultColorIndex): Uri {
        return Uri.parse("file://${rootPath}/${path}${if (colorIndex > 0) "_${colorIndex}" else ""}_back.png")
    }

    /**
     * Unlike getBackFilePath, this omits the color suffix, and isMultiple decides whether _back is
     * added.
     */
    val backPath: String
        get() = if (isMultiple) "${path}_back" else path

    val frontPath: String
        get() = if (isMultiple) "${path}_front" else path
}
