/*
 * Carries the text, colour strings and optional layout id for LmkBaseDialog; @Parcelize makes it
 * Parcelable so it fits in the arguments Bundle, and a null layoutId selects the default layout.
 */
package com.garlabex.chat.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LmkDialogConfig(
    var title: String? = null,
    var message: String? = null,
    var messageColor: String? = null,
    var leftBtn: String? = null,
    var rightBtn: String? = null,
    var middleBtn: String? = null,
    var leftBtnColor: String? = null,
    var rightBtnColor: String? = null,
    var middleBtnColor: String? = null,
    var layoutId: Int? = null
) : Parcelable
