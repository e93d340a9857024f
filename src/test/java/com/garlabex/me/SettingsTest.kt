/*
 * Drives settings for a user whose birthday is marked locked. The name row opens EditNameDialog,
 * and saving "Tamsin" must reach the server's firstName and then the name shown in settings.
 * Tapping the birthdate row must show an alert whose message is the
 * you_can_change_your_birthdate_once string.
 */
package com.garlabex.me

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.EditNameDialog
import com.garlabex.chat.ui.me.SettingsFragment
import com.garlabex.test.MeTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** M10: settings change my name on the server, and tell why a locked birthday can't be changed. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : MeTest() {
    @Test
    fun m10_settingsRenameMeAndTellWhyBirthdayIsLocked() {
        val (home, id) = home("Tess", fullProfile().apply { getAsJsonObject("birthday").addProperty("locked", true) })
        tap(openMe(home).v(R.id.iv_actionbar_right))
        val settings = await<SettingsFragment>(home)
        tap(settings.v(R.id.item_name))
        val dialog = await<EditNameDialog>(home)
        dialog.v<EditText>(R.id.et_first_name).setText("Tamsin")
        tap(dialog.v(R.id.btn_save))
        waitFor("the new name on the server") { user(id)["firstName"].asString == "Tamsin" }
        waitFor("the new name in settings") { settings.v<TextView>(R.id.tv_name).text.contains("Tamsin") }
        tap(settings.v(R.id.item_birthdate_age))
        // The alert is taken as the latest dialog Robolectric recorded, so it must be the one this
        // tap opened. The cast expects the platform android.app.AlertDialog.
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(settings.getString(R.string.you_can_change_your_birthdate_once), shadowOf(alert).message)
    }
}
