/*
 * Shows the screen that follows a successful swipe match and lets the user pick or type a first
 * message and send it. The caller must set swipeResponse, and optionally backgroundFile, before
 * the view is created. If swipeResponse is still null, onActivityCreated closes the screen at
 * once. Otherwise it loads the blurred background, the two avatars and the match-type banner, and
 * wires the close button, the template list, the send button and a text watcher. Sending opens a
 * chat through the view models, posts the result and pops the screen on success. The keyboard
 * callbacks move the bottom input area, and onDestroyView detaches the watcher.
 */
package com.garlabex.amour.swipe

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.amour.AmourViewModel
import com.garlabex.amour.remote.SwipeResponse
import com.garlabex.chat.R
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.blur
import com.garlabex.common.dp
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setImageUrlResized
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

import java.util.HashMap
import java.util.UUID

class SwipeMatchedFragment : BaseAmourFragment() {
    /**
     * Read in onActivityCreated, in the close handler and on send; both the response and its match
     * are force-unwrapped when a message is sent.
     */
    var swipeResponse: SwipeResponse? = null
    var backgroundFile: String? = null
    var viewEventCallback: ItemViewClickListener? = null
    private lateinit var textWatcher: TextWatcher
    /**
     * Fixed English templates, used when the remote template flag is off; tapping one logs
     * greetingId -1 unless the same text is also in suggestMessagesV2.
     */
    var suggestMessages = arrayListOf(
        "Hello there 🙂",
        "Hi - how are you? 🙂",
        "What’s your favorite song? 🎵",
        "You seem super duper! 😀",
        "What’s your favorite movie? 🎬",
        "Hi - are you enjoying life? 🙂",
        "Just wanted to say hello. Hello! 🙂",
        "What’s your favorite food? 😋",
        "I’m so glad you swiped right 🙂",
        "Hello. Also, you’re amazing 🙂",
        "Do you enjoy sports? 🏅",
        "What’s your favorite hobby? 😀",
        "What’s your favorite TV Show? 📺",
        "Hi - how’s your week going? 😀",
        "Where have you traveled? ✈️",
        "Dog or cat? 🐶🐱",
        "What makes you happy? 😀",
        "What’s your dream job? 🧳",
        "What’s your happiest moment? 😆"
    )
    /**
     * Filled from string resources in onActivityCreated, where getString has an attached context;
     * an entry's index here is the greetingId sent to Tracker.
     */
    var suggestMessagesV2 = arrayListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_swipe_matched, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a response there is nothing to show, so the screen pops and the setup below is
        // skipped, including the textWatcher assignment.
        swipeResponse ?: run {
            popBackStack()
            return
        }

        suggestMessagesV2 = arrayListOf(
            getString(R.string.Hello_there),
            getString(R.string.Hi__how_are_you),
            getString(R.string.Whats_your_favorite_song),
            getString(R.string.You_seem_super_duper),
            getString(R.string.Whats_your_favorite_movie),
            getString(R.string.Hi__are_you_enjoying_life),
            getString(R.string.Just_wanted_to_say_hello_Hello),
            getString(R.string.Whats_your_favorite_food),
            getString(R.string.Im_so_glad_you_swiped_right),
            getString(R.string.Hello_Also_you_re_amazing),
            getString(R.string.Do_you_enjoy_sports),
            getString(R.string.What_s_your_favorite_hobby),
            getString(R.string.Whats_your_favorite_TV_Show),
            getString(R.string.Hi_hows_your_week_going),
            getString(R.string.Where_have_you_traveled),
            getString(R.string.Dog_or_cat),
            getString(R.string.What_makes_you_happy),
            getString(R.string.What_s_your_dream_job),
            getString(R.string.What_s_your_happiest_moment),
            getString(R.string.Hi__favorite_vacation_spot),
            getString(R.string.Hi_what_you_up_to),
            getString(R.string.Hi__hows_life_treating_you_today),
            getString(R.string.What_were_you_like_as_a_kid),
            getString(R.string.U_can_travel_anywhere_Where_d_u_go),
            getString(R.string.What_s_your_spirit_animal),
            getString(R.string.Hi__what_brings_you_the_most_joy)
        )

