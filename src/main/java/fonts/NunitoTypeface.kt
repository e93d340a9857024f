/*
 * Loads three typefaces from app assets, each lazily on the first call of its setter, caches them
 * in this singleton and applies them to a TextView.
 */
package fonts

import android.graphics.Typeface
import android.widget.TextView

object NunitoTypeface {
    lateinit var typeRegular: Typeface
    lateinit var typeBold: Typeface
    lateinit var typeExtraBold: Typeface

    fun setBold(textView: TextView) {
        // The isInitialized guard loads the asset only once. Reading a lateinit field before its
        // setter has run throws.
        if (!this::typeBold.isInitialized) {
            typeBold = Typeface.createFromAsset(textView.context.assets, "NunitoTypeface-Bold.ttf")
        }
        textView.typeface = typeBold
    }

    fun setExtraBold(textView: TextView) {
        if (!this::typeExtraBold.isInitialized) {
            typeExtraBold = Typeface.createFromAsset(textView.context.assets, "NunitoTypeface-ExtraBold.ttf")
        }
        textView.typeface = typeExtraBold
    }

    fun setRegular(textView: TextView) {
        if (!this::typeRegular.isInitialized) {
            typeRegular = Typeface.createFromAsset(textView.context.assets, "NunitoTypeface-Regular.ttf")
        }
        textView.typeface = typeRegular
    }

}
