package com.garlabex.test

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.garlabex.adult.AdultMyProfileFragment
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast

/** Helpers of the profile / premium / gems tests (area M): a signed-in home and the Me tab. */
abstract class MeTest : AppTest() {
    /** Profile fields that complete the mini onboarding, so no onboarding screen covers the tabs. */
    fun fullProfile(): JsonObject = JsonParser.parseString("""{"gender":"female","birthday":{"day":1,"month":2,"year":2000},
        "age":26,"ageSegment":"adult","isoCountryCode":"US","interests":[{"id":"72c290e2-1","categoryId":"c1","title":"Fantasy"}]}""").asJsonObject

    /** Signs a new user in and follows MainActivity to the home; returns the home and the user's id. */
    fun home(name: String = "Tess", fields: JsonObject? = fullProfile()): Pair<ChatActivity, String> {
        val id = signIn(name, fields)
        val home = followStartedActivity(launchApp(), 30000) as ChatActivity
        settle(500)
        return home to id
    }

    /** Taps a view as a user can: it must be on screen and enabled. */
    fun tap(v: View) {
        val name = if (v.id > 0) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName
        assertTrue("$name shown", v.isShown)
        assertTrue("$name enabled", v.isEnabled)
        v.performClick()
        settle(300)
    }

    fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id) ?: throw AssertionError("no view ${resources.getResourceEntryName(id)} in ${javaClass.simpleName}")

    /** Waits until a fragment of type T is resumed with its view, and returns it. */
    inline fun <reified T : Fragment> await(a: Activity): T {
        var f: T? = null
        waitFor(T::class.java.simpleName) { f = fragment<T>(a)?.takeIf { it.isResumed && it.view != null }; f != null }
        return f!!
    }

    /** The Me tab of the home, with its header row shown and the profile bound (the premium button is labelled then). */
    fun openMe(home: Activity): AdultMyProfileFragment {
        tap(home.findViewById(R.id.nav_5))
        val me = await<AdultMyProfileFragment>(home)
        waitFor("profile header") { me.view?.findViewById<View>(R.id.tv_name)?.isShown == true && me.v<TextView>(R.id.layout_my_premium).text.isNotEmpty() }
        return me
    }

    fun user(id: String): JsonObject = synchronized(server.state) { server.state.user(id)!!.deepCopy() }
    fun gems(id: String) = user(id).getAsJsonObject("wallet")["gems"].asInt
    /** The text of the last toast (the app's toasts carry it in a custom view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /** Test-only paid purchase: the store confirms [token] to the stand-in (unless not [verified]) and hands the purchase to the home's billing listener. */
    fun pay(home: ChatActivity, productId: String, token: String = "t", verified: Boolean = true) {
        if (verified) synchronized(server.state) { server.state.table("verifiedPurchases")[token] = JsonObject() }
        val f = ChatActivity::class.java.getDeclaredField("purchasesUpdatedListener").apply { isAccessible = true }
        (f.get(home) as PurchasesUpdatedListener).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase("{\"productId\":\"$productId\",\"purchaseToken\":\"$token\",\"acknowledged\":true}", "")))
    }
}
