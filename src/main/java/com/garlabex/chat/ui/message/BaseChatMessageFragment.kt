/*
 * Drives a single chat screen: it resolves a conversation by id, wires up the message list, the
 * input box, the sticker panel and the message menus, and routes outgoing text, photos and
 * stickers through one send pipeline. Sending goes from sendMessage to checkMatchOfConversation,
 * which re-syncs an expired, uncompleted match first, then to checkPhoneBind, where anonymous
 * senders must pass a phone check, and finally to sendMessageRemote, which maps server error codes
 * to dialogs, toasts or navigation. The fragment-scoped ChatMessageViewModel holds the current
 * conversation that the screen's methods read. The other view models are activity-scoped and
 * shared with other screens. onActivityCreated runs the init steps only after that conversation
 * exists, and subclasses supply initConversation and may override the open hooks.
 */
package com.garlabex.chat.ui.message

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.InputType
import android.util.Base64
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.garlabex.amour.AmourViewModel
import com.garlabex.amour.match.RematchFragment
import com.garlabex.amour.remote.SwipeMatchListResponse
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.Dimension
import com.garlabex.chat.model.ImageMessageContent
import com.garlabex.chat.model.Model
import com.garlabex.chat.moderation.ChatRestrictionDialog
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.remote.bean.TypingEvent
import com.garlabex.chat.remote.bean.UserRestriction
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.chat.ui.voip.VoipViewModel
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.Constants
import com.garlabex.common.MyGson
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.BasePhotoSelectorFragment
import com.garlabex.common.ui.getDisplaySize
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.flash.ui.FlashViewModel
import com.garlabex.mario.MarioViewModel
import com.garlabex.onboarding.ui.login.VerificationFragment
import com.garlabex.question.CreateQuestionTabFragment
import com.garlabex.supermario.ui.PartyViewModel
import com.dorberel.kit.sdk.Bitmoji
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener
import com.dorberel.kit.sdk.bitmoji.networking.FetchAvatarUrlCallback
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragment
import kotlinx.android.synthetic.main.fragment_message.view.*
import java.io.File
import org.json.JSONException

/**
 * Also acts as the sticker-selection listener and as a global-layout listener on the root view,
 * which measures the keyboard to size the sticker panel.
 */
