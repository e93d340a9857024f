/*
 * Checks MyPremiumFragment for a premium user. The profile gets a monthly membership with
 * expireTime 0, and once rows appear every feature row's switch_btn must be on.
 */
package com.garlabex.me

import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.MyPremiumFragment
import com.garlabex.test.MeTest
import com.google.gson.JsonObject
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M3: a premium user's showcase lists the premium features switched on, with no go-premium button. */
@RunWith(RobolectricTestRunner::class)
class PremiumShowcaseTest : MeTest() {
    @Test
    fun m3_premiumShowcaseShowsMyFeaturesOn() {
        val fields = fullProfile().apply { add("membership", JsonObject().apply { addProperty("plan", "monthly"); addProperty("expireTime", 0) }) }
        val (home, _) = home(fields = fields)
        tap(openMe(home).v(R.id.layout_my_premium))
        val showcase = await<MyPremiumFragment>(home)
        val list = showcase.v<RecyclerView>(R.id.recycleview)
        waitFor("feature rows") { list.childCount > 0 }
        assertTrue((0 until list.childCount).all { list.getChildAt(it).findViewById<Switch>(R.id.switch_btn).isChecked })
        // A null from findViewById means the go-premium button is absent from the view tree, not
        // just hidden.
        assertNull(showcase.requireView().findViewById(R.id.btn_go_premium))
    }
}
