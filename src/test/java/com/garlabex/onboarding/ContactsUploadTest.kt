/*
 * Checks that, on the phone prompt after sign-up with the "VariantA" flag, accepting the contacts
 * dialog makes the app ask for READ_CONTACTS. Once that is granted, the app reads the phone book
 * and uploads it to the test server before the code screen opens. PhoneBook stands in for the
 * device's contacts by answering every query with one fixed row. The test drives the sequence by
 * hand: it clicks continue, accepts the dialog, checks which permission was asked for, grants it,
 * delivers the result, and then reads the upload from the server table keyed by the new device
 * account.
 */
package com.garlabex.onboarding

import android.Manifest
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import com.garlabex.onboarding.ui.login.VerificationFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ContactsUploadTest : OnboardingTest() {
    /** The device's phone book: one contact. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, the selection and the sort order, and builds the cursor from whatever
         * projection the caller passes. The two values only line up when that projection has
         * exactly two columns, in name-then-number order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf("Mum", "+1 555-0198")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun s20_allowingContactsOnThePhonePromptUploadsThePhoneBook() {
        // Registering under ContactsContract.AUTHORITY sends the app's contact queries to
        // PhoneBook. This must happen before the flow reads contacts.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        val a = phonePromptAfterSignUp("VariantA")
        a.findViewById<EditText>(R.id.et_phone_number).setText("5550144")
        a.findViewById<View>(R.id.btn_continue).performClick()
        waitFor("contacts prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Under Robolectric, requestPermissions shows no system dialog; the shadow activity only
        // records the request, and the test reads that record here.
        waitFor("system permission request") { shadowOf(a).lastRequestedPermission != null }
        val asked = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
        // The test grants the permission on the shadow application first, so any permission check
        // the app makes afterwards passes. It then calls onRequestPermissionsResult itself with
        // the recorded request code and permissions, because nothing else delivers the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // single() fails unless sign-up created exactly one device account.
        val me = server.state.deviceAccounts.values.single()
        waitFor("phone book uploaded") { synchronized(server.state) { server.state.table("phonebooks")[me] != null } }
        val contact = synchronized(server.state) { server.state.table("phonebooks")[me]!!["contacts"].asJsonArray.single().asJsonObject }
        // The uploaded number is normalised: "+1 555-0198" arrives as "+15550198", with the space
        // and the dash removed.
        assertEquals(listOf("+15550198", "Mum"), listOf(contact["phone"].asString, contact["displayName"].asString))
        waitFor("code screen") { fragment<VerificationFragment>(a)?.isResumed == true }
    }
}
