package com.garlabex.question

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel

/** What the special-question pages share while the user swipes between them: font, colour and the picked Bitmoji. */
class SpecialQuestionViewModel : ViewModel() {
    var typefaceIndex = 0
    var colorIndex = 0
    var p0Bitmoj: String? = null
    var p1Bitmoj: Drawable? = null
}
