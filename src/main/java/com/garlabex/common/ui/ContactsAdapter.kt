/*
 * Adapter that inflates one item_contacts row per entry of the inherited contactList and leaves
 * the row's content to bindContacts from BaseContactsAdapter.
 */
package com.garlabex.common.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garlabex.common.R

class ContactsAdapter: BaseContactsAdapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_contacts, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindContacts(holder, position)
    }
}
