/*
 * Runs a screen's contacts flow. requestContactsPermission records the source and upload flag,
 * then goes straight on, shows the settings prompt, shows an in-app prompt, or asks the system
 * through EasyPermissions. A grant reaches onContactPermissionsGranted, which skips the read when
 * the last upload is under a day old and otherwise restarts loader 0. The cursor rows become
 * ContactEntity items, which are uploaded, and the result is reported through
 * onContactUploadFinished. contactSource and needUpload are fields because the permission and
 * loader callbacks arrive later and still need them.
 */
package com.garlabex.common.ui

import android.Manifest
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.garlabex.common.CommonModule
import com.garlabex.common.R
import com.garlabex.common.SP
import com.garlabex.common.UserSP
import com.garlabex.common.remote.ContactEntity
import com.garlabex.common.remote.UploadContactsRequest
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Base of the screens that ask for the contacts permission: our own prompt (optional), the system
 * request, then reading the phone book (loader 0) and uploading it to find friends. The outcome
 * comes back through onContactPermissionsGranted / onContactUploadFinished.
 */
open class BaseContactsFragment : BaseFragment(), EasyPermissions.PermissionCallbacks,
    LoaderManager.LoaderCallbacks<Cursor> {

    private var contactSource = ""
    private var needUpload = false

    fun hasContactPermission(): Boolean =
        context?.let { EasyPermissions.hasPermissions(it, Manifest.permission.READ_CONTACTS) } ?: false

    /** Asked before, not granted, and the system will no longer show its dialog. */
    fun isContactPermissionAlwaysDenied(): Boolean =
        SP.getBoolean(context, SP.ContactPermissionRequestShow) && !hasContactPermission() &&
                !shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)

    /**
     * notDetermined also covers a denial the system can still ask about again, where
     * shouldShowRequestPermissionRationale is true.
     */
    fun getContactPermissionStatus(): String = when {
        hasContactPermission() -> "authorized"
        isContactPermissionAlwaysDenied() -> "denied"
        else -> "notDetermined"
    }

    /**
     * [needUpload]: upload the phone book even if it was uploaded within the last day.
     * [needPop]: show our own prompt before the system request (and the settings prompt when the
     * permission is always denied).
     */
    fun requestContactsPermission(source: String, needUpload: Boolean = false, needPop: Boolean = false) {
        Xlog.d(TAG, "requestContactsPermission():source = [$source], needUpload = [$needUpload], needPop = [$needPop]")
        contactSource = source
        this.needUpload = needUpload
        when {
            // Already granted: no prompt is shown, and the flow goes straight to reading.
            hasContactPermission() -> onContactPermissionsGranted()
            // Without needPop, a permanent denial ends the flow as failed and shows nothing.
            isContactPermissionAlwaysDenied() -> if (needPop) {
                Tracker.logEvent("contacts_deniedRequestShow", "source", source)
                AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.Oops_You_need_to_turn_on_Contacts_in_Settings))
                    .build().show()
            } else onContactUploadFinished(false)
            // Our prompt comes first: Not now ends the flow as failed, and OK goes on to the
            // system request.
            needPop -> {
                Tracker.logEvent("contacts_fakeRequestShow", "source", source)
                showSystemAlterDialog(
                    message = getString(R.string.contacts_permission_rationale),
                    negativeText = getString(R.string.Not_now),
                    negativeAction = { onContactUploadFinished(false) },
                    positiveText = getString(R.string.OK),
                    positiveAction = {
                        Tracker.logEvent("contacts_fakeRequestClickOK", "source", source)
                        requestSystemPermission()
                    })
            }
            else -> requestSystemPermission()
        }
    }

    private fun requestSystemPermission() {
        Tracker.logEvent("contacts_realRequestShow", "source", contactSource)
        // Records that the system dialog was shown; isContactPermissionAlwaysDenied needs this
        // before it can report a permanent denial.
        SP.saveBoolean(context, SP.ContactPermissionRequestShow, true)
        EasyPermissions.requestPermissions(
            this, getString(R.string.contacts_permission_rationale), RC_CONTACTS, Manifest.permission.READ_CONTACTS
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions calls onPermissionsGranted or onPermissionsDenied
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Results for other request codes are ignored here.
        if (requestCode != RC_CONTACTS) return
        Tracker.logEvent("contacts_realRequestClickOK", "source", contactSource)
        onContactPermissionsGranted()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode != RC_CONTACTS) return
        onContactUploadFinished(false)
    }

    /** Reads the phone book when signed in (the upload needs a session). */
    open fun onContactPermissionsGranted() {
        // With no signed-in user the flow stops here, and onContactUploadFinished is not called.
        if (CommonModule.userId == null) return
        val uploadedAt = UserSP.getLong(context, UserSP.CONTACTS_UPLOAD_TIME)
        // Within UPLOAD_INTERVAL of the last upload, the read is skipped and reported as success,
        // unless needUpload forces it.
        if (!needUpload && System.currentTimeMillis() - uploadedAt < UPLOAD_INTERVAL) {
            onContactUploadFinished(true)
            return
        }
        // restartLoader rather than initLoader, so a repeated request reads the phone book afresh
        // instead of getting an earlier cursor back.
        LoaderManager.getInstance(this).restartLoader(LOADER_CONTACTS, null, this)
    }

    open fun onContactUploadFinished(isSuccess: Boolean) {}

    /**
     * One row per phone number, sorted by display name, so a contact with two numbers gives two
     * rows.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = CursorLoader(
        requireContext(), ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        arrayOf(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
        null, null, ContactsContract.Contacts.DISPLAY_NAME
    )

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        uploadContacts(data)
        // The rows are read before the loader is destroyed; destroying it releases the cursor and
        // stops later phone-book changes from delivering a new one.
        LoaderManager.getInstance(this).destroyLoader(LOADER_CONTACTS)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    private fun uploadContacts(cursor: Cursor?) {
        // A missing or closed cursor reports failure without uploading.
        if (cursor == null || cursor.isClosed) {
            Xlog.d(TAG, "uploadContacts():cursor = [${cursor?.isClosed}]")
            onContactUploadFinished(false)
            return
        }
        val contacts = ArrayList<ContactEntity>()
        if (cursor.moveToFirst()) {
            do {
                val name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                val phone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Rows with no name, or whose number has no digits, are skipped; duplicate rows
                // are kept.
                if (!name.isNullOrEmpty() && phone != null && getNumber(phone).isNotEmpty()) {
                    contacts.add(ContactEntity(getNumber(phone), name))
                }
            } while (cursor.moveToNext())
        }
        // The result is observed with the view's lifecycle, so it is not delivered if the view is
        // destroyed first.
        CommonRepository.uploadContacts(requireContext(), UploadContactsRequest(contacts))
            .observe(viewLifecycleOwner) { onContactUploadFinished(it.isSuccess) }
    }

    /** The number as dialled: digits, with a leading + kept. */
    fun getNumber(phone: String): String {
        // For example, " +1 (555) 010-2000" gives "+15550102000" and "(555)" gives "555". A lone
        // "+" gives "", because it has no digits.
        val digits = phone.filter { it.isDigit() }
        return if (phone.trim().startsWith("+") && digits.isNotEmpty()) "+$digits" else digits
    }

    companion object {
        private const val TAG = "BaseContactsFragment"
        const val RC_CONTACTS = 1001
        private const val LOADER_CONTACTS = 0
        /**
         * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
         */
        private const val UPLOAD_INTERVAL = 24 * 3600 * 1000L
    }
}