abstract class BaseChatMessageFragment : BasePhotoSelectorFragment(), OnBitmojiSelectedListener,
    ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * Read only in initView, so it must be set before the view is created; when true the input box
     * requests the keyboard as the screen opens.
     */
    var autoOpenKeyboard = false

    /**
     * The photo picker allows a single image and shows a camera entry drawn with ic_photo.
     */
    override fun getBoxingConfig(): BoxingConfig? = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_photo)

    /**
     * Scoped to this fragment, so each chat screen gets its own instance; it holds
     * curConversation, which later code dereferences with !! because onActivityCreated already
     * checked it is non-null.
     */
    lateinit var viewModel: ChatMessageViewModel
    /**
     * This and the view models below come from the activity, so their state is shared with the
     * other screens hosted there.
     */
    lateinit var chatViewModel: ChatViewModel
    lateinit var flashViewModel: FlashViewModel
    lateinit var amourViewModel: AmourViewModel
    lateinit var partyViewModel: PartyViewModel
    lateinit var marioViewModel: MarioViewModel
    lateinit var voipViewModel: VoipViewModel



    /**
     * Created in initAdapter; onKeyboardVisible and isMessageRound7 read it and would throw if
     * they ran before that.
     */
    lateinit var adapter: ChatMessageAdapter
    /**
     * Filled from ARG_CONVERSATION_ID in onCreate; stays empty when the arguments lack that key.
     */
    var conversationId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            conversationId = it.getString(ARG_CONVERSATION_ID) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_message, container, false)
        // reverseLayout = true puts adapter position 0 at the bottom, which is why later code
        // scrolls to position 0 to reach the bottom of the list.
        rootView.list.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        return rootView
    }

    /**
     * Binds the adapter to the current conversation and hooks its callbacks. It must run after
     * onActivityCreated confirmed curConversation is non-null and after the view exists, since it
     * uses requireView().
     */
    open fun initAdapter() {
        adapter = ChatMessageAdapter(viewModel.curConversation!!)
        adapter.previewClickListener = (object : ImagePreviewOnClickListener {
            override fun onClick(url: String, originUrl: String?) {
                addFragment(
                    R.id.container,
                    ImagePreviewFragment.newInstance(url, originUrl),
                    true, true
                )
            }
        })
        // Events that invalidate a message, flip the turn or unmatch close the screen; updates and
        // deletes only redraw the whole list.
        adapter.messageEventClickListener =
            object : MessageEventClickListener {
                override fun invalidateMessage(message: ChatMessage?) {
                    popBackStack()
                }

                override fun flipTurnMessage(message: ChatMessage?) {
                    // Saves the changed conversation through the shared view model before leaving
                    // the screen.
                    chatViewModel.updateConversation(viewModel.curConversation!!)
                    popBackStack()
                }

                override fun updateMessage(message: ChatMessage) {
                    Xlog.d("updateMessage():")
                    adapter.notifyDataSetChanged()
                }

                override fun deleteMessage(message: ChatMessage) {
                    adapter.notifyDataSetChanged()
                }

                override fun unMatch(swipeMatch: SwipeMatch) {
                    popBackStack()
                }
            }
        requireView().list.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view models are obtained first because every init step below reads them.
        viewModel = ViewModelProvider(this).get(ChatMessageViewModel::class.java)
        chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        flashViewModel = ViewModelProvider(requireActivity()).get(FlashViewModel::class.java)
        amourViewModel = ViewModelProvider(requireActivity()).get(AmourViewModel::class.java)
        partyViewModel = ViewModelProvider(requireActivity()).get(PartyViewModel::class.java)
        marioViewModel = ViewModelProvider(requireActivity()).get(MarioViewModel::class.java)
        voipViewModel = ViewModelProvider(requireActivity()).get(VoipViewModel::class.java)
        // setConversationId loads curConversation; if none is found the screen pops itself and
        // skips all init steps, which would otherwise hit the !! dereferences in initAdapter and
        // elsewhere.
        viewModel.setConversationId(conversationId)

        if (viewModel.curConversation == null) {
            popBackStack()
            return
        }

        initView()
        initAdapter()
        initConversation()
        initBitmojiLayout()
        viewModel.syncRemoteConversation()
        refreshMatchOfConversations()
    }

    open fun initView() {
        // Back clears the unread counter before leaving.
        requireView().iv_back.setOnClickListener {
            viewModel.clearNewMessageCount()
            onBackPressed()
        }
        // Returning false leaves the touch to the list, so it still scrolls while the keyboard is
        // hidden.
        requireView().list.setOnTouchListener { v, event ->
            //点击消息列表时，自动隐藏键盘
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard(requireView().et_message)
            }
            false
        }
        // Sends on the release of Enter; for every other key, returning false lets the text field
        // handle it normally.
        requireView().et_message.setOnKeyListener { _, keyCode, event ->
            if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.action) {
                //处理事件
                sendTextMessage()
                true
            } else {
                false
            }
        }
        // Focusing the input hides the sticker panel, so the keyboard and the panel do not show
        // together.
        requireView().et_message.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().layout_bitmoji.visibility = View.GONE
            }
        }
        // No editor-action listener is set here; sending relies on the Enter key listener above.
        requireView().et_message.imeOptions = EditorInfo.IME_ACTION_SEND
        requireView().et_message.setRawInputType(InputType.TYPE_CLASS_TEXT)
        if (autoOpenKeyboard) {
            showKeyboard(requireView().et_message)
        }
    }

    /**
     * Lifts the send bar above the keyboard by setting its bottom margin to the keyboard height,
     * so an 800 px keyboard gives an 800 px margin, and scrolls to position 0, the bottom of the
     * reversed list.
     */
    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        // Scrolls only when the list has items, since an empty adapter has no position 0.
        if (adapter.itemCount > 0)
            view?.list?.smoothScrollToPosition(0)
        Xlog.d("onKeyboardVisible():keyboardHeight = [$keyboardHeight]")
        val sendLayoutParam = requireView().layout_send.layoutParams
        if (null != sendLayoutParam) {
            // The cast assumes layout_send's params are ConstraintLayout params; they are assigned
            // back so the view requests a new layout.
            val sendConstraintLayoutParam = sendLayoutParam as ConstraintLayout.LayoutParams
            sendConstraintLayoutParam.setMargins(
                sendConstraintLayoutParam.leftMargin,
                sendConstraintLayoutParam.topMargin,
                sendConstraintLayoutParam.rightMargin,
                keyboardHeight
            )
            requireView().layout_send.layoutParams = sendLayoutParam
        }
    }

    /**
     * Undoes onKeyboardVisible by resetting the bottom margin to 0.
     */
    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()
        val sendLayoutParam = requireView().layout_send.layoutParams
        if (null != sendLayoutParam) {
            val sendConstraintLayoutParam = sendLayoutParam as ConstraintLayout.LayoutParams
            sendConstraintLayoutParam.setMargins(
                sendConstraintLayoutParam.leftMargin,
                sendConstraintLayoutParam.topMargin,
                sendConstraintLayoutParam.rightMargin,
                0
            )
            requireView().layout_send.layoutParams = sendLayoutParam
        }
    }

    /**
     * Runs once when the screen opens: if the match is expired but not completed, it asks the
     * server for its current state. If the match is still expired, the user is sent to rematch;
     * otherwise the fresh match replaces the stored one and is saved. A failed call or an empty
     * match list leaves everything unchanged.
     */
    private fun refreshMatchOfConversations() {
        val match = viewModel.curConversation?.swipeMatch
        if (match?.isExpired() == true && !match.isCompleted()) {
            showLoading()
            amourViewModel.syncSwipeMatches(arrayListOf(match)).observe(viewLifecycleOwner, { result ->
                hideLoading()
                if (result.isSuccess) {
                    // A response with matches = [m] takes m; an empty or null list counts as size
                    // 0 and is ignored.
                    if (((result.data as SwipeMatchListResponse?)?.matches?.size ?: 0) > 0) {
                        val swipeMatch = (result.data as SwipeMatchListResponse?)?.matches?.get(0)
                        if (swipeMatch?.isExpired() == true && !swipeMatch.isCompleted()) {
                            Tracker.logEvent("swipe_expiredMatchChatClick");
                            matchExpiredThenGoRematch()
                        } else {
                            viewModel.curConversation?.swipeMatch = swipeMatch
                            chatViewModel.updateConversation(viewModel.curConversation!!)
                        }
                    }
                }
            })
        }
    }

    /**
     * Deletes through the shared view model and closes the screen on success, or toasts the server
     * message on failure; a completed match also reloads the paged matches. It observes with the
     * fragment's own lifecycle rather than the view's.
     */
    fun deleteConversation(conversation: Conversation) {
        showLoading()
        chatViewModel.deleteConversation(conversation).observe(this, Observer { it ->
            hideLoading()
            if (!it.isSuccess) {
                showToast(it.message)
            } else{
                if (conversation.swipeMatch?.isCompleted() == true){
                    amourViewModel.refreshMatchesPagedSource()
                }
                popBackStack()
            }
        })
    }

    /**
     * 显示用户阶段账号确认
     */
    internal fun showPunishmentAlterDialog() {
        // Nothing appears when the fragment has no context. Confirm starts
        // checkForcePhoneVerification; Cancel only closes the dialog.
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.Are_you_sure_We_will_be_reviewing_your_account_shortly_If_we_find_that_you_are_still_in_violation_your_account_may_be_suspended))
                .setPositiveButton(getString(R.string.Confirm)) { dialog, _ ->
                    dialog.dismiss()
                    checkForcePhoneVerification()
                }
                .setNegativeButton(getString(R.string.Cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * 惩罚 强制账号校验
     */
    private fun checkForcePhoneVerification() {
        // Fetches the user's restriction state; a failed call or a null body is ignored without
        // feedback.
        showLoading()
        chatViewModel.getUserRestriction().observe(viewLifecycleOwner, { result ->
            hideLoading()
            if (result.isSuccess) {
                (result.data as UserRestriction?)?.run {
                    // Phone verification runs only when the server forces it; success leaves the
                    // screens for a fresh start.
                    if (forcePhoneVerification) {
                        BaseChatFragment.checkPhoneNumberBinded(chatViewModel, this@BaseChatMessageFragment, ForcePhoneVerificationCallback(this@BaseChatMessageFragment),
                            R.layout.punishment_phone_number_fragment,
                            BaseFragment.ANIMATION_RIGHT_TO_LEFT,"forceBind")
                    }
                }
            }
        })
    }

    /**
     * In debug builds an empty box is filled with a formatted timestamp, so something is still
     * sent; in other builds an empty box sends nothing. The text is not trimmed, so whitespace
     * alone is sent.
     */
    fun sendTextMessage() {
        var content = requireView().et_message.text.toString()
        if (Constants.isDebugMode && content.isEmpty()) {
            content =
                StringUtils.formatForLogging(System.currentTimeMillis())
        }
        if (content.isNotEmpty()) {
            //先判断是否需要绑定手机号
            sendMessage(content, "text")
        }
    }

    /**
     * Hook that receives the server's message; for a profile message with no remaining allowance
     * it refreshes the wallet. Subclasses may extend it.
     */
    open fun onMessageSendSuccess(message: ChatMessage?) {
        if (message?.event == "profileMessage" && chatViewModel.getProfileMessageRemainCount() <= 0) {
            chatViewModel.refreshUserWallet()
        }
    }

    /**
     * Increments a persisted send counter on every remote send and runs the rating check on sends
     * 2, 4, 8 and 16: a stored 3 becomes 4 and triggers it, while 5 becomes 6 and does not. The
     * counter keeps growing past 16 without further checks.
     */
    fun checkMessageCountForRatioDialog() {
        val messagesCount: Int = UserSP.getInt(activity, "send_messages_count") + 1
        UserSP.saveInt(activity, "send_messages_count", messagesCount)
        if (messagesCount == 2 || messagesCount == 4 || messagesCount == 8 || messagesCount == 16) {
            checkRatioDialog()
        }
    }

    /**
     * For a user conversation the sender must equal both the conversation id and the other
     * participant's id; for other types the event's conversation id must match and the sender must
     * be the other participant. A null event always gives false.
     */
    fun isCurrentTyping(typingEvent: TypingEvent?, conversation: Conversation): Boolean {
        if (typingEvent != null) {
            if (conversation.type == ConversationType.TYPE_USER) {
                if (typingEvent.senderId == conversation.conversationId &&
                    typingEvent.senderId == conversation.other?.id
                ) {
                    Xlog.d("isCurrentTyping():true")
                    return true
                }
            } else if (typingEvent.conversationId == conversation.conversationId && typingEvent.senderId == conversation.other?.id) {
                Xlog.d("isCurrentTyping():true")
                return true
            }
        }
        Xlog.d("isCurrentTyping():false")
        return false
    }

    /**
     * 分享按钮
     */
    internal fun shareProfileToSnapChat() {
        // Does nothing if the question screen is already on top, so repeated taps don't stack
        // copies.
        Tracker.logEvent("welcome_msg_get_message_btn");
        if (getTopBackStackEntryName() == "CreateQuestionTabFragment"){
            return
        }
        addFragment(R.id.container, CreateQuestionTabFragment.newInstance(), true, true)
    }

    @Throws(JSONException::class)
    fun revealIdentity() {
        showLoading()
        viewModel.revealIdentity().observe(this, { it ->
            if (it.isSuccess) {
                adapter.conversation = viewModel.curConversation!!
                adapter.notifyDataSetChanged()
            } else {
                showToast("Reveal identity fail")
            }
            hideLoading()
        })
    }

    /**
     * The destructive Unmatch action sits on the negative button; its text color is set in the
     * show listener because AlertDialog creates its buttons only when shown.
     */
    fun showUnMatchDialog() {
        if (activity != null) {
            val dialog = AlertDialog.Builder(activity!!)
                .setTitle(getString(R.string.Would_you_like_to_unmatch_this_user_This_will_delete_the_chat))
                .setNegativeButton(getString(R.string.Unmatch)) { dialog, _ ->
                    dialog.dismiss()
                    unMatchUser()
                }
                .setPositiveButton(getString(R.string.Cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FFFE3A35"))
            }
            dialog.show()
        }
    }

    /**
     * Needs the other participant's profile; without one nothing happens. On success the paged
     * matches reload, the local conversation is deleted and the screen closes; on failure the
     * server message is toasted. Loading hides either way.
     */
    private fun unMatchUser() {
        val profile = this.viewModel.curConversation?.other
        profile?.run {
            showLoading()
            amourViewModel.unMatch(this.id!!).observe(viewLifecycleOwner, {
                if (it.isSuccess) {
                    amourViewModel.refreshMatchesPagedSource()
                    Repository.deleteConversation(viewModel.curConversation!!)
                    popBackStack()
                } else {
                    showToast(it.message)
                }
                hideLoading()
            })
        }
    }

    /**
     * Builds a report of type "conversation" from the current participants; fromId, toId and
     * isAnonymous are null when there is no current conversation. The lambda given to
     * ReportUserUtil.report opens UserReportedFragment, whose block callback leads to
     * confirmBlock.
     */
    fun reportUser() {
        val current = this.viewModel.curConversation
        val fromId = current?.me?.id
        val toId = current?.other?.id
        val conversationId = this.conversationId
        val toIsAnonymous = current?.other?.isAnonymous
        val reportData =
            ReportRequest(fromId, toId, conversationId, "conversation", isAnonymous = toIsAnonymous)
        ReportUserUtil.report(this@BaseChatMessageFragment, reportData, {
            val fragment =
                UserReportedFragment()
            fragment.setBlockCallBack {
                confirmBlock()
            }
            addFragment(R.id.container, fragment)
        })
    }

    /**
     * Uses the same layout as showUnMatchDialog, with Block on the negative button colored when
     * shown.
     */
    fun showBlockUserDialog() {
        if (activity != null) {
            val dialog =
                AlertDialog.Builder(activity!!)
                    .setTitle(getString(R.string.Block_this_user_This_will_delete_the_message))
                    .setNegativeButton(getString(R.string.Block)) { dialog, _ ->
                        dialog.dismiss()
                        confirmBlock()
                    }
                    .setPositiveButton(getString(R.string.Cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FFFE3A35"))
            }
            dialog.show()
        }
    }

    /**
     * On success a non-cancelable dialog leaves Dismiss as the only exit, and that button is what
     * deletes the local conversation and closes the screen.
     */
    private fun confirmBlock() {
        showLoading()
        viewModel.blockUser().observe(this, {
            hideLoading()
            if (it.isSuccess) {
                val confirmDialog = AlertDialog.Builder(activity!!)
                    .setTitle(getString(R.string.You_won_t_receive_messages_from_this_user_again))
                    .setPositiveButton(getString(R.string.Dismiss)) { dialog, _ ->
                        dialog.dismiss()
                        Repository.deleteConversation(viewModel.curConversation!!)
                        popBackStack()
                    }
                    .create()
                confirmDialog.setCanceledOnTouchOutside(false)
                confirmDialog.setCancelable(false)
                confirmDialog.show()
            } else {
                showToast(it.message)
            }
        })
    }

    /**
     * Expects the view's tag to hold its ChatMessage; any other tag, or a message that is neither
     * an image nor text, shows no menu.
     */
    internal fun showMessageActionMenu(v: View) {
        if (v.tag !is ChatMessage) {
            return
        }
        val message: ChatMessage = v.tag as ChatMessage
        val menu = PopupMenu(requireContext(), v)
        if (message.isImageMessage) {
            menu.menuInflater.inflate(R.menu.menu_photo_message, menu.menu)
        } else if (message.isTextMessage) {
            menu.menuInflater.inflate(R.menu.menu_text_message, menu.menu)
        } else {
            return
        }
        // Every click is reported as handled by returning true; unknown items just dismiss the
        // menu.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.report -> {
                    reportUser()
                }
                R.id.copy -> copyMessageText(message)

                R.id.delete -> deleteMessage(message)

                R.id.save -> savePhoto(message)
                else -> menu.dismiss()
            }
            true
        }
        // 菜单项出现在右侧
        menu.gravity = Gravity.RIGHT
        menu.show()
    }

    private fun copyMessageText(message: ChatMessage) {
        ClipboardUtil.copyTextToClipboard(requireContext(), message.content)
        showToast(getString(R.string.Message_copied))
    }

    /**
     * The deletion itself is left to DeleteMessageDialog, which receives the message and the
     * shared ChatViewModel.
     */
    private fun deleteMessage(message: ChatMessage) {
        val addDialogFragment = DeleteMessageDialog.newInstance()
        addDialogFragment.message = (message)
        addDialogFragment.chatViewModel = chatViewModel
        addDialogFragment.show(parentFragmentManager, null)
    }

    /**
     * Prefers the local file: if localFileUrl exists on disk, it is copied into the app's external
     * pictures folder, overwriting any file with the same name. Otherwise an http fileUrl is
     * downloaded into that folder. If neither applies, nothing happens and no feedback is shown.
     */
    private fun savePhoto(message: ChatMessage) {
        //保存图片
        val content =
            MyGson.gson.fromJson(message.content, ImageMessageContent::class.java)
        val dir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (content.localFileUrl != null && File(content.localFileUrl!!).exists()) {
            val source = File(content.localFileUrl!!)
            if (source.exists()) {
                val target =
                    File(dir, source.name)
                source.copyTo(target, true)
                showToast(getString(R.string.Image_saved_to_s, target.path))
                Xlog.d("ChatMessageFragment", "target():$target")
            }
        } else {
            //下载图片
            if (content.fileUrl != null && StringUtils.isHttpUrl(content.fileUrl!!)) {
                showLoading()
                chatViewModel.downloadFile(content.fileUrl!!, dir!!)
                    .observe(this, {
                        if (it.isSuccess) {
                            showToast(getString(R.string.Image_saved_to_s, (it.data as File?)?.absolutePath))
                        } else {
                            showToast(it.message)
                        }
                        hideLoading()
                    })
            }
        }
    }


    /**
     * Compresses the chosen photo, then decodes it to log its size and to supply a fallback
     * dimension. ImageMedia items use their own display size instead, so a media reporting [1080,
     * 1920] yields Dimension(1080, 1920) whatever the compressed bitmap measures. The message
     * carries the compressed file's local path.
     */
    override fun onPhotoSelected(media: BaseMedia, uri: String, path: String) {
        //压缩图片
        val compressPath =
            ImageUtils.compressPhotoFileByLuban(requireContext(), path).absolutePath
        val bitmap: Bitmap = BitmapFactory.decodeFile(compressPath)
        Xlog.i("log", ".setImageURI($compressPath):")
        // byteCount / 1024 is the decoded bitmap's memory in KB; the next line logs the compressed
        // file's size in KB.
        Xlog.i("log", ".byteCount(" + bitmap.byteCount / 1024 + ")")
        Xlog.i("log", ".byteCount 2k (" + File(compressPath).length() / 1024 + ")")
        Xlog.i("log", ".bitmap(" + bitmap.width + "):")
        Xlog.i("log", ".bitmap(" + bitmap.height + "):")
        val dimension = if (media is ImageMedia) {
            val displaySize = media.getDisplaySize()!!
            Dimension(displaySize[0], displaySize[1])
        } else {
            Dimension(bitmap.width, bitmap.height)
        }
        val imageMessageContent =
            ImageMessageContent(localFileUrl = compressPath, dimension = dimension)
        val content: String = MyGson.gson.toJson(imageMessageContent)
        sendMessage(content, "image/")
    }

    /**
     * Checks that the share app's package is installed, fills poll_content_layout with the shared
     * messages, then renders that layout to a PNG sticker.
     */
    fun shareMessageToSnapChat() {
        //先判断是否安装SnapChat
        Tracker.logEvent("share_message_to_snap")
        val installed = AppUtil.isPackageInstalled("com.dorberel.android", requireActivity().packageManager)
        if (!installed){
            showToast(getString(R.string.Snapchat_is_not_installed))
            return
        }

        requireView().poll_content_layout.visibility = View.VISIBLE
        //生成消息
        if (viewModel.curConversation?.origin == "userQuestion"){
            requireView().share_message_title.visibility = View.GONE
            requireView().iv_share_answer_header.visibility = View.VISIBLE
            requireView().iv_share_answer_title.visibility = View.VISIBLE
            requireView().share_line.visibility = View.VISIBLE
            requireView().iv_share_answer_header.setUserProfile(viewModel.curConversation?.me)
            requireView().iv_share_answer_title.text = viewModel.curConversation?.title
        } else{
            requireView().share_message_title.visibility = View.VISIBLE
            requireView().iv_share_answer_header.visibility = View.GONE
            requireView().iv_share_answer_title.visibility = View.GONE
            requireView().share_line.visibility = View.GONE
            requireView().share_message_title.text = "Anonymous said"
        }
        val messageList = viewModel.getShareMessageContentList()
        val adapter = ShareChatMessageAdapter(viewModel.curConversation!!, messageList)
        requireView().share_list.layoutManager = LinearLayoutManager(activity)
        requireView().share_list.adapter = adapter
        // The 200 ms delay lets the newly bound share list lay out before the layout is captured.
        // The conversation's webUrl, when present, overrides the default attachment URL, and the
        // timestamp in the file name keeps each share's image distinct.
        handler.postDelayed({
            var attachmentUrl = chatViewModel.getAttachmentUrl()
            viewModel.curConversation?.webUrl?.let {
                attachmentUrl = it
            }
            Xlog.d("ChatMessageFragment", "attachmentUrl():$attachmentUrl")
            val filePath = "messages_snapchat_" + System.currentTimeMillis() + ".png"
            SnapChatShare.shareLayoutToSnapSticker(requireView().poll_content_layout, filePath, attachmentUrl)
        }, 200)
    }

    /**
     * 进入提问界面
     */

    fun gotoMyQuestionFragment() {
        // Same top-of-stack guard as shareProfileToSnapChat, so the question screen is never
        // stacked twice.
        if (getTopBackStackEntryName() == "CreateQuestionTabFragment"){
            return
        }
        addFragment(R.id.container, CreateQuestionTabFragment.newInstance(), true, false)
    }


/*------------------------------Bitmoji start vvvvvv-----------------------------------------*/

    private var mBitmojiContainerHeight = 0
    /**
     * Root-height gap seen while no keyboard is shown, such as system bars; it is subtracted so
     * only the keyboard's part remains.
     */
    private var mBaseRootViewHeightDiff = 0

    /**
     * Embeds the sticker picker in layout_bitmoji, toggles it from iv_bitmoji and starts measuring
     * the keyboard. In debug builds on an emulator the method returns first, so the toggle button
     * gets no listener and no measurement runs there.
     */
    fun initBitmojiLayout() {
        if (Constants.isDebugMode && Build.PRODUCT.startsWith("sdk_gphone")){
            //Skip on emulator
            return
        }
        //创建bitmoji fragment
        val bitmojiFragment = BitmojiFragment.builder()
            .withShowSearchBar(true)
            .withShowSearchPills(true)
            .build()
        // replace() keeps a single picker in the container even if this runs again.
        childFragmentManager.beginTransaction().replace(R.id.layout_bitmoji, bitmojiFragment).commit()
        //read Avatar url
        // The avatar URL result is only logged.
        Bitmoji.fetchAvatarUrl(requireContext(), BitmojiAvatarUrlCallback())

        //底部Bitmoji按钮
        requireView().iv_bitmoji.setOnClickListener {
            if (requireView().layout_bitmoji.isVisible) {
                hideBitmojiLayout()
            } else {
                showBitmojiLayout()
            }
        }
        //获取键盘高度
        requireView().findViewById<ConstraintLayout>(R.id.root).getViewTreeObserver()
            .addOnGlobalLayoutListener(this)
    }

    /**
     * Calls the base hideKeyboard directly, because this class's override would also hide the
     * panel that is about to be shown.
     */
    fun showBitmojiLayout() {
        super.hideKeyboard(requireView().et_message)
        requireView().layout_bitmoji.visibility = View.VISIBLE
    }

    /**
     * Only a selection with both a URL and a drawable is sent; any other selection is only logged.
     */
    override fun onBitmojiSelected(url: String?, drawable: Drawable?) {
        Xlog.d("onBitmojiSelected():url = [$url], drawable = [$drawable],${drawable?.intrinsicWidth}X${drawable?.intrinsicHeight}")
        if (url != null) {
            if (drawable != null) {
                sendBitmoji(url, drawable)
            }
        }
    }

    /**
     * The message keeps the remote url and the drawable's intrinsic size. The drawable is also
     * cached as a PNG in the app-private "bitmoji" directory and that path is stored as
     * localFileUrl. If caching throws, the stack trace is printed and the message is still sent
     * without a local path.
     */
    fun sendBitmoji(url: String, drawable: Drawable) {
        Xlog.d("senditmoji():url = [$url], drawable = [$drawable]")
        val dimension = Dimension(drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imageMessageContent =
            ImageMessageContent(fileUrl = url, dimension = dimension)
        try {
            val file = context?.getDir("bitmoji", Context.MODE_PRIVATE)
            if (file != null) {
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
            //去掉斜杠
            val fileName: String =
                Base64.encodeToString(url.toByteArray(), Base64.DEFAULT).replace("/", "") + ".png"
            val savePath = file?.absolutePath + "/" + fileName
            Xlog.d("senditmoji():savePath $savePath : ${file?.list()?.size}]")
            val bitmap: Bitmap? = ImageUtils.drawableToBitmap(drawable)
            if (bitmap != null) {
                ImageUtils.saveBitmap(savePath, bitmap)
            }
            imageMessageContent.localFileUrl = savePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val content: String = MyGson.gson.toJson(imageMessageContent)
        sendMessage(content, "image/png")
    }


    /**
     * Cached count of sender turns; once it reaches 14, isMessageRound7 returns early and never
     * recounts.
     */
    var messageRoundCount: Int = 0

    /**
     * Counts turns in the adapter list, where a new turn starts whenever the sender differs from
     * the previous message's sender, so senders A, A, B, A, B give 4 turns. Returns true at 14 or
     * more; a null or empty list counts 0.
     */
    private fun isMessageRound7(): Boolean {
        if (messageRoundCount >= 14) {
            Xlog.d("getMessageRound():messageRoundCount = [$messageRoundCount]")
            return true
        }
        //计算消息轮次：同一发送者的连续消息算一轮
        val list: List<ChatMessage?>? = adapter.currentList?.toList()
        messageRoundCount = 0
        var lastMessageSenderId: String? = null
        list?.forEachIndexed { index, message ->
            if (message?.senderId != lastMessageSenderId) {
                messageRoundCount++
                lastMessageSenderId = message?.senderId
            }
            Xlog.d("getMessageRound():index = [$index], content = [${message?.content}], messageCount = [$messageRoundCount], lastMessageSenderId = [$lastMessageSenderId]")
        }
        return messageRoundCount >= 14
    }

    /**
     * Single entry point for outgoing content; type, such as "text", "image/" or "image/png", is
     * passed through to the server call.
     */
    private fun sendMessage(content: String, type: String) {
        checkMatchOfConversation(content, type)
    }

    /**
     * Before sending, an expired, uncompleted match is re-checked with the server. If it is still
     * expired, the user goes to rematch and the message is dropped; if it was revived, the fresh
     * match is saved and sending continues. An empty match list stops without feedback, and a
     * failed call shows the server message.
     */
    private fun checkMatchOfConversation(content: String, type: String) {
        val match = viewModel.curConversation?.swipeMatch
        if (match?.isExpired() == true && !match.isCompleted()) {
            showLoading()
            amourViewModel.syncSwipeMatches(arrayListOf(match)).observe(viewLifecycleOwner, { result ->
                hideLoading()
                if (result.isSuccess) {
                    val swipeMatch = (result.data as SwipeMatchListResponse?)?.matches?.getOrNull(0) ?: return@observe
                    if (swipeMatch?.isExpired() == true && !swipeMatch.isCompleted()) {
                        Tracker.logEvent("swipe_matchChatExpired")
                        matchExpiredThenGoRematch()
                    } else {
                        viewModel.curConversation?.swipeMatch = swipeMatch
                        chatViewModel.updateConversation(viewModel.curConversation!!)
                        checkPhoneBind(content, type)
                    }
                } else {
                    showToast(result.message)
                }
            })
        } else {
            checkPhoneBind(content, type)
        }
    }

    /**
     * Anonymous senders must pass the phone-number check first, and cancelling drops the message;
     * other senders send right away.
     */
    private fun checkPhoneBind(content: String, type: String) {
        if (viewModel.curConversation?.me?.isAnonymous == true){
            BaseChatFragment.checkPhoneNumberBinded(chatViewModel, this@BaseChatMessageFragment, object : VerificationFragment.CheckCallback{
                override fun success() {
                    sendMessageRemote(content, type)
                }

                override fun cancel() {
                }
            })
        } else{
            sendMessageRemote(content, type)
        }
    }

    /**
     * Reloads matches, closes the chat, then after 100 ms opens RematchFragment for the match with
     * the other participant attached as its profile. The posted block runs after this method
     * returns, so after deleteConversation was called, and it reads the match from the view
     * model's conversation object.
     */
    private fun matchExpiredThenGoRematch() {
        Xlog.d("matchExpiredThenGoRematch():")
        amourViewModel.refreshMatchesPagedSource()
        popBackStack()
        handler.postDelayed({
            val swipeMatch = viewModel.curConversation?.swipeMatch
            swipeMatch?.profile = viewModel.curConversation?.other
            if (swipeMatch != null) {
                addFragment(
                    R.id.container,
                    RematchFragment.newInstance(swipeMatch)
                )
            }
        }, 100)
        Repository.deleteConversation(viewModel.curConversation!!)
    }


    /**
     * Clears the input and bumps the rating counter before the result arrives, so both happen even
     * if the send fails. The observer is bound to the activity's lifecycle and can fire after this
     * fragment's view is gone, which is why later steps reach the view, activity and context
     * null-safely. Each known error code gets its own reaction; any other failure toasts the
     * server message.
     */
    open fun sendMessageRemote(content: String, type: String) {
        view?.et_message?.setText("")
        checkMessageCountForRatioDialog()
        viewModel.sendMessage(content, type, isMessageRound7()).observe(requireActivity(), {
            if (it.isSuccess) {
                onMessageSendSuccess(it.data as ChatMessage?)
            } else if (it.errorBody?.error == "GemsNotEnough") {
                if (activity != null) {
                    Tracker.logEvent("message_cost_gem");
                    showToast(getString(R.string.You_dont_have_enough_gems))
                    GemPayWallDialogFragment.newInstance(6, javaClass.simpleName, "message")
                        .show(parentFragmentManager, null)
                }
            } else if (it.errorBody?.error == "MessageLimitExceeded" ||
                it.errorBody?.error == "MembershipLimitExceeded"
            ) {
                showAlertDialog(getString(R.string.You_are_sending_messages_too_frequently_Please_try_again_tomorrow))
            } else if (it.errorBody?.error == "userBlocked") {
                // Blocked chat: the conversation is removed and the screen closed before the
                // dialog, which is built on the activity.
                Model.deleteConversation(conversationId)
                popBackStack()
                if (activity == null) {
                    return@observe
                }
                AlertDialog.Builder(activity as Context)
                    .setTitle(getString(R.string.Message_cannot_be_delivered_because_the_chat_has_been_blocked))
                    .setPositiveButton(getString(R.string.OK)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            } else if (it.errorBody?.error?.contains("matchExpired", true) == true){
                // "matchExpired" is matched case-insensitively anywhere in the error string.
                Tracker.logEvent("swipe_matchChatExpired")
                matchExpiredThenGoRematch()
            } else if (it.errorBody?.error == "violatedKWMessageWarning") {
                //把消息恢复到输入框
                if (type == "text"){
                    // Puts text back into the box with the cursor at the end, so it can be edited;
                    // other types are not restored.
                    view?.et_message?.setText(content)
                    view?.et_message?.setSelection(content.length)
                }
                // Records that the warning was shown and saves it. Send Anyway repeats the request
                // as "text" through this same method, which clears the box again.
                viewModel.curConversation?.violateWarningPopShowed = true
                chatViewModel.updateConversation(viewModel.curConversation!!)
                AlertDialog.Builder(context ?: return@observe)
                    .setMessage(getString(R.string.Please_make_sure_your_message_is_appropriate_If_you_are_reported_for_violating_our_guidelines_your_account_may_be_suspended))
                    .setNegativeButton(getString(R.string.Don_t_Send)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(getString(R.string.Send_Anyway)) { dialog, _ ->
                        dialog.dismiss()
                        sendMessageRemote(content, "text")
                        requireView().et_message.setText("")
                    }
                    .show()

            } else if (it.errorBody?.error == "violatedKWMessageReceived") {
                //把消息恢复到输入框
                if (type == "text"){
                    view?.et_message?.setText(content)
                    view?.et_message?.setSelection(content.length)
                }
                // Returns without a dialog when there is no context, after the text has already
                // been restored.
                val message = (context ?: return@observe).getString(R.string.This_user_has_violated_our_Community_Guidelines_As_a_result_you_may_no_longer_send_a_message_to_this_user)
                showAlertDialog(message)
            } else if (it.errorBody?.error == "IneligibleProfile"){
                // Posts the status to a shared LiveData and leaves the handling to its observers.
                CommonRemote.moderationStatus.postValue("IneligibleProfile")
            } else if (it.errorBody?.error == "DeletedUser"){
                showToast(it.message)
            } else if (it.errorBody?.error == "ProfileMessageRestriction") {
                // The error body's message is parsed as a number for the dialog, defaulting to
                // 1800 when it is absent.
                ChatRestrictionDialog.newInstance(it.errorBody?.message?.toLong() ?: 1800L).show(parentFragmentManager, null)
            } else {
                showToast(it.message)
            }
        })
    }

    /**
     * Opens this app's store page through the market scheme, falling back to the web page when no
     * activity handles that scheme.
     */
    private fun openAppInPlayStore() {
        val packageName = context?.packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }


    fun hideBitmojiLayout() {
        // Null-safe, so calling it without a view does nothing.
        view?.findViewById<RelativeLayout>(R.id.layout_bitmoji)?.visibility = View.GONE
    }

    /**
     * Hiding the keyboard also hides the sticker panel, so a tap on the list closes both.
     */
    override fun hideKeyboard(focusedView: View?) {
        super.hideKeyboard(focusedView)
        hideBitmojiLayout()
    }

    /**
     * Measures the keyboard as the gap between the window's root height and this layout's height.
     * A gap at or below min_keyboard_height is stored as the baseline; the first larger gap sets
     * the panel height to gap minus baseline and unregisters the listener. For example, a baseline
     * of 120 and a gap of 920 give an 800 px panel.
     */
    override fun onGlobalLayout() {
        if (view?.findViewById<ConstraintLayout>(R.id.root) != null) {
            val heightDiff: Int = getRootViewHeightDiff(requireView().findViewById(R.id.root))
            Xlog.d("onGlobalLayout():heightDiff:$heightDiff")
            if (heightDiff > resources.getDimensionPixelSize(R.dimen.min_keyboard_height)) {
                // this means that this is probably a keyboard ...
                val bitmojiLayoutParam =
                    requireView().findViewById<RelativeLayout>(R.id.layout_bitmoji).layoutParams as LinearLayout.LayoutParams
                // unregistered the Layout listener
                requireView().findViewById<ConstraintLayout>(R.id.root).getViewTreeObserver().removeOnGlobalLayoutListener(this)

                mBitmojiContainerHeight = heightDiff - mBaseRootViewHeightDiff
                bitmojiLayoutParam.height = mBitmojiContainerHeight
                requireView().findViewById<RelativeLayout>(R.id.layout_bitmoji).layoutParams = bitmojiLayoutParam
            } else {
                this@BaseChatMessageFragment.mBaseRootViewHeightDiff = heightDiff
            }
        }
    }

    fun getRootViewHeightDiff(view: View): Int {
        return view.rootView.height - view.height
    }

    /**
     * Consumes every back press: the first closes an open sticker panel, and the next one leaves
     * the screen.
     */
    override fun onBackPressed(): Boolean {
        if (requireView().layout_bitmoji.isVisible) {
            hideBitmojiLayout()
        } else {
            popBackStack()
        }
        return true
    }

/*-------------------------end ^^^^^^^------Bitmoji -------------------------------------------*/

    companion object {

        /**
         * Key written by newInstance and read in onCreate.
         */
        const val ARG_CONVERSATION_ID = "conversation-id"

        @JvmStatic
        fun newInstance(conversationId: String): BaseChatMessageFragment {
            var chatMessageFragment: BaseChatMessageFragment
            val conversationById =
                Repository.getConversationById(conversationId)
            chatMessageFragment = if (conversationById?.isTemporary == true) {
                TemporaryChatMessageFragment.newInstance(conversationId)
            } else {
                ConversationMessageFragment.newInstance(conversationId)
            }
            return chatMessageFragment.apply {
                arguments = bundleOf(ARG_CONVERSATION_ID to conversationId)
            }
        }
    }

    var clearTypingTask: Runnable? = null

    /**
     * Subclass hook, run in onActivityCreated after the adapter is bound and before the sticker
     * panel is set up.
     */
    abstract fun initConversation()
}
