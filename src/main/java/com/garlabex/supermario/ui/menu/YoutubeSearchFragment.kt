/*
 * Runs a search-bar screen where a clear button shows only while the bar has text and Cancel goes
 * back. Pressing Enter with non-blank text hides the keyboard and adds a web fragment that shows
 * the mobile YouTube results page for that text. Every listener is wired in onActivityCreated,
 * after the view exists, because each one finds its views through requireView().
 */
package com.garlabex.supermario.ui.menu

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.supermario.ui.PartyViewModel

class YoutubeSearchFragment: BaseYoutubeListFragment() {

    lateinit var textWatcher: TextWatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_youtube_search, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The ViewModel is scoped to the activity, so this fragment shares one PartyViewModel
        // instance with the other fragments of that activity.
        partyViewModel = ViewModelProvider(requireActivity()).get(PartyViewModel::class.java)

        textWatcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged also fires when iv_x clears the text to "", which hides the
                // clear button again.
                requireView().findViewById<View>(R.id.iv_x).visibility =
                    if(s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        requireView().findViewById<EditText>(R.id.et_search_bar).addTextChangedListener(textWatcher)

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onBackPressed()
        }

        showKeyboard(requireView().findViewById<EditText>(R.id.et_search_bar))

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_search_bar).setText("")
        }

        // Only Enter on key-up triggers a search. That event is consumed even when the trimmed
        // text is blank, while every other key event, including Enter key-down, returns false.
        requireView().findViewById<EditText>(R.id.et_search_bar).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                val keyword = requireView().findViewById<EditText>(R.id.et_search_bar).text.toString().trim()
                if (keyword.length > 0) {
                    hideKeyboard(requireView().findViewById<View>(R.id.et_search_bar))
                    search(keyword)
                }
                true
            } else false
        }
    }

    private fun search(keyword: String){
        // Uri.encode percent-escapes the keyword, so spaces and symbols cannot break the query
        // string; for example "super mario" becomes "super%20mario".
        addFragment(R.id.container, YouTubeSearchWebFragment.newInstance("https://m.youtube.com/results?search_query=${Uri.encode(keyword)}"))
    }
}
