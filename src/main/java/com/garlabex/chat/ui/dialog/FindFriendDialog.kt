/*
 * Shows a dialog with two ways to find a partner: an instant text match and an instant voice
 * match, each with a rotating avatar carousel and a label for free uses or price. initView wires
 * the buttons, fills both carousels from the current user's gender and sets the quota labels. It
 * also observes the user and match config LiveData so that later data redraws the carousels and
 * labels. A text match checks call state, quota and socket state before calling startMatchUser. It
 * then reacts to the observed result by opening the matching screen or handling an error code. A
 * voice match checks other calls, shows the rules dialog once and asks for microphone permissions
 * through EasyPermissions before starting. The carousel timer must be cancelled in onDestroyView
 * because its ticks write to the binding.
 */
package com.garlabex.chat.ui.dialog

import android.Manifest
import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.databinding.DialogFindFriendBinding
import com.garlabex.chat.moderation.ChatRestrictionDialog
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.chat.ui.voip.VoipViewModel
import com.garlabex.common.RemoteConfig
import com.garlabex.common.UserSP
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.flash.ui.DepthPageTransformer
import com.garlabex.flash.ui.FlashViewModel
import com.garlabex.flash.ui.GemInstantChatDialog
import com.garlabex.flash.ui.InstantChatAvatarAdapter
import com.garlabex.flash.ui.InstantMatchingFragment
import com.garlabex.mario.MarioViewModel
import com.garlabex.mario.ui.InstantVoiceCallRulesDialog
import com.garlabex.supermario.ui.PartyViewModel
import com.garlabex.supermario.ui.discover.FlashAvatarManager
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * 提供 Instant Chat / Instant Voice Call 入口的弹窗
 */