        backgroundFile?.let {
            view?.findViewById<SimpleDraweeView>(R.id.iv_bg)?.blur("file://$it")
        }

        chatViewModel.me?.let {
            view?.findViewById<SimpleDraweeView>(R.id.iv_me)?.setAvatarUrl(it.amourCover)
        }
        swipeResponse?.also {
            view?.findViewById<SimpleDraweeView>(R.id.iv_other)?.setImageUrlResized(it.swipeProfile.profile.amourCover, 200, 200)
            // Only the exact value superMatched gets the super-like icon and the name-prefixed
            // text; any other result falls to the plain heart.
            if (it.swipeResult == "superMatched") {
                view?.findViewById<ImageView>(R.id.iv_matched_icon)?.setImageResource(R.drawable.superlike_icon_big)
                view?.findViewById<TextView>(R.id.tv_like_too)?.text =
                    "${it.swipeProfile.profile.firstName} ${getString(R.string.Super_Liked_you)}"
            } else {
                view?.findViewById<ImageView>(R.id.iv_matched_icon)?.setImageResource(R.drawable.ic_match_heart)
                view?.findViewById<TextView>(R.id.tv_like_too)?.text =
                    getString(R.string.likes_you_too, it.swipeProfile.profile.firstName)
            }
        }
        // Closing may first show the match-expiry dialog, limited by two preferences: a total
        // count and the day of the last showing.
        view?.findViewById<ImageView>(R.id.iv_x)?.setOnClickListener {
            val match = swipeResponse
            val ifMatchExpiryEnable = match != null && match.match?.isExpiryEnable() == true
            val matchExpiredTipShowTimes = UserSP.getInt(context, "matchExpiredTipShowTimes")
            val matchExpiredTipShowedDay = UserSP.getString(context, "matchExpiredTipShowedDay")
            val showDay = StringUtils.getFormatDayTime(System.currentTimeMillis())
            if (matchExpiredTipShowTimes >= 5 || matchExpiredTipShowedDay == showDay || !ifMatchExpiryEnable) {
                // Tip shown five times already, shown today, or no expiry: just close
                popBackStack()
            } else {
                // Both counters are saved before the dialog opens. Example: count 2 and last shown
                // on another day, with expiry enabled, makes the count 3 and today's date is
                // stored, so a second tap today just closes.
                UserSP.saveInt(context, "matchExpiredTipShowTimes", matchExpiredTipShowTimes + 1)
                UserSP.saveString(context, "matchExpiredTipShowedDay", showDay)
                SwipeMatchExpireDialog().also { dialog ->
                    dialog.setCallback {
                        // Only the keepSwiping result pops the dialog's parent back stack,
                        // removing this screen; any other result leaves it open.
                        if (it == "keepSwiping") {
                            dialog.parentFragmentManager.popBackStack()
                        }
                    }
                    dialog.show(parentFragmentManager, null)
                }.also {
                    Tracker.logEvent("swipe_keepSwipeAlertShow")
                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_suggest_message)?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Each item's tag holds its text and tag_param1 holds its position; tapping fills the
        // input, moves the cursor to the end and logs the choice.
        view?.findViewById<RecyclerView>(R.id.rv_suggest_message)?.adapter =
            MessagesAdapter(getSuggestMessage().toMutableList(), View.OnClickListener { v ->
                val tag = v.tag as String?
                tag?.also {
                    view?.findViewById<EditText>(R.id.et_message)?.setText(it)
                    view?.findViewById<EditText>(R.id.et_message)?.setSelection(it.length)
                }
                // indexOf gives -1 when the tag is null or not in suggestMessagesV2. The Int cast
                // of tag_param1 needs the adapter to have set that tag.
                val id = suggestMessagesV2.indexOf(tag)
                val pos = v.getTag(R.id.tag_param1) as Int
                val bundle = Bundle()
                bundle.putInt("greetingId", id)
                bundle.putInt("pos", pos)
                Tracker.logEvent("swipe_greeting_click", bundle)
            })

        view?.findViewById<TextView>(R.id.tv_send)?.setOnClickListener {
            val msg = view?.findViewById<EditText>(R.id.et_message)?.text.toString()
            if (msg.isNotEmpty()) {
                // A message counts as a template only if it equals an entry exactly; one edited
                // character logs ifTemplate false.
                if (suggestMessagesV2.contains(msg)) {
                    val id = suggestMessagesV2.indexOf(msg)
                    val bundle = Bundle()
                    bundle.putInt("greetingId", id)
                    bundle.putBoolean("ifTemplate", true)
                    Tracker.logEvent("swipe_dm_send", bundle)
                } else {
                    Tracker.logEvent("swipe_dm_send", "ifTemplate", false)
                }
                // Empty text never reaches here, because of the isNotEmpty check above and the
                // disabled send button.
                sendMatchedMessage(swipeResponse!!, msg)
            }
        }

        // Keeps the send button enabled only while the input is non-empty; the other two callbacks
        // do nothing.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                view?.findViewById<TextView>(R.id.tv_send)?.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        view?.findViewById<EditText>(R.id.et_message)?.addTextChangedListener(textWatcher)
        // The !! assumes the inflated layout contains et_message.
        showKeyboard(view?.findViewById<EditText>(R.id.et_message)!!)
    }

    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()
        // The bottom area returns to its layout position when the keyboard hides.
        view?.findViewById<ConstraintLayout>(R.id.layout_bottom_views)?.translationY = 0f
    }

    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        // Only the part of the keyboard height above 78.dp moves the bottom views. If
        // keyboardHeight were 900 and 78.dp came to 234, translationY would become -666; a
        // keyboard no taller than 78.dp leaves translationY unchanged.
        val deltaH = keyboardHeight - 78.dp
        Xlog.d("onKeyboardVisible():deltaH = [$deltaH]")
        if (deltaH > 0f) {
            view?.findViewById<ConstraintLayout>(R.id.layout_bottom_views)?.let {
                it.translationY = -deltaH
            }

        }
    }

    private fun getSuggestMessage(): List<String> {
        // The remote flag picks between the shuffled localized list and the fixed English list in
        // its declared order.
        return if (WonderlandRemoteConfig.matchSuccessMessageTemplate) {
            // Random UUID keys in a HashMap give the templates an unpredictable order
            val mMap = HashMap<String, String>()
            var key: String
            suggestMessagesV2.forEach {
                key = UUID.randomUUID().toString()
                mMap[key] = it
            }
            // Each template is stored once under its own random key, so the result holds all 26
            // entries; the order can differ on each call.
            return mMap.values.toList()
        } else suggestMessages
    }

    override fun onDestroyView() {
        // The guard is needed because onActivityCreated can return before textWatcher is assigned,
        // and reading an unassigned lateinit property would throw.
        if (::textWatcher.isInitialized) {
            view?.findViewById<EditText>(R.id.et_message)?.removeTextChangedListener(textWatcher)
        }
        super.onDestroyView()
    }

    private fun sendMatchedMessage(response: SwipeResponse, message: String) {
        // The observer is tied to viewLifecycleOwner, so a result arriving after the view is
        // destroyed is not delivered. On success, MatchMessageResult is posted for other observers
        // of the shared view model and the screen closes. On failure a toast shows and the typed
        // text stays for another try.
        val conversation = chatViewModel.createSwipeMatchChat(response.swipeProfile.profile, response.match!!)
        amourViewModel.sendMessage(message, conversation)
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    amourViewModel.matchMessageResultLiveData.postValue(AmourViewModel.MatchMessageResult(it.isSuccess, response.swipeProfile.profile))
                    popBackStack()
                } else {
                    showToast(it.message)
                }
            }
    }

}
