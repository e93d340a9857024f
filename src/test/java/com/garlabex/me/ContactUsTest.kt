/*
 * Follows settings, contact us and the bug category to the feedback form, fills in text and email,
 * and submits from the action bar. Once the submitted dialog shows, the test reads this user's
 * feedback record from the server's state. It joins the fields with spaces and compares them as
 * one string.
 */
package com.garlabex.me

import android.widget.EditText
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.FeedbackCategoryFragment
import com.garlabex.chat.ui.me.FeedbackContentFragment
import com.garlabex.chat.ui.me.FeedbackSubmittedDialog
import com.garlabex.chat.ui.me.SettingsFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.test.MeTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M11: from settings I report a bug through "contact us"; the server receives it. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest : MeTest() {
    @Test
    fun m11_contactUsSendsABugReport() {
        val (home, id) = home()
        tap(openMe(home).v(R.id.iv_actionbar_right))
        tap(await<SettingsFragment>(home).v(R.id.item_contact_us))
        tap(await<FeedbackCategoryFragment>(home).v(R.id.item_bug))
        val form = await<FeedbackContentFragment>(home)
        form.v<EditText>(R.id.et_content).setText("The app froze")
        form.v<EditText>(R.id.et_email).setText("tess@example.com")
        tap(form.v<CommonActionBar>(R.id.common_actionbar).rightButton)
        await<FeedbackSubmittedDialog>(home)
        // Copied under the lock so the fields are read from a snapshot; single fails if this user
        // has no record or more than one.
        val sent = synchronized(server.state) { server.state.list("feedback").single { it["userId"].asString == id }.deepCopy() }
        // Expected: kind "contact", category C100 for the bug item, then the typed content and
        // email.
        assertEquals("contact C100 The app froze tess@example.com",
            "${sent["kind"].asString} ${sent["category"].asJsonArray[0].asString} ${sent["content"].asString} ${sent["email"].asString}")
    }
}