class FindFriendDialog : BaseDialogFragmentWithBinding<DialogFindFriendBinding>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Set in initView from the activity-scoped provider, so only click handlers that run after
     * initView may touch it.
     */
    private lateinit var flashViewModel: FlashViewModel
    /**
     * All four view models below are activity-scoped, so they share state with other screens of
     * the same activity.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val marioViewModel: MarioViewModel by activityViewModels()
    private val voipViewModel: VoipViewModel by activityViewModels()
    private val partyViewModel: PartyViewModel by activityViewModels()

    private var onInstantChatClick: (() -> Unit)? = null
    private var onInstantVoiceClick: (() -> Unit)? = null


    companion object {
        /**
         * Passed to PermissionRequest and checked again in onPermissionsGranted and
         * onPermissionsDenied, so results for other request codes are ignored.
         */
        const val RC_PERMISSION = 1027

        fun newInstance(
            onInstantChatClick: (() -> Unit)? = null,
            onInstantVoiceClick: (() -> Unit)? = null
        ): FindFriendDialog {
            // The optional callbacks are stored as plain fields on the new instance, not in
            // fragment arguments.
            val dialog = FindFriendDialog()
            dialog.onInstantChatClick = onInstantChatClick
            dialog.onInstantVoiceClick = onInstantVoiceClick
            return dialog
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFindFriendBinding {
        return DialogFindFriendBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 初始化ViewModel
        val activity = requireActivity()
        // Must come first because the click handlers set up next call flashViewModel.
        flashViewModel = ViewModelProvider(activity)[FlashViewModel::class.java]

        setupClickListeners()
        // The first pass uses whatever user record is cached now. The observers below repaint once
        // live data arrives.
        initAvatarViewPager()
        updateFreeMatchQuota()

        // 监听用户数据变化，更新头像
        chatViewModel.meLive?.observe(viewLifecycleOwner) { userList ->
            if (userList.isNotEmpty()) {
                // Only the first element of the emitted list is used as the current user.
                val user = userList[0]
                // Each emission rebuilds both adapters and restarts the rotation timer.
                updateAvatarViewPager(user.gender)
                updateFreeMatchQuota()
            }
        }
        chatViewModel.userMatchConfigLive.observe(viewLifecycleOwner) {
            updateFreeMatchQuota()
        }
    }


    private fun initAvatarViewPager() {
        val user = chatViewModel.me
        // The gender may be null here if the user record has not loaded yet, and it is passed on
        // as null.
        updateAvatarViewPager(user?.gender)
    }

    /**
     * 更新头像ViewPager
     */
    private var avatarCountDownTimer: CountDownTimer? = null
    /**
     * Gives both pagers separate adapters over the gender's avatar list. It then starts a timer
     * lasting 216000000 ms (60 hours) that ticks every 3000 ms, which is 72000 ticks. Each tick
     * advances both pagers by one page with a 500 ms animation.
     */
    private fun updateAvatarViewPager(gender: String?) {
        // 设置 Instant Chat 头像ViewPager
        val instantChatAdapter = InstantChatAvatarAdapter(
            FlashAvatarManager.getAvatarList(gender)
        )
        binding.vpInstantChat.adapter = instantChatAdapter
        // DepthPageTransformer styles the page change that each tick triggers through the fake
        // drag below.
        binding.vpInstantChat.setPageTransformer(DepthPageTransformer())

        // 设置 Instant Voice 头像ViewPager
        val instantVoiceAdapter = InstantChatAvatarAdapter(
            FlashAvatarManager.getAvatarList(gender)
        )
        binding.vpInstantVoice.adapter = instantVoiceAdapter
        binding.vpInstantVoice.setPageTransformer(DepthPageTransformer())

        // Cancelling the previous timer keeps one timer driving the pagers. Two live timers would
        // each advance the pages every 3 seconds.
        avatarCountDownTimer?.cancel()
        avatarCountDownTimer = object : CountDownTimer(216000000L, 3000) {
            override fun onTick(millisUntilFinished: Long) {
                // Uses the current page plus one and does not wrap the index.
                binding.vpInstantChat?.setCurrentItemWithDuration((binding.vpInstantChat?.currentItem ?: 0) + 1, 500)
                binding.vpInstantVoice?.setCurrentItemWithDuration((binding.vpInstantVoice?.currentItem ?: 0) + 1, 500)
            }

            override fun onFinish() {
                Xlog.d("countDownTimer onFinish():")
            }
        }
        avatarCountDownTimer?.start()
    }

    /**
     * 更新免费匹配配额显示
     */
    private fun updateFreeMatchQuota() {
        // 更新 Instant Chat 配额显示
        val user = chatViewModel.me

        // Premium users get an empty text and the infinite icon instead of a count.
        if (user?.isPremium == true) {
            binding.tvInstantChatFree.text = ""
            binding.ivInstantChatInfinite.visibility = View.VISIBLE
        } else {
            // The text quota comes from chatViewModel, while the voice quota further down comes
            // from userMatchConfigLive. For example, 3 remaining shows the free-left text with 3,
            // and 0 or a negative value shows the price text.
            val freeRemaining = chatViewModel.getMatchRemainCount()
            if (freeRemaining <= 0) {
                // 免费次数用完，显示价格
                binding.tvInstantChatFree.text =
                    getString(R.string.Cost_d, RemoteConfig.instantMatchPrice)
            } else {
                // 还有免费次数
                binding.tvInstantChatFree.text =
                    getString(R.string.d_free_left_today, freeRemaining)
            }
            // free用户隐藏无限标志
            binding.ivInstantChatInfinite.visibility = View.GONE
        }

        if (chatViewModel.me?.isPremium == true) {
            binding.tvInstantVoiceFree.text = ""
            binding.ivInstantVoiceInfinite.visibility = View.VISIBLE
        } else {
            val userMatchConfig = chatViewModel.userMatchConfigLive.value
            // A missing config or a missing voiceCall entry counts as 0, so the price is shown.
            val freeRemaining = userMatchConfig?.voiceCall?.matchRemainCount ?: 0
            if (freeRemaining <= 0) {
                // 免费次数用完，显示价格
                binding.tvInstantVoiceFree.text =
                    getString(R.string.Cost_d, RemoteConfig.instantVoiceCallPrice)
            } else {
                // 还有免费次数
                binding.tvInstantVoiceFree.text =
                    getString(R.string.d_free_left_today, freeRemaining)
            }
            // free用户隐藏无限标志
            binding.ivInstantVoiceInfinite.visibility = View.GONE
        }
    }

    private fun setupClickListeners() {
        // 关闭按钮
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Instant Chat按钮点击
        binding.layoutInstantChat.setOnClickListener {
            // The event is logged before any check, so it also counts clicks that are rejected
            // later.
            Tracker.logEvent("instant_chat_clicked")
            startInstantMatch()
        }

        // Instant Voice按钮点击
        binding.layoutInstantVoice.setOnClickListener {
            Tracker.logEvent("instant_voice_clicked")
            startInstantVoiceMatch()
        }
    }

    /**
     * 开始即时匹配
     */
    private fun startInstantMatch() {
        Xlog.d("startInstantMatch() in FindFriendDialog")
        Xlog.d("startInstantMatch() flashViewModel initialized: ${::flashViewModel.isInitialized}")

        // Check if voice call is in progress
        if (marioViewModel.isInstantVoiceCalling()) {
            Xlog.d("startInstantMatch() in FindFriendDialog: marioViewModel.isInstantVoiceCalling()")
            showToast(getString(R.string.You_cannot_start_a_new_Instant_Voice_Call_while_you_are_on_a_call))
            return
        }

        // 检查是否有免费次数或会员
        val freeRemaining = chatViewModel.getMatchRemainCount()
        // A null user counts as non-premium. A premium user with 0 remaining falls through to the
        // socket check.
        if (freeRemaining <= 0 && chatViewModel.me?.isPremium != true) {
            // 免费次数用完，弹出金币提示
            flashViewModel.track("match_btn_clicked_failed", "reason", "gem_not_enough")
            dismiss()
            GemInstantChatDialog().show(parentFragmentManager, null)
        } else if (SocketIORemote.socketStatus.value != SocketIORemote.STATE_AUTHENTICATED) {
            // 检查 Socket 连接状态
            flashViewModel.track("match_btn_clicked_failed", "reason", "socket_disconnected")
            showToast(getString(R.string.Check_your_connection_to_the_internet_and_try_again))
        } else {
            Xlog.d("startInstantMatch() in FindFriendDialog: SocketIORemote.socketStatus.value == SocketIORemote.STATE_AUTHENTICATED")

            // 调用匹配 API
            showLoading()
            try {
                val startMatchResult = flashViewModel.startMatchUser()
                Xlog.d("startInstantMatch() startMatchUser() called successfully")

                // The observer is tied to viewLifecycleOwner, so it stops once the dialog's view
                // is destroyed.
                startMatchResult.observe(viewLifecycleOwner) { response ->
                    Xlog.d("startInstantMatch() observer triggered")
                    hideLoading()
                    if (response.isSuccess) {
                        Xlog.d("startInstantMatch() in FindFriendDialog: flashViewModel.startMatchUser().observe() it.isSuccess")
                        // 匹配请求发送成功，打开等待匹配界面
                        val args = Bundle().apply {
                            // The cost argument uses the remaining count at response time: 0 when
                            // free uses remain, otherwise the remote price.
                            if (chatViewModel.getMatchRemainCount() > 0) {
                                putInt("cost", 0)
                            } else {
                                putInt("cost", RemoteConfig.instantMatchPrice)
                            }
                        }


                        flashViewModel.track("match_btn_clicked", "ageSegment", chatViewModel.me?.ageSegment)

                        // The dialog is dismissed before the matching fragment is added to
                        // R.id.container.
                        dismiss()


                        addFragment(
                            containerViewId = R.id.container,
                            fragment = InstantMatchingFragment.newInstance(),
                            animation = BaseFragment.ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT
                        )
                    } else {
                        // 处理错误
                        val error = response.errorBody?.error
                        // Maps server error codes to UI. Both limit errors share one alert, and
                        // unknown codes show the response message.
                        when (error) {
                            "GemSpendLimitExceeded", "MembershipLimitExceeded" -> {
                                flashViewModel.track("match_btn_clicked_failed", "reason", "limit_exceeded")
                                showAlertMessageDialog(getString(R.string.You_are_matching_too_frequently_Please_try_again_tomorrow))
                            }

                            "GemsNotEnough" -> {
                                flashViewModel.track("match_btn_clicked_failed", "reason", "gem_not_enough")
                                Tracker.logEvent("instant_chat_cost_gem")
                                // Opens the gem pay wall on tab 4 with source "instantChat" and a
                                // not-enough-gems toast.
                                showGemPayWall(
                                    4,
                                    "instantChat",
                                    true
                                )
                            }

                            "IneligibleProfile" -> {
                                // Posts the error string to the shared moderation status so other
                                // observers can react.
                                CommonRemote.moderationStatus.postValue(error)
                            }

                            "InstantChatRestriction" -> {
                                // The message is parsed as a count of minutes, and 1800 is used
                                // when it is null.
                                val minutes = response.errorBody?.message?.toLong() ?: 1800L
                                ChatRestrictionDialog.newInstance(minutes).show(parentFragmentManager, null)
                            }

                            else -> {
                                flashViewModel.track("match_btn_clicked_failed", "reason", "unknown")
                                showToast(response.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Xlog.e("startInstantMatch() error: ${e.message}")
                hideLoading()
                showToast("Failed to start match: ${e.message}")
            }
        }

        // Runs after every branch except the voice-call return. firstOpen is true only until the
        // flag is first saved.
        val firstOpen = !UserSP.getBoolean(requireContext(), "isMatchButtonClicked")
        Tracker.trackEventActivities("matchButtonClicked", "FindFriendDialog", "firstOpen", firstOpen)
        if (firstOpen) {
            UserSP.saveBoolean(requireContext(), "isMatchButtonClicked", true)
        }
    }

    /**
     * 检查ChatViewModel是否已初始化
     */
    private fun isChatViewModelInitialized(): Boolean {
        // Reports only whether a current user record is cached.
        return chatViewModel.me != null
    }

    /**
     * 显示宝石充值窗口
     */
    private fun showGemPayWall(tab: Int = 0, from: String = "", showToast: Boolean = false) {
        if (showToast) {
            showToast(getString(R.string.You_dont_have_enough_gems))
        }
        // The pay wall receives this dialog's runtime class name as its parent.
        val parentName = javaClass.simpleName
        val dialog = GemPayWallDialogFragment.newInstance(tab, parentName, from)
        dialog.show(parentFragmentManager, null)
    }

    /**
     * 开始语音匹配
     */
    private fun startInstantVoiceMatch() {
        // A VoIP call or an active audio room blocks a voice match before the voice view model is
        // touched.
        if (voipViewModel.isVoipCalling()) {
            showToast(getString(R.string.You_are_already_on_a_call))
            return
        }
        if (partyViewModel.isRoomActive()) {
            showToast(getString(R.string.You_are_already_in_an_Audio_Room))
            return
        }
        // The voice view model is initialized and given a new match request id before the flow, so
        // the tracking call and the match share that state.
        marioViewModel.init(requireActivity())
        marioViewModel.initMatchRequestId()
        marioViewModel.track("voiceCall_startBtnClick_matchTab", "score", chatViewModel.me?.score)

        startInstantVoiceFlow()
    }

    /**
     * Start the instant voice call flow
     * Checks rules and permissions first, then initiates the call
     */
    private fun startInstantVoiceFlow() {
        // Check if voice call is in progress
        if (marioViewModel.isInstantVoiceCalling()) {
            showToast(getString(R.string.You_cannot_start_a_new_Instant_Voice_Call_while_you_are_on_a_call))
            return
        }

        // 检查是否显示规则对话框
        if (checkInstantVoiceRules()) {
            // 检查麦克风和音频权限
            startCheckVoiceCallPermission()
        }
    }

    /**
     * 检查瞬时语音规则
     * @return true 如果应该继续流程（规则已显示或已完成），false 如果等待用户操作
     */
    private fun checkInstantVoiceRules(): Boolean {
        // The flag is saved before the rules dialog appears, so closing it without the callback
        // still suppresses it next time. The callback re-runs the flow, which then passes this
        // check.
        val checked = UserSP.getBoolean(requireContext(), "checkInstantVoiceRules")
        if (!checked) {
            // 标记规则已查看
            UserSP.saveBoolean(requireContext(), "checkInstantVoiceRules", true)
            marioViewModel.track("voiceCall_ruleImpression_matchTab")

            // 显示规则对话框
            val rulesDialog = InstantVoiceCallRulesDialog()
            rulesDialog.setCallback {
                // 用户查看了所有规则，继续流程
                startInstantVoiceFlow()
            }
            rulesDialog.show(parentFragmentManager, null)
            // Returning false stops the current pass. The permission check happens only through
            // the callback's second pass.
            return false
        }
        return true
    }

    /**
     * Check microphone permission using EasyPermissions
     * If not granted, shows system permission dialog
     * If already granted, proceeds with the call
     */
    private fun startCheckVoiceCallPermission() {
        val perms = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
        )

        // Both permissions must already be granted to skip the request.
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            // 权限已授予，直接进行通话
            onVoicePermissionsGranted()
        } else {
            // 请求权限，使用 EasyPermissions
            val permissionRequest = PermissionRequest.Builder(
                this,
                RC_PERMISSION,
                *perms
            )
                .setRationale(getString(R.string.Enable_microphone_access_to_use_Instant_Voice_Call_Audio_Room_and_Call_within_Chat))
                .setNegativeButtonText(getString(com.garlabex.common.R.string.Deny))
                .setPositiveButtonText(getString(com.garlabex.common.R.string.Allow))
                .build()

            // EasyPermissions may show the rationale first. The outcome returns through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(permissionRequest)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this dialog.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Xlog.d("FindFriendDialog onPermissionsGranted: $requestCode, perms: ${perms}")
        // Continues only if both permissions are in the granted list. If one is granted and one
        // denied, the denied callback also runs for the other.
        if (requestCode == RC_PERMISSION && perms.contains(Manifest.permission.RECORD_AUDIO) && perms.contains(Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
            marioViewModel.track("voiceCall_MPPermissionAccept")

            // 关闭弹窗并启动 InstantVoiceMatchingFragment
            dismiss()
            // The cast requires the host activity to be ChatActivity.
            marioViewModel.startInstantVoiceMatch(requireActivity() as ChatActivity, 0, true)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Xlog.d("FindFriendDialog onPermissionsDenied: $requestCode, perms: ${perms}")
        if (requestCode == RC_PERMISSION) {
            marioViewModel.track("voiceCall_MPPermissionReject")
            // Only a permanent denial opens the app settings prompt. A plain denial just tracks
            // the event and leaves the dialog open.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // 用户永久拒绝权限，显示设置对话框
                AppSettingsDialog.Builder(this)
                    .setTitle("开启麦克风权限以使用语音通话功能")
                    .build()
                    .show()
            }
        }
    }

    /**
     * 权限已授予时的处理（在 startCheckVoiceCallPermission 中调用）
     */
    private fun onVoicePermissionsGranted() {
        // This is the already-granted path, and it mirrors the end of onPermissionsGranted.
        Xlog.d("FindFriendDialog onVoicePermissionsGranted called")

        marioViewModel.track("voiceCall_MPPermissionAccept")

        // 关闭弹窗并启动 InstantVoiceMatchingFragment
        dismiss()
        marioViewModel.startInstantVoiceMatch(requireActivity() as ChatActivity, 0, true)
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down, because onTick reads binding.
        avatarCountDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框宽度
        dialog?.window?.let { window ->
            val displayMetrics = requireContext().resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // Leaves 40 dp on each side. For example, 1080 px at density 3 gives 1080 - 120*2 =
            // 840 px.
            val dialogWidth = (screenWidth - (40 * displayMetrics.density).toInt() * 2)
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Animates a page change by driving a fake drag with a ValueAnimator, so the caller controls
     * the duration and interpolator instead of the pager's default smooth scroll.
     */
    private fun ViewPager2.setCurrentItemWithDuration(
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width, // Default value taken from getWidth() from the ViewPager2 view
    ) {
        // Total drag distance in pixels. For one page forward on a 1000 px wide pager, 1000 * (n+1
        // - n) = 1000.
        val pxToDrag: Int = pagePxWidth * (item - currentItem)
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        var previousValue = 0
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // Only the change since the previous frame is fed in, because fakeDragBy takes a
            // relative offset. For example, frames at 0, 300 and 700 give offsets 300 and 400.
            val currentPxToDrag: Float = (currentValue - previousValue).toFloat()
            // A negative offset drags the content toward the next page.
            fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The fake drag must begin before the first update and end when the animator ends,
                // so the pager settles on a page.
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }

            // Animator.cancel also calls onAnimationEnd, so endFakeDrag still runs after a cancel.
            override fun onAnimationCancel(animation: Animator) { /* Ignored */ }
            override fun onAnimationRepeat(animation: Animator) { /* Ignored */ }
        })
        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }
}
