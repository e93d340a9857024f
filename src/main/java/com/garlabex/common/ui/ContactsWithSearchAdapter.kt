/*
 * Contacts adapter with a search field as its first row: position 0 is the search bar, and every
 * later position shows the contactList entry at position minus 1. Typing filters originContactList
 * into contactList and refreshes the whole list.
 */
package com.garlabex.common.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.garlabex.common.R

class ContactsWithSearchAdapter : BaseContactsAdapter<ViewHolder>() {
    var originContactList = mutableListOf<Contact>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_edit_search_bar, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_contacts, parent, false)
                ViewHolder(view)
            }
        }
    }

    /**
     * One extra row is counted for the search bar: 3 contacts give 4 items, and position 2 binds
     * contact index 1.
     */
    override fun getItemCount(): Int {

        return contactList.size + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (position == 0) {
            val searchBar = holder.itemView.findViewById<EditText>(R.id.et_search_bar)
            (searchBar.tag as? TextWatcher)?.let { searchBar.removeTextChangedListener(it) }
            searchBar
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // Matching is a case-sensitive substring test on displayName, with null names
                    // treated as empty. Empty text makes contactList the very same list object as
                    // originContactList, not a copy.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (null == s || s.isEmpty()) {
                            contactList = originContactList
                        } else {
                            contactList =
                                originContactList.filter { (it.displayName ?: "").contains(s) }.toMutableList()
                        }
                        notifyDataSetChanged()
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                }.also { searchBar.tag = it })
        } else {
            bindContacts(holder, position - 1)
            return
        }
    }

    fun hideKeyboard(et: View) {
        val imm = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et.rootView?.windowToken, 0)
    }

    /**
     * Must agree with onCreateViewHolder: type 0 inflates the search bar, and type 1 inflates a
     * contact row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0 //search view
            else -> 1
        }
    }
}
