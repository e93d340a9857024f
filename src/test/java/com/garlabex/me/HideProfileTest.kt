/*
 * Checks that hiding the profile from settings reaches the server. In settings, the row with id
 * tv_delete_account opens HideMyProfileFragment. Its hide button must leave showProfile false in
 * the settings table row keyed by the user's id.
 */
package com.garlabex.me

import com.garlabex.chat.R
import com.garlabex.chat.ui.me.HideMyProfileFragment
import com.garlabex.chat.ui.me.SettingsFragment
import com.garlabex.test.MeTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M12: from settings I hide my profile from discovery. */
@RunWith(RobolectricTestRunner::class)
class HideProfileTest : MeTest() {
    @Test
    fun m12_hideMyProfileFromSettings() {
        val (home, id) = home()
        tap(openMe(home).v(R.id.iv_actionbar_right))
        tap(await<SettingsFragment>(home).v(R.id.tv_delete_account))
        tap(await<HideMyProfileFragment>(home).v(R.id.btn_hide))
        waitFor("profile hidden on the server") {
            synchronized(server.state) { server.state.table("settings")[id]?.get("showProfile")?.asBoolean == false }
        }
    }
}
