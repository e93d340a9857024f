package com.garlabex.me

import android.widget.EditText
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.EditBioFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.test.MeTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** M9: I edit my bio from my profile's header; the server keeps it and my profile shows it. A school joined three days ago can't be changed yet. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest : MeTest() {
    @Test
    fun m9_editMyBioFromMyProfile() {
        val (home, id) = home(fields = fullProfile().apply { add("schoolInfo", JsonParser.parseString(
            """{"enableSchool":true,"joinSchoolTime":${System.currentTimeMillis() - 3 * 24 * 3600 * 1000L}}""")) })
        val me = openMe(home)
        // Three days after joining a school it can't be changed yet: it changes only every two months.
        tap(me.v(R.id.iv_edit_school_name))
        val wait = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("You can only change school every 2 months", wait?.let { shadowOf(it).message.toString() })
        wait.dismiss()
        tap(me.v(R.id.iv_edit_about_name))
        val bio = await<EditBioFragment>(home)
        bio.v<EditText>(R.id.et_about_me).setText("Books and tea")
        tap(bio.v<CommonActionBar>(R.id.common_actionbar).rightButton)
        waitFor("the bio on the server") { user(id)["profileMessage"]?.asString == "Books and tea" }
        waitFor("the bio on my profile") { me.v<TextView>(R.id.tv_about_me_content).text.toString() == "Books and tea" }
    }
}
