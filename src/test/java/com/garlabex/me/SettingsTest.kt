package com.garlabex.me

import android.widget.EditText
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.EditNameDialog
import com.garlabex.chat.ui.me.SettingsFragment
import com.garlabex.test.MeTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M10: settings change my name on the server. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : MeTest() {
    @Test
    fun m10_settingsRenameMe() {
        val (home, id) = home("Tess")
        tap(openMe(home).v(R.id.iv_actionbar_right))
        val settings = await<SettingsFragment>(home)
        tap(settings.v(R.id.item_name))
        val dialog = await<EditNameDialog>(home)
        dialog.v<EditText>(R.id.et_first_name).setText("Tamsin")
        tap(dialog.v(R.id.btn_save))
        waitFor("the new name on the server") { user(id)["firstName"].asString == "Tamsin" }
        waitFor("the new name in settings") { settings.v<TextView>(R.id.tv_name).text.contains("Tamsin") }
    }
}
