/*
 * Searches the locally known conversations as the user types and lists the matches. A TextWatcher
 * installed in onActivityCreated passes each edit to search, which rebuilds the adapter's list
 * from scratch. A conversation matches when the other participant's name contains the keyword,
 * ignoring case, or when Repository finds a message that matches it. Tapping a result opens either
 * the user's profile or the conversation inside the container. The watcher is removed again in
 * onDestroyView.
 */
package com.garlabex.chat.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.message.BaseChatMessageFragment
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class ChatSearchFragment : BaseChatFragment() {
    companion object {
        fun newInstance(): ChatSearchFragment {
            return ChatSearchFragment()
        }
    }

    lateinit var adapter: ChatSearchResultAdapter
    lateinit var textWatcher: TextWatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.search_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so this fragment shares its state with other
        // fragments hosted by the same activity.
        chatViewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while there is text to clear.
                requireView().findViewById<View>(R.id.iv_x).visibility = if (s.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                search(s?.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        requireView().findViewById<EditText>(R.id.et_search_bar)
            .addTextChangedListener(textWatcher)

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onBackPressed()
        }

        showKeyboard(requireView().findViewById<EditText>(R.id.et_search_bar))

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            // Setting empty text goes back through the watcher, which hides this button and
            // empties the result list.
            requireView().findViewById<EditText>(R.id.et_search_bar).setText("")
        }

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(context)
        adapter = ChatSearchResultAdapter(object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                Xlog.d("onEvent():event = [$event], param1 = [$param1], param2 = [$param2]")
                when (param1) {
                    is UserProfile -> {
                        // Anonymous profiles and profiles without an id do nothing on tap; for
                        // users in the child age segment the tap is logged but no profile opens.
                        if (param1.isAnonymous != true && param1.id != null) {
                            Tracker.logEvent("chat_searchResultHeaderClick")
                            if (chatViewModel.me?.isChildAgeSegment != true) {
                                addFragment(
                                    R.id.container,
                                    UserProfileFragment.newInstance(userId = param1.id!!)
                                )
                            }
                        }
                    }
                    is Conversation -> {
                        Tracker.logEvent("chat_searchResultConversationClick")
                        addFragment(
                            R.id.container,
                            BaseChatMessageFragment.newInstance(param1.conversationId!!)
                        )
                        // Opening a conversation resets its new and failed message counts.
                        chatViewModel.clearNewAndFailMessageCount(param1)
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
    }

    fun search(text: String?) {
        Xlog.d("search():text = [$text]")

        // Null or empty text clears the results instead of matching every conversation.
        if (text.isNullOrEmpty()) {
            adapter.searchResultList = arrayListOf()
            adapter.notifyDataSetChanged()
        } else {
            val searchResultList = arrayListOf<ChatSearchResult>()
            // If the view model returns no conversation list, the result list stays empty.
            chatViewModel.getAllConversationList()?.forEach {
                // A missing participant or name counts as no match; for example, the keyword "ann"
                // matches "Joanna" because ignoreCase is true.
                val isNameMatched = it.other?.fullName?.contains(text, true) ?: false
                var lastMatchedMessage = Repository.getLastMatchedMessage(it.conversationId!!, text)
                Xlog.d("search() keyword:$text,isNameMatched:$isNameMatched,lastMatchedMessage:$lastMatchedMessage")
                if (isNameMatched || lastMatchedMessage != null) {
                    // When only the name matched, the most recently updated message is used as the
                    // preview instead.
                    if (lastMatchedMessage == null) {
                        lastMatchedMessage = Repository.getLastUpdatedMessage(it.conversationId!!)
                    }
                    searchResultList.add(
                        ChatSearchResult(
                            keyword = text,
                            conversation = it,
                            chatMessage = lastMatchedMessage
                        )
                    )
                }
            }
            // The whole list is replaced, so the adapter is told to redraw everything.
            adapter.searchResultList = searchResultList
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the watcher added in onActivityCreated so later text changes no longer call
        // search.
        requireView().findViewById<EditText>(R.id.et_search_bar)
            .removeTextChangedListener(textWatcher)
    }
}
