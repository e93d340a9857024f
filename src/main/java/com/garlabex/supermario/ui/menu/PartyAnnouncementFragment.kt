/*
 * Edits the party room announcement. onActivityCreated sets up the Done button, a text watcher and
 * any existing announcement, then opens the keyboard. Done is enabled only while the text is
 * non-empty. Tapping it sends the text to the server, and only on success is the local
 * announcement updated and the screen popped. onDestroyView removes the watcher added here.
 */
package com.garlabex.supermario.ui.menu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.Observer

import com.garlabex.chat.R
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.supermario.ui.BasePartyFragment

class PartyAnnouncementFragment : BasePartyFragment() {
    lateinit var textWatcher: TextWatcher
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.announcement_edit_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<CommonActionBar>(R.id.common_actionbar)!!
            .init(null, null, null,
                null, getString(R.string.Done), {
                    partyViewModel.track("room_editAnnouncementConfirm")
                    updateAnnouncement()
                }
            )
        // Done stays disabled until the watcher sees text.
        view?.findViewById<CommonActionBar>(R.id.common_actionbar)!!.getRightButton().isEnabled = false
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                view?.findViewById<CommonActionBar>(R.id.common_actionbar)!!.getRightButton().isEnabled =
                    (s != null && s.isNotEmpty())
                // Once the text reaches 300 characters the toast shows on every further change;
                // nothing here truncates the text.
                if (s != null && s.length >= 300) {
                    showToast(getString(R.string.You_ve_reached_the_maximum_character_limit))
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        // The watcher is attached before the prefill below, so setText fires afterTextChanged and
        // Done is enabled for an existing announcement.
        view?.findViewById<EditText>(R.id.et_announcement)!!.addTextChangedListener(textWatcher)
        partyViewModel.announcement?.let {
            view?.findViewById<EditText>(R.id.et_announcement)!!.setText(it)
            // Puts the cursor at the end of the prefilled text.
            view?.findViewById<EditText>(R.id.et_announcement)!!.setSelection(it.length)
        }
        handler.postDelayed({
            showKeyboard(view?.findViewById<EditText>(R.id.et_announcement)!!)
        }, 100)
    }

    private fun updateAnnouncement() {
        showLoading()
        // The text is read when Done is tapped, and the same string is stored locally if the
        // server call succeeds.
        val announcement =
            view?.findViewById<EditText>(R.id.et_announcement)!!.text.toString()
        partyViewModel.updateRoomInfoRemote(announcement).observe(
            viewLifecycleOwner, Observer {
                if (it.isSuccess) {
                    partyViewModel.updateRoomAnnouncement(announcement)
                    popBackStack()
                } else {
                    showToast(it.message)
                }
                // Loading is hidden on both success and failure.
                hideLoading()
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ?. call skips removal when the view is already gone.
        view?.findViewById<EditText>(R.id.et_announcement)?.removeTextChangedListener(textWatcher)
    }
}
