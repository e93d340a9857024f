package com.garlabex.me

import android.widget.EditText
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.EditBioFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.test.MeTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M9: I edit my bio from my profile's header; the server keeps it and my profile shows it. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest : MeTest() {
    @Test
    fun m9_editMyBioFromMyProfile() {
        val (home, id) = home()
        val me = openMe(home)
        tap(me.v(R.id.iv_edit_about_name))
        val bio = await<EditBioFragment>(home)
        bio.v<EditText>(R.id.et_about_me).setText("Books and tea")
        tap(bio.v<CommonActionBar>(R.id.common_actionbar).rightButton)
        waitFor("the bio on the server") { user(id)["profileMessage"]?.asString == "Books and tea" }
        waitFor("the bio on my profile") { me.v<TextView>(R.id.tv_about_me_content).text.toString() == "Books and tea" }
    }
}
