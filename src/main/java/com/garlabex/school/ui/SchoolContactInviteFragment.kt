/*
 * Lets a user invite people to their school from device contacts or a typed number. Contacts
 * arrive through onLoadFinished into convertContacts, which fills allContactList and the adapter.
 * The text watcher filters that list on each edit and adds a synthetic +1 entry when all-digit
 * input matches nothing. Tapping invite calls the school view model, then opens an SMS composer
 * and marks the number in the adapter's invitedPhoneNumber, which onResume later replaces with the
 * server's pending invitations. Numbers are compared in their toPurePhoneNumber form so that both
 * sources match.
 */
package com.garlabex.school.ui

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.remote.ContactEntity
import com.garlabex.common.toPurePhoneNumber
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.school.remote.InviteUserRequest
import com.garlabex.school.remote.PendingInviteListResponse
import java.util.regex.Pattern

class SchoolContactInviteFragment : BaseSchoolFragment() {

    /**
     * Assigned in onActivityCreated; convertContacts, afterTextChanged and onResume all
     * dereference it.
     */
    lateinit var contactAdapter: ContactListAdapter
    /**
     * Unfiltered result of the last contacts load, empty until then; every search starts from this
     * list, not from the adapter's current one.
     */
    var allContactList: List<ContactEntity> = ArrayList()
    lateinit var textWatcher: TextWatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_school_invitation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_actionbar_left).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.icon_contact).setOnClickListener {
            requestContactsPermission("school", true, true)
        }
        // With permission already granted the contacts request starts at once; otherwise it waits
        // for a tap on the contact icon.
        if (hasContactPermission()) {
            requestContactsPermission("school", true, true)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).layoutManager =
            LinearLayoutManager(context)
        contactAdapter = ContactListAdapter(arrayListOf(), object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                if (param1 is ContactEntity) {
                    // The logged type is "number" when isTemporal is true and "contact" otherwise.
                    Tracker.logEvent(
                        EventName.school_inviteContactClick.name, "type", if (param1.isTemporal) {
                            "number"
                        } else {
                            "contact"
                        }
                    )
                    showLoading()
                    val phoneNumber = param1.phone.toPurePhoneNumber()
                    // Both non-null assertions throw if mySchool or its id is null at tap time.
                    schoolViewModel.inviteSchoolUser(chatViewModel.mySchool!!.id!!, InviteUserRequest(phoneNumber, param1.displayName)).observe(viewLifecycleOwner) {
                        hideLoading()
                        if (it.isSuccess) {
                            // The SMS composer opens only after the server accepted the invite; on
                            // failure only a toast is shown.
                            composeMmsMessage(
                                param1.phone,
                                "Hey I’ve invited you to become a member of ${chatViewModel.mySchool?.name} on LMK. Join exclusive audio rooms with your phone number ${param1.phone} and see what people at our school is talking about! Here's the link: ${chatViewModel.mySchoolInfo?.getShareCopy(
                                    "contactInvite"
                                )} "
                            )
                            // Stores the pure form so the contains check in onBindViewHolder
                            // matches, and the row shows as invited right away without waiting for
                            // onResume's refresh.
                            contactAdapter.invitedPhoneNumber.add(param1.phone.toPurePhoneNumber())
                            contactAdapter.notifyDataSetChanged()
                        } else {
                            showToast()
                        }
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_contacts).adapter = contactAdapter

        textWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                afterTextChanged(s?.toString())
            }

        }
        requireView().findViewById<EditText>(R.id.et_contact)
            .addTextChangedListener(textWatcher)

        // Null counts are ignored; the label is hidden when the count is zero or negative.
        chatViewModel.schoolInviteLeftLive.observe(viewLifecycleOwner) {
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tv_invites).text = "You have $it invites"
                requireView().findViewById<View>(R.id.tv_invites).isVisible = it > 0
            }
        }
    }

    /**
     * Runs on every resume, so returning from the SMS app refetches the pending invites and
     * overwrites the adapter's invited set.
     */
    override fun onResume() {
        super.onResume()
        if (hasContactPermission()) {
            requireView().findViewById<EditText>(R.id.et_contact).hint =
                "Enter name or phone number"
        } else {
            requireView().findViewById<EditText>(R.id.et_contact).hint = "Enter phone number"
        }
        // The contact icon is shown only while permission is missing, since tapping it is how the
        // request is made.
        requireView().findViewById<View>(R.id.icon_contact).isVisible = !hasContactPermission()
        showLoading()
        schoolViewModel.getSentSchoolInvitations().observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                // Since accepted is compared with false, invitations whose accepted is null are
                // left out as well.
                val pendingInvites =
                    (it.data!! as PendingInviteListResponse).invitations.filter { it.accepted == false }
                // Replaces the whole set, so numbers added locally in the click handler survive
                // only if the server also lists them as pending.
                contactAdapter.invitedPhoneNumber =
                    ArrayList(pendingInvites.map { it.inviteePhone.toPurePhoneNumber() })
                contactAdapter.notifyDataSetChanged()
                requireView().findViewById<View>(R.id.tv_pending).isVisible =
                    pendingInvites.isNotEmpty()
                requireView().findViewById<TextView>(R.id.tv_pending).text =
                    "${pendingInvites.size.toString()} pending"
                // The listener is reset on each load so it opens the pending screen with the
                // latest list.
                requireView().findViewById<TextView>(R.id.tv_pending).setOnClickListener {
                    val fragment = SchoolInvitePendingFragment()
                    fragment.invitations = pendingInvites
                    addFragment(R.id.container, fragment)
                }
            }
        }
    }

    /**
     * Null or empty text restores the full list; otherwise a case-sensitive substring match on
     * name or phone, so "555" matches a phone of "+15551234".
     */
    private fun afterTextChanged(searchString: String?) {
        Xlog.d("afterTextChanged():s = [$searchString]")
        if (searchString.isNullOrEmpty()) {
            contactAdapter.list = allContactList
            contactAdapter.notifyDataSetChanged()
        } else {
            var newContactList = allContactList.filter {
                it.displayName.contains(searchString) || it.phone.contains(searchString)
            }
            var filteredList = ArrayList(newContactList)
            // No contact matches: offer the typed digits as a +1 number
            if (filteredList.isEmpty() && isNumeric(searchString)) {
                val number = searchString
                // Typing "4155550100" with no match yields phone "+14155550100" and name
                // "+1-4155550100"; the "+1" name prefix later gives this row the "+1" avatar.
                filteredList.add(ContactEntity("+1" + number, "+1-" + number))
            }
            contactAdapter.list = filteredList
            contactAdapter.notifyDataSetChanged()
        }
    }

    private fun isNumeric(str: String): Boolean {
        // matches() needs the whole string to be digits; the empty string would also match, but
        // empty input never reaches this call.
        val pattern: Pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }

    /**
     * Sends via ACTION_SENDTO with an smsto: URI and the text in the sms_body extra; if no app can
     * handle it, nothing happens and no error is shown.
     */
    fun composeMmsMessage(phoneNumber: String, message: String) {
        Xlog.d("composeMmsMessage():phoneNumber = [$phoneNumber], message = [$message]")
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:$phoneNumber")
            putExtra("sms_body", message)
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        Xlog.d("onLoadFinished():loader = [$loader], data = [$data]:${data?.count}")
        convertContacts(data)
        // Destroying loader 0 after its first result stops further callbacks, so the contact list
        // is built only once per load.
        LoaderManager.getInstance(this).destroyLoader(0)
    }

    /**
     * A null or closed cursor leaves the previous list untouched.
     */
    private fun convertContacts(cursor: Cursor?) {
        if (cursor == null || cursor.isClosed) {
            Xlog.d("BaseContactsFragment", "uploadContacts():cursor = [${cursor?.isClosed.toString()}]")
            return
        }
        var contactList = ArrayList<ContactEntity>()
        if (cursor.moveToFirst()) {
            do {
                val displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Rows missing a name or number are skipped, as are rows whose number comes back
                // empty from getNumber; rows are not deduplicated, so each qualifying row becomes
                // its own entry.
                if (displayName != null && phoneNumber != null) {
                    val contactEntity = ContactEntity(getNumber(phoneNumber), displayName)
                    if (contactEntity.phone.isNotEmpty() && displayName.isNotEmpty()) {
                        contactList.add(contactEntity)
                    }
                }
            } while (cursor.moveToNext())
        }
        // The adapter is reset to the full new list.
        allContactList = contactList
        contactAdapter.list = allContactList
        contactAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<EditText>(R.id.et_contact)
            .removeTextChangedListener(textWatcher)
    }

    /**
     * The fragment swaps list and invitedPhoneNumber directly and then calls notifyDataSetChanged;
     * the adapter keeps no other state.
     */
    class ContactListAdapter(
        var list: List<ContactEntity>,
        var itemViewListener: ItemViewClickListener,
        var invitedPhoneNumber: ArrayList<String> = ArrayList()
    ) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_school_contact, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder.itemView) {
                val item = list[position]
                // Typed-number entries have names beginning with "+1" and get that prefix as
                // avatar; other rows show the first character of the name.
                if (item.displayName.startsWith("+1")) {
                    findViewById<TextView>(R.id.tv_avatar).text = "+1"
                } else {
                    findViewById<TextView>(R.id.tv_avatar).text = item.displayName.take(1)
                }
                findViewById<TextView>(R.id.tv_name).text = item.displayName
                findViewById<TextView>(R.id.btn_invite).setOnClickListener {
                    // The item reaches the fragment's onEvent as param1, which acts only when it
                    // is a ContactEntity.
                    itemViewListener.onEvent("inviteClick", item)
                }
                // Invited rows get a disabled button with the invited label, which blocks a second
                // invite to the same pure number.
                val invited = invitedPhoneNumber.contains(item.phone.toPurePhoneNumber())
                findViewById<TextView>(R.id.btn_invite).isEnabled = !invited
                findViewById<TextView>(R.id.btn_invite).text =
                    if (invited) holder.itemView.context.getString(R.string.invited) else holder.itemView.context.getString(
                        R.string.invite
                    )
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

}
