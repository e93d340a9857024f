/*
 * Runs the party room screen by binding speaker seats, the audience list, chat, gifts, boost
 * progress, a shared YouTube video and screen recording to partyViewModel's live data.
 * onActivityCreated calls each init method, which registers views and viewLifecycleOwner
 * observers; a room event listener passes server messages to onNewMessageAdded through the
 * handler. Gift and level-up animations play one at a time from a queue whose head stays in place
 * until an end path polls it, and level-5 entrance banners use a second queue the same way. Entry
 * and exit animate with a circular reveal or a slide, chosen by the reveal centre given to
 * newInstance.
 */
package com.garlabex.supermario.ui

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlabex.chat.R
import com.garlabex.common.ui.DisplayCutoutConstraintLayout
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.recorder.RecordManager
import com.garlabex.supermario.recorder.ScreenRecordService
import com.garlabex.supermario.recorder.ScreenRecordTask
import com.garlabex.supermario.remote.PartyVideo
import com.garlabex.supermario.remote.PartyVideoState
import com.garlabex.supermario.remote.END_ROOM_INACTIVE
import com.garlabex.supermario.remote.END_ROOM_USER_MANUAL
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController
import java.util.ArrayDeque
import kotlin.jvm.internal.Ref
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.UserSP
import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.PartyVideoVendor
import com.garlabex.supermario.ui.gift.SvgaFileManager
import com.garlabex.supermario.ui.widget.MentionAtEditText
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import kotlin.math.abs
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.common.setAvatarUrl
import com.garlabex.supermario.remote.LevelUp
import com.garlabex.supermario.ui.gift.GIftBoardFragment
import com.garlabex.supermario.ui.gift.PartyBoostRulesDialog
import com.garlabex.supermario.ui.gift.PartyGiftPanelDialogFragment
import com.garlabex.supermario.ui.level.LevelBadgeType
import com.garlabex.supermario.ui.level.getLevelBadge
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import android.animation.ObjectAnimator
import com.garlabex.common.getDp
import com.garlabex.supermario.remote.GiftRankResponse
import com.garlabex.supermario.remote.PartyBoostInfo
import com.garlabex.supermario.ui.share.SharePartyTabDialogFragment
import kotlin.math.min
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.garlabex.chat.ChatActivity
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ItemViewLongClickListener
import com.garlabex.common.util.EventName
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.ui.gift.lucky.LuckyDrawPanelDialogFragment
import com.garlabex.supermario.ui.menu.PartyMenuFragment
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.PopupWindow
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.common.getStatusBarHeight
import com.garlabex.supermario.ui.user.PartyUserDialogFragment
import androidx.cardview.widget.CardView
import com.garlabex.common.dp
import com.garlabex.common.widthPixels
import com.garlabex.supermario.ui.menu.PartyGradientBackground
import com.garlabex.supermario.ui.user.ReceiveInvitedManagerDialogFragment
import com.garlabex.supermario.ui.user.RequestOnMicDialogFragment
import java.lang.ref.WeakReference
import kotlin.math.max
import android.app.AlertDialog
import android.view.KeyEvent
import android.view.ViewAnimationUtils
import androidx.core.view.ViewCompat
import com.garlabex.common.util.keywords.KeyWordsHelp
import com.garlabex.supermario.remote.Caught
import com.garlabex.supermario.remote.PartyRemote
import com.garlabex.supermario.remote.PartyTitleModeration
import com.garlabex.supermario.ui.moderation.AudioRoomNameModerationDialog
import com.garlabex.supermario.ui.moderation.PartyTitleModerationManager
import com.garlabex.supermario.remote.ViolationKeywordsRequest

class PartyFragment : BasePartyFragment() {

    /**
     * Controller of the web player UI: startPlayYoutubeVideo sets the title through it and reads
     * its videoProgress to measure drift from the room's position.
     */
    var controll: PlayerUiController? = null
    /**
     * Last position in seconds from onCurrentSecond; play and pause reports send it as the video's
     * progress.
     */
    var currentSecond = 0f
    /**
     * Set on every player state change; onCurrentSecond clears it after reporting PLAYING, so the
     * creator reports a play once for each change into PLAYING.
     */
    var currentState: PlayerConstants.PlayerState? = null
    /**
     * Video the local player now holds; startPlayYoutubeVideo compares roomId and videoId against
     * it, and null makes the next video load from scratch.
     */
    var currentVideo: PartyVideo? = null
    /**
     * Read only by initShareAnimation: when true, a join-room entry opens the share panel
     * automatically.
     */
    var isFirstCreate = false
    private var mMediaProjectionManager: MediaProjectionManager? = null
    lateinit var messageAdapter: PartyMessageAdapter
    lateinit var messageLinearLayoutManager: LinearLayoutManager
    /**
     * Set by showMessageEditBar and consumed by the next onKeyboardVisible, so only a keyboard
     * opened for the message bar moves the send row.
     */
    private var needShowKeyboard = false
    private var partyRoomEventListener: PartyManager.PartyRoomEventListener? = null
    /**
     * Counts down the recording limit for the banner; cancelled when recording stops and when the
     * view is destroyed.
     */
    var recordTimer: CountDownTimer? = null
    private var shareBtnAnimator: AnimatorSet? = null
    var youTubePlayer: YouTubePlayer? = null

    /**
     * Request code for the screen-capture consent screen, matched in onActivityResult.
     */
    private val RECORD_REQUEST_CODE = 1011

    /**
     * Level-5 users waiting for their entrance banner; the head is the user shown, and it is
     * polled when the banner animation ends or is cancelled.
     */
    private var level5PartyUserList = ArrayDeque<PartyUser>()
    private var partySpeakerAdapter = PartyBroadcasterAdapter()
    private var audienceAdapter = PartyAudienceAdapter()
    /**
     * Reveal centre and start radius from the arguments; -1 means the screen was not opened from a
     * tapped point, which isFromJoinRoom treats as a join-room entry.
     */
    private var centerX = -1
    private var centerY = -1
    private var startRadius = -1
    /**
     * Stops a second back press from starting another close animation and another delayed pop
     * while the first is running.
     */
    private var isClosing = false

    companion object {

        /**
         * The same key strings newInstance writes and onCreate reads.
         */
        const val PARAMS_1 = "centerX"

        const val PARAMS_2 = "centerY"

        const val PARAMS_3 = "startRadius"


        /**
         * Scrolls the chat list to the position equal to the message count, the slot past the last
         * item, which brings the newest message into view.
         */
        private fun scrollMessageListToBottom(fragment: PartyFragment) {
            fragment.view?.findViewById<RecyclerView>(R.id.rv_messages)?.smoothScrollToPosition(fragment.partyViewModel.partyData.newMessageList.size)
        }

        /**
         * Opens the user dialog for the level-5 user whose entrance banner was tapped.
         */
        private fun onLevel5EnterClick(
            user: PartyUser, fragment: PartyFragment, view: View
        ) {
            val supportFragmentManager = fragment.parentFragmentManager
            val partyUserFragment = PartyUserDialogFragment.newInstance(user)
            partyUserFragment.show(supportFragmentManager, null)
        }

        /**
         * Posts the long-pressed message's sender to remindUserAtLive; initMessageEditText
         * observes it and opens the edit bar with that user mentioned.
         */
        private fun onMentionClick(
            fragment: PartyFragment,
            message: PartyMessage,
            popupWindow: PopupWindow,
            it: View
        ) {
            fragment.partyViewModel.remindUserAtLive.postValue(message.sender)
            popupWindow.dismiss()
        }

        private fun onCopyClick(
            fragment: PartyFragment,
            message: PartyMessage,
            popupWindow: PopupWindow,
            it: View
        ) {
            fragment.copyMessageText(message)
            popupWindow.dismiss()
        }
        /**
         * @param centerX, circular reveal radius center x
         * @param centerY, circular reveal radius center y
         * @param startRadius, circular reveal start radius
         */
        @JvmStatic
        fun newInstance(
            centerX: Int = -1,
            centerY: Int = -1,
            startRadius: Int = -1
        ): PartyFragment {
            Xlog.d("newInstance():centerX = [$centerX], centerY = [$centerY], startRadius = [$startRadius]")
            val f = PartyFragment()
            val args = Bundle()
            args.putInt("centerX", centerX)
            args.putInt("centerY", centerY)
            args.putInt("startRadius", startRadius)
            // The values travel in the arguments bundle so onCreate can read them back when the
            // fragment is recreated.
            f.arguments = args
            return f
        }

        @JvmStatic
        private fun onMessageEditKey(fragment: PartyFragment, v: View?, keyCode: Int, event: KeyEvent): Boolean {
            // Sends only when Enter is released: the mention is the user stored in the edit text's
            // tag by showMessageEditBar. Returning true consumes the key; any other key or the
            // press of Enter returns false and goes on to the edit text.
            return if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.action) {
                val mention = fragment.view!!.findViewById<MentionAtEditText>(R.id.et_message).tag as? PartyUser
                fragment.hideKeyboard(fragment.view?.findViewById<MentionAtEditText>(R.id.et_message))

                fragment.sendMessage(fragment.view!!.findViewById<MentionAtEditText>(R.id.et_message).text.toString(), mention)
                true
            } else {
                false
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.party_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The room may have ended while this screen was away, so the screen closes at once without
        // binding any views or observers.
        if (!partyViewModel.isRoomActive()) {
            Xlog.d("onActivityCreated():partyViewModel.isRoomActive() = [" + partyViewModel.isRoomActive() + "]");
            Tracker.logEvent("room_resumeInActiveAudioRoom")
            popBackStack()
            return
        }

        // Each init binds its views and viewLifecycleOwner observers, so they all stop with the
        // view; initMainData also registers the room event listener whose callbacks are posted
        // through the handler and so run after this setup ends.
        initMainView()
        initSpeakerListView()
        initAudienceListView()
        initMessageEditText()
        initMessageListView()
        initMainData()
        dealWithActionMessage()
        initShareAnimation()
        initGift()
        initSvga()
        initPartyAnimation()
        initFreeGiftToolTip()
        initBoostInfo()
        initYoutubeView()
        initScreenRecord()

        showBagGiftToolTip()

        // The first upkeep runs one minute after opening, then syncPartyPerMinTask reschedules
        // itself every minute.
        handler.postDelayed(syncPartyPerMinTask, 60 * 1000L)
        // The server ends a room by disconnecting its members (PartyManager.onUserDisconnectedByServer).
        PartyManager.roomConnectedLive.observe(viewLifecycleOwner) { if (it == false && partyViewModel.isRoomActive()) onUserDisconnected() }
    }

    /** Room upkeep once a minute while this screen is open (BaseFragment drops the handler's posts with the view). */
    private val syncPartyPerMinTask = object : Runnable {
        override fun run() {
            // false: 15 minutes without two members and an open mic
            if (!partyViewModel.syncPartyInformationPerMin(viewLifecycleOwner) && partyViewModel.isCreator) {
                partyViewModel.endRoom(END_ROOM_INACTIVE)
            }
            // Each minute also asks again for the pending title's moderation result.
            checkTitleModeration()
            handler.postDelayed(this, 60 * 1000L)
        }
    }

    private fun initScreenRecord() {
        view!!.findViewById<TextView>(R.id.tv_recording).setOnClickListener {
            partyViewModel.stopAudioRecording(chatActivity!!)
        }

        RecordManager.screenRecordLive.observe(viewLifecycleOwner) {
            Xlog.d("initScreenRecord():" + it.isActive + ":" + it.startTimeStamp)
            // Null-safe read, so a null task counts as no recording.
            val isActive = it?.isActive == true
            view!!.findViewById<View>(R.id.tv_recording).visibility =
                if (isActive) View.VISIBLE else View.GONE
            // The top bar goes black during recording and transparent otherwise, and the status
            // bar colour is switched to match below.
            view!!.findViewById<DisplayCutoutConstraintLayout>(R.id.layout_top).setBackgroundColor(
                if (isActive) Color.BLACK else Color.TRANSPARENT
            )

            if (isActive) {
                // The timer is rebuilt from the task's start time, so a screen reopened
                // mid-recording still shows the real time left.
                startRecordTimer(it!!)
            } else {
                recordTimer?.cancel()
            }

            updateStatusBarColor(!isActive)

        }

        chatActivity?.initPartyRecordScreen()
    }

    fun requestRecordScreen() {

        // Asks the system for screen-capture consent; the answer arrives in onActivityResult with
        // RECORD_REQUEST_CODE.
        mMediaProjectionManager =
            requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        startActivityForResult(
            mMediaProjectionManager!!.createScreenCaptureIntent(),
            RECORD_REQUEST_CODE
        );
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Xlog.d("onActivityResult():requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        // A refused consent or another request code does nothing. On success the service gets the
        // result code and consent data it needs to start capturing.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val service = Intent(context, ScreenRecordService::class.java)
                service.putExtra("resultCode", resultCode)
                service.putExtra("data", data)
                // From Android O on, a service must be started as a foreground service, so
                // startForegroundService is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.startForegroundService(service)
                } else {
                    context?.startService(service)
                }

                // Posting the task with the current time as start drives the banner, the black top
                // bar and the countdown through the screenRecordLive observer in initScreenRecord.
                RecordManager.screenRecordLive.postValue(
                    ScreenRecordTask(
                        System.currentTimeMillis(),
                        true
                    )
                )

                partyViewModel.startAudioRecording(requireContext())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun startRecordTimer(it: ScreenRecordTask) {

        // Only one countdown runs: a new task replaces any earlier timer.
        recordTimer?.cancel()

        // A recording lasts at most three minutes from its start
        val leftTime = Ref.LongRef().apply {
            // Time left is start plus 180,000 ms minus now; a recording started 60 s ago gives
            // 120,000 ms.
            element = it.startTimeStamp +  180 * 1000L - System.currentTimeMillis()
        }

        recordTimer = object : CountDownTimer(leftTime.element, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val leftSeconds = millisUntilFinished / 1000
                // Shows minutes and seconds left: 119 seconds gives "Finish recording (01:59)".
                view?.findViewById<TextView>(R.id.tv_recording)?.text =
                    "Finish recording (${String.format("%02d", leftSeconds / 60)}:${String.format("%02d", leftSeconds % 60)})"
                // Stopping is done from onTick once the whole seconds left reach zero; onFinish
                // does nothing.
                if (leftSeconds == 0L) {
                    recordTimer?.cancel()

                    partyViewModel.stopAudioRecording(chatActivity!!)
                }
            }

            override fun onFinish() {

            }
        }.start()

    }

    override fun onResume() {
        super.onResume()

        // Fetches the room's video on each resume and republishes it, so the player catches up
        // with changes made while the screen was paused.
        partyViewModel.getPartyVideo().observe(viewLifecycleOwner, {
            if (it.isSuccess && it.data != null) {
                // Clearing currentVideo sends startPlayYoutubeVideo down the new-video path, so
                // the video is loaded or cued again at the room's position instead of being
                // compared with a possibly stale player.
                currentVideo = null
                partyViewModel.partyData.partyVideoLive.postValue(it.data!!)
            }

        })
    }

    private fun initYoutubeView() {
        // Registers the player view with the fragment lifecycle so the player follows it.
        lifecycle.addObserver(view?.findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!)

        val isHost = partyViewModel.isCreator

        // The control block is shown to everyone but the host.
        view!!.findViewById<View>(R.id.layout_youtube_control_block).visibility =
            if (!isHost) View.VISIBLE else View.GONE
        // Ending reports the end for the video on screen, then clears the shared video so
        // startPlayYoutubeVideo hides the player.
        view!!.findViewById<View>(R.id.tv_end_video).setOnClickListener {
            currentVideo?.let {
                endYoutubeVideo(it)
            }
            partyViewModel.partyData.partyVideoLive.postValue(null)
            currentVideo = null
        }

        val listener: YouTubePlayerListener = object : YouTubePlayerListener {

            override fun onReady(youTubePlayer: YouTubePlayer) {
                Xlog.d("onReady():youTubePlayer = [" + youTubePlayer + "]");
            }

            override fun onStateChange(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerState
            ) {
                Xlog.d("onStateChange():youTubePlayer = [" + youTubePlayer + "], state = [" + state + "]");

                currentState = state

                // A pause by the creator is reported to the room with the current second, so other
                // players pause at the same point.
                if (currentState == PlayerConstants.PlayerState.PAUSED && partyViewModel.isCreator) {
                    currentVideo?.let {
                        pauseYoutubeVideo(it)
                    }
                }

                // When a video ends the player reloads the shared video from 0, so the video loops
                // until someone ends it.
                if (state == PlayerConstants.PlayerState.ENDED) {
                    (partyViewModel.partyData.partyVideoLive.value as PartyVideo?)?.let {
                        youTubePlayer.loadVideo(it.videoId, 0f)
                        controll?.setVideoTitle(it.videoTitle ?: "")
                    }
                }
            }

            override fun onPlaybackQualityChange(
                youTubePlayer: YouTubePlayer,
                playbackQuality: PlayerConstants.PlaybackQuality
            ) {

            }

            override fun onPlaybackRateChange(
                youTubePlayer: YouTubePlayer,
                playbackRate: PlayerConstants.PlaybackRate
            ) {
            }

            override fun onError(
                youTubePlayer: YouTubePlayer,
                error: PlayerConstants.PlayerError
            ) {
            }

            override fun onCurrentSecond(
                youTubePlayer: YouTubePlayer,
                second: Float
            ) {
                currentSecond = second

                // A play is reported on the first position update after entering PLAYING, so
                // currentSecond already holds the position where playback resumed.
                if (currentState == PlayerConstants.PlayerState.PLAYING && partyViewModel.isCreator) {
                    currentVideo?.let {
                        playYoutubeVideo(it)
                    }
                    // Cleared so the play is reported once, not on every second.
                    currentState = null
                }
            }

            override fun onVideoDuration(
                youTubePlayer: YouTubePlayer,
                duration: Float
            ) {
            }

            override fun onVideoLoadedFraction(
                youTubePlayer: YouTubePlayer,
                loadedFraction: Float
            ) {
            }

            override fun onVideoId(
                youTubePlayer: YouTubePlayer,
                videoId: String
            ) {
            }

            override fun onApiChange(youTubePlayer: YouTubePlayer) {
            }
        }

        view!!.findViewById<YouTubePlayerView>(R.id.youtube_player_view).initializeWithWebUi(
            listener,
            true,
            isHost
        );
        // The web UI's controller shows the title and reports the position used to resync.
        controll = view!!.findViewById<YouTubePlayerView>(R.id.youtube_player_view).getPlayerUiController()
        view!!.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
            .let { youtubePlayerView ->
                youtubePlayerView.addYouTubePlayerListener(object :
                    AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {

                        this@PartyFragment.youTubePlayer = youTubePlayer
                        startPlayYoutubeVideo(partyViewModel.partyData.partyVideoLive.value as PartyVideo?)

                    }
                })
            }

        // Every change of the shared video, including null when it ends, goes through
        // startPlayYoutubeVideo.
        partyViewModel.partyData.partyVideoLive.observe(viewLifecycleOwner) {
            startPlayYoutubeVideo(it)
        }
    }



    private fun playYoutubeVideo(video: PartyVideo) {
        // Marks the video as playing at the current second; the "videoPlay" message goes to the
        // room each time the play request's live data emits.
        video.progress = currentSecond
        video.state = PartyVideoState.Playing.name

        partyViewModel.playPartyVideo(video).observe(requireActivity(), {
            partyViewModel.sendVideoMessage(video, "videoPlay")
        })
    }

    /**
     * Marks the video paused at the current second; the "videoPause" message is sent right away,
     * without waiting for the request's result.
     */
    private fun pauseYoutubeVideo(video: PartyVideo) {
        video.progress = currentSecond
        video.state = PartyVideoState.Paused.name

        partyViewModel.pausePartyVideo(video).observe(requireActivity(), {

        })
        partyViewModel.sendVideoMessage(video, "videoPause")
    }

    private fun seekYoutubeVideo(video: PartyVideo, progress: Int) {
        video.progress = progress.toFloat()
        partyViewModel.seekPartyVideo(video).observe(requireActivity(), {
            partyViewModel.sendVideoMessage(video, "videoSeek")
        })
    }

    /**
     * Tells the server the video has ended and sends "videoEnd" to the room when the request's
     * live data emits.
     */
    private fun endYoutubeVideo(video: PartyVideo) {
        partyViewModel.endPartyVideo(video).observe(requireActivity(), {
            partyViewModel.sendVideoMessage(video, "videoEnd")
        })
    }



    /**
     * Created lazily on first use by getOneTimeAnimationPlayLive.
     */
    private val oneTimeAnimationPlayLiveDelegate = lazy { SingleEventLiveData<PartyAnimation>() }

    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        if (needShowKeyboard) {
            needShowKeyboard = false
            view?.findViewById<View>(R.id.layout_message_edit)?.visibility = View.VISIBLE
            // Lifts the send row by the keyboard height through its bottom margin so it sits just
            // above the keyboard.
            val p = view?.findViewById<ConstraintLayout>(R.id.ry_send)?.layoutParams
            if (p != null) {
                (p as ConstraintLayout.LayoutParams).setMargins(
                    p.leftMargin,
                    p.topMargin,
                    p.rightMargin,
                    keyboardHeight
                )
                view?.findViewById<ConstraintLayout>(R.id.ry_send)?.layoutParams = p
            }
            view?.findViewById<MentionAtEditText>(R.id.et_message)?.requestFocus()
            // Scrolling is posted so it runs after the relayout caused by the new margin.
            view?.findViewById<RecyclerView>(R.id.rv_messages)?.post {
                view?.findViewById<RecyclerView>(R.id.rv_messages)?.smoothScrollToPosition(
                    messageAdapter.itemCount
                )
            }
        }
    }

    /**
     * A hidden keyboard always hides the edit bar and puts the send row back to zero bottom
     * margin.
     */
    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()
        view?.findViewById<View>(R.id.layout_message_edit)?.visibility = View.GONE
        val p = view?.findViewById<ConstraintLayout>(R.id.ry_send)?.layoutParams
        if (p != null) {
            (p as ConstraintLayout.LayoutParams).setMargins(p.leftMargin, p.topMargin, p.rightMargin, 0)
            view?.findViewById<ConstraintLayout>(R.id.ry_send)?.layoutParams = p
        }
    }

    var removeBagGiftsToolTip = Runnable {
        view?.findViewById<View>(R.id.layout_tooltip_gift_in_bag)?.visibility = View.GONE
    }

    var removeFreeGiftToolTip = Runnable {
        view?.findViewById<View>(R.id.layout_tooltip_free_gift)?.visibility = View.GONE
    }

    /**
     * Shows the free-gift tooltip and restarts its 3 s removal, so showing it twice keeps a single
     * pending removal.
     */
    var showFreeGiftToolTip = Runnable {
        view?.findViewById<View>(R.id.layout_tooltip_free_gift)?.visibility = View.VISIBLE
        handler.removeCallbacks(removeFreeGiftToolTip)
        handler.postDelayed(removeFreeGiftToolTip, 3000)
    }

    // show the bag gift tooltip for 3s, only once and never for the creator
    private fun showBagGiftToolTip() {
        // The stored flag is read and then saved as false below, so the tooltip appears at most
        // once on this device for this user store.
        val shouldShow =
            UserSP.getBoolean(context, UserSP.SHOULD_SHOW_BAG_GIFTS_TOOLTIP) && !partyViewModel.isCreator
        if (shouldShow) {
            view?.findViewById<View>(R.id.layout_tooltip_gift_in_bag)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.layout_tooltip_gift_in_bag)
                ?.setOnClickListener {
                    view?.findViewById<View>(R.id.layout_tooltip_gift_in_bag)?.visibility =
                        View.GONE
                }
            handler.removeCallbacks(removeBagGiftsToolTip)
            handler.postDelayed(removeBagGiftsToolTip, 3000)
            UserSP.saveBoolean(context, UserSP.SHOULD_SHOW_BAG_GIFTS_TOOLTIP, false)
        }
    }

    private fun initFreeGiftToolTip() {
        // Only join-room entries get the tooltip, and only when the gift panel was last opened
        // more than 15 minutes ago: opened 20 minutes ago gives 1,200,000 ms > 900,000 ms, so the
        // tooltip appears 45 s after the screen opens.
        if (isFromJoinRoom()) {
            val freeGiftEndTime =
                UserSP.getLong(context, UserSP.giftingPanelShowTime)
            if (System.currentTimeMillis() - freeGiftEndTime > 15 * 60 * 1000L) {
                handler.postDelayed(showFreeGiftToolTip, 45 * 1000L)
            }
        }
    }

    private fun startPlayYoutubeVideo(video: PartyVideo?) {
        Xlog.d("startPlayYoutubeVideo():video = ${Gson().toJson(video)}")
        Xlog.d("startPlayYoutubeVideo():currentVideo = [${Gson().toJson(currentVideo)}]")
        Xlog.d("startPlayYoutubeVideo():youTubePlayer = $youTubePlayer")
        // A null video pauses the player before the view checks, so playback stops even when no
        // layout is left to update.
        if (video == null) {
            youTubePlayer?.pause()
        }
        if (view == null || (view?.findViewById<View>(R.id.layout_youtube_view) == null)) {
            return
        }
        view?.findViewById<View>(R.id.layout_youtube_view)?.visibility =
            if (video != null) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.tv_end_video)?.visibility =
            if (video != null && partyViewModel.isCreator) View.VISIBLE else View.GONE
        // The paused label is for members only: the creator never sees it, and others see it only
        // while the shared video's state is Paused.
        view?.findViewById<View>(R.id.tv_video_pause)?.visibility =
            if (partyViewModel.partyData.isCreator() || video?.state != PartyVideoState.Paused.name) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // Only YouTube videos are played, and only once onReady has set youTubePlayer.
        if (video != null && video.vendor == PartyVideoVendor.YouTube.name && youTubePlayer != null) {
            // Same room and video: the player is touched only when the state changed, the drift
            // passes 10 s, or the update carries an action.
            if (currentVideo != null && currentVideo?.roomId == video.roomId && currentVideo?.videoId == video.videoId) {
                // Drift compares whole seconds: an initProgress of 95.4 against a player at 80
                // gives |95 - 80| = 15 > 10, so the player seeks.
                if ((currentVideo?.state != video.state) || (abs(video.initProgress.toInt() - (controll?.videoProgress ?: 0)) > 10) || video.action != null) {
                    if (video.state == PartyVideoState.Playing.name) {
                        youTubePlayer?.play()
                    } else if (video.state == PartyVideoState.Paused.name) {
                        youTubePlayer?.pause()
                    }
                    youTubePlayer?.seekTo(video.initProgress)

                    // currentVideo only moves to the new object when a resync happened.
                    currentVideo = video
                }
                return
            } else {
                // A video shared as playing loads and starts at the room's position; any other
                // state only cues it, so it waits paused at that position.
                if (video.state == PartyVideoState.Playing.name) {
                    youTubePlayer?.loadVideo(video.videoId, video.initProgress)
                } else {
                    youTubePlayer?.cueVideo(video.videoId, video.initProgress)
                }
                controll?.setVideoTitle(video.videoTitle ?: "")
                currentVideo = video
            }
        }
    }

    /**
     * Plays each party animation posted to the one-time live data.
     */
    private fun initPartyAnimation() {
        // Each posted animation is either a gift or a level-up. When a gift's file is missing,
        // cancelLevelUpTask is posted so the head is dropped and the queue moves on.
        getOneTimeAnimationPlayLive().observe(viewLifecycleOwner) {
            it?.let { animation ->
                animation.gift?.run {
                    val svgaFile = SvgaFileManager.getSvgaFile(
                        requireContext(),
                        this
                    )
                    Xlog.d("playGiftSvga():gift = [${animation.gift}]:svga = [${svgaFile.absolutePath}]:svga.exists = [${svgaFile.exists()}]")
                    // Gift type 1 plays on the recipient's avatar frame, which needs a downloaded
                    // SVGA file unless the gift's format is "Image".
                    if (this.giftType == 1) {
                        if ((svgaFile.exists() && this.giftFormat == "SVGA") || this.giftFormat == "Image") {
                            playFrameAnimation(this, animation.recipient)
                        } else {
                            handler.post(cancelLevelUpTask)
                        }
                    } else {
                        if (svgaFile.exists()) {
                            playGiftSvgaAnimation(svgaFile, this.scaleType)
                        } else {
                            handler.post(cancelLevelUpTask)
                        }
                    }
                } ?: kotlin.run {
                    // With no gift the animation is a level-up; an empty animation is dropped
                    // through cancelLevelUpTask.
                    animation.levelUp?.let { level ->
                        playLevelUpAnimation(level)
                    } ?: run {
                        handler.post(cancelLevelUpTask)
                    }
                }
            }
        }
    }

    private fun getOneTimeAnimationPlayLive(): SingleEventLiveData<PartyAnimation> {
        return oneTimeAnimationPlayLiveDelegate.value
    }

    /**
     * queue of pending party animations, the head is the one being played
     */
    private var partyAnimationList = ArrayDeque<PartyAnimation>()

    /**
     * The queue's head is the animation playing, so only an offer into an empty queue starts
     * playback; later ones wait for an end path to poll the head.
     */
    private fun enqueuePartyAnimation(animation: PartyAnimation) {
        Xlog.d("enqueuePartyAnimation():${partyAnimationList.size}")
        partyAnimationList.offer(animation)
        if (partyAnimationList.size == 1) {
            dequeuePartyAnimation()
        }
    }

    /**
     * Posts the head without removing it; the end paths (svga onFinished and cancelLevelUpTask)
     * poll it before calling here again.
     */
    private fun dequeuePartyAnimation() {
        Xlog.d("dequeuePartyAnimation():${partyAnimationList.size}")
        if (partyAnimationList.size > 0) {
            partyAnimationList.peek().run {
                getOneTimeAnimationPlayLive().postValue(this)
            }
        }
    }

    /**
     * Sets up the svga view; when an animation finishes the next queued one is played.
     */
    private fun initSvga() {
        // One loop, and the last frame is cleared when it stops, so onFinished fires once and
        // leaves no frame behind.
        view?.findViewById<SVGAImageView>(R.id.svga_view)?.loops = 1
        view?.findViewById<SVGAImageView>(R.id.svga_view)?.clearsAfterStop = true
        view?.findViewById<SVGAImageView>(R.id.svga_view)
            ?.setCallback(object : SVGACallback {
                override fun onPause() {}

                // End path for full-screen SVGA gifts: drop the finished head, hide the view and
                // play the next queued animation.
                override fun onFinished() {
                    partyAnimationList.poll()
                    view?.findViewById<View>(R.id.svga_view)?.visibility = View.GONE
                    dequeuePartyAnimation()
                }

                override fun onRepeat() {}

                override fun onStep(frame: Int, percentage: Double) {}

            })
    }

    /**
     * End path for frame and level-up animations, and the skip path for animations that cannot
     * play: drops the head, stops the Lottie view, hides the layout and moves the queue on.
     */
    var cancelLevelUpTask = Runnable {
        partyAnimationList.poll()
        view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.cancelAnimation()
        view?.findViewById<View>(R.id.layout_level_up_animation)?.visibility = View.GONE
        dequeuePartyAnimation()
    }

    private fun playFrameAnimation(gift: Gift, recipient: PartyUser?) {
        // Removes any pending end first, so exactly one 3 s end is scheduled for the animation
        // being shown.
        handler.removeCallbacks(cancelLevelUpTask)
        view?.findViewById<View>(R.id.layout_level_up_animation)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.layout_level_up_content)?.visibility = View.GONE
        view?.findViewById<View>(R.id.layout_frame_view)?.visibility = View.VISIBLE
        // Only the recipient's previewed frame shows; the avatar view's own svga layer is hidden.
        view?.findViewById<LMKAvatarView>(R.id.layout_frame_view)?.svgaView?.visibility = View.GONE
        view?.findViewById<LMKAvatarView>(R.id.layout_frame_view)
            ?.previewFrameGift(recipient, gift)
        view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.playAnimation()
        handler.postDelayed(cancelLevelUpTask, 3000L)
    }
    private fun playLevelUpAnimation(levelUp: LevelUp) {
        handler.removeCallbacks(cancelLevelUpTask)
        requireView().findViewById<View>(R.id.layout_level_up_animation).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_level_up_content).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_frame_view).visibility = View.GONE
        // The big badge for the new rank goes above a "Level %d" label built from the same rank.
        requireView().findViewById<ImageView>(R.id.iv_level_up_level).setImageResource(
            getLevelBadge(
                requireContext(),
                levelUp.rank,
                LevelBadgeType.Big
            )
        )
        requireView().findViewById<TextView>(R.id.tv_level_up_level)
            .setText(getString(R.string.Level_d, levelUp.rank))
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view).playAnimation()
        handler.postDelayed(cancelLevelUpTask, 3000L)
    }

    private fun playGiftSvgaAnimation(file: File, scaleType: String) {
        Xlog.d("playGiftAnimation():file = [$file]")
        // Uses the shared parser, given the context before decoding from the file stream.
        val svgaParser = SVGAParser.Companion.shareParser()
        svgaParser.init(requireContext())
        val inputStream = FileInputStream(file)
        var fileName: String = file.name
        svgaParser.decodeFromInputStream(
            inputStream, fileName,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The stream is closed on both success and error, since decoding owns it until
                    // it completes.
                    inputStream.close()
                    // The screen may be gone by the time decoding completes; then nothing is
                    // shown.
                    if (this@PartyFragment.getView()
                            ?.findViewById<SVGAImageView>(R.id.svga_view) != null
                    ) {
                        requireView().findViewById<View>(R.id.svga_view).visibility = View.VISIBLE
                        // "AspectFill" fills the screen and crops; any other scale type fits the
                        // whole animation inside.
                        if (scaleType == "AspectFill") {
                            requireView().findViewById<SVGAImageView>(R.id.svga_view).scaleType =
                                ImageView.ScaleType.CENTER_CROP
                        } else {
                            requireView().findViewById<SVGAImageView>(R.id.svga_view).scaleType =
                                ImageView.ScaleType.FIT_CENTER
                        }
                        requireView().findViewById<SVGAImageView>(R.id.svga_view)
                            .setVideoItem(videoItem)
                        // Starts from the first frame and plays; svga onFinished then moves the
                        // queue on.
                        requireView().findViewById<SVGAImageView>(R.id.svga_view)
                            .stepToFrame(0, true)
                    }
                }

                override fun onError() {
                    inputStream.close()
                    // A file that fails to decode is skipped so the queue does not stall.
                    handler.post(cancelLevelUpTask)
                }
            })
    }

    private fun initGift() {
        requireView().findViewById<ImageView>(R.id.icon_gift)
            .setOnClickListener { view2 ->
                partyViewModel.track("room_sendGift_inRoomPage")
                requireView().findViewById<View>(R.id.layout_tooltip_free_gift).visibility = View.GONE
                // Stores when the gift panel was last opened; initFreeGiftToolTip uses it to hold
                // back the tooltip for 15 minutes.
                UserSP.saveLong(context, UserSP.giftingPanelShowTime, System.currentTimeMillis())
                PartyGiftPanelDialogFragment.newInstance()
                    .show(getParentFragmentManager(), null)
            }
        requireView().findViewById<ConstraintLayout>(R.id.layout_gift_board)
            .setOnClickListener { view2 ->
                partyViewModel.track("room_topGifterClick")
                // Without a room id the board cannot open, so only the event is logged.
                if (partyViewModel.roomId.length > 0) {
                    addFragment(R.id.container, GIftBoardFragment.newInstance(partyViewModel.roomId))
                } else
                    Tracker.logEvent("room_topGifterClick_NoRoomId")
            }
        partyViewModel.partyData.giftBoardLive.observe(
            getViewLifecycleOwner()
        ) { list ->
            if (list.isNotEmpty()) {
                // All three slots go back to their empty backgrounds first, so a shorter list
                // leaves the remaining slots empty; an empty list leaves the board unchanged.
                requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1).setBackgroundResource(
                    R.drawable.gift_rank_empty_1
                )
                requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2).setBackgroundResource(
                    R.drawable.gift_rank_empty_2
                )
                requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3).setBackgroundResource(
                    R.drawable.gift_rank_empty_2
                )
                // The first three users fill slots 1 to 3 in rank order; any further entries match
                // no branch.
                for ((i,partyUser) in list.withIndex()){
                    when(i){
                        0->{
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1)
                                .setAvatarUrl(partyUser?.avatarUrl)
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1).setBackgroundResource(
                                R.drawable.shape_white_rounded
                            )
                        }
                        1->{
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2)
                                .setAvatarUrl(partyUser?.avatarUrl)
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2).setBackgroundResource(
                                R.drawable.shape_white_rounded
                            )
                        }
                        2->{
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3)
                                .setAvatarUrl(partyUser?.avatarUrl)
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3).setBackgroundResource(
                                R.drawable.shape_white_rounded
                            )
                        }
                    }
                }

            }


        }
    }

    private fun initBoostInfo() {
        requireView().findViewById<TextView>(R.id.btn_boost_start)
            .setOnClickListener { view ->
                if (partyViewModel.isPrivateRoom()) {
                    showToast(getString(R.string.Private_rooms_cannot_be_boosted))
                    return@setOnClickListener
                }
                showLoading()
                partyViewModel.boostParty().observe(
                    getViewLifecycleOwner()
                ) { result ->
                    hideLoading()
                    if (result.isSuccess && result.data != null) {
                        // A successful boost is written to the channel attributes; the new state
                        // reaches the screen through boostInfoLive.
                        partyViewModel.updateBoostInfoToChannelAttributes(result.data!!)
                    } else {
                        val errorBody = result.errorBody
                        if (errorBody?.error == "ExceedMaxBoostTimes") {
                            showToast(result.message)
                        } else {
                            showToast(result.message)
                        }
                    }
                }
            }
        requireView().findViewById<ImageView>(R.id.iv_boost_help).setOnClickListener {
            PartyBoostRulesDialog().show(getParentFragmentManager(), null)
        }
        partyViewModel.partyData.boostInfoLive.observe(
            getViewLifecycleOwner()
        ) { boostInfo -> initBoostInfo(boostInfo) }
    }

    private fun initBoostInfo(info: PartyBoostInfo?) {
        // A null info or status leaves the boost views as they were; each known status then sets
        // which views show.
        if (info?.status != null) {
            when (info.status) {
                "Ready" -> {
                    // In Ready state the creator gets the start button while others see the
                    // progress text.
                    if (partyViewModel.isCreator) {
                        requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.tv_boost_progress).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.tv_boost_progress).setVisibility(View.VISIBLE)
                    }
                    requireView().findViewById<View>(R.id.tv_boost).setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.tv_boosting_status).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.layout_boost_progress).setVisibility(View.VISIBLE)

                }

                "Boosting" -> {
                    requireView().findViewById<View>(R.id.tv_boost).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boost_progress).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.layout_boost_progress)
                        .setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boosting_status)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tv_boosting_status)
                        .setText(getString(R.string.Boosting___))
                }

                "NotReady" -> {
                    requireView().findViewById<View>(R.id.tv_boost).setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.tv_boost_progress)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boosting_status).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.layout_boost_progress)
                        .setVisibility(View.VISIBLE)
                }

                "LimitExceeded" -> {
                    requireView().findViewById<View>(R.id.tv_boost).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boost_progress).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.layout_boost_progress)
                        .setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boosting_status).setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tv_boosting_status).setText(getString(
                        R.string.Maximum_Boosts_Reached))
                }

            }
            // Fill ratio times the track width, the screen width less 284 dp: 30 of 60 on a 600 px
            // track gives a 300 px bar.
            val progress = info.boostCurValue * 1.0f / info.boostFullValue
            val boostProgress = requireView().findViewById<View>(R.id.boost_progress)
            val layoutParams = boostProgress.layoutParams
            layoutParams.width =
                (progress
                        * (requireContext().resources.displayMetrics.widthPixels - getDp(
                    284
                ))).toInt()
            boostProgress.layoutParams = layoutParams
            // The count is capped at the full value: 70 of 60 shows "60/60".
            requireView().findViewById<TextView>(R.id.tv_boost_progress)
                .setText("${
                    min(
                        info.boostCurValue,
                        info.boostFullValue
                    )
                }/${info.boostFullValue}")
        }

    }

    private fun updateGiftBoardByCreator() {
        // The creator fetches the gift ranking and publishes its top three to the channel
        // attributes.
        partyViewModel.refreshGiftBoardRemote().observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                (response.data as? GiftRankResponse)?.apply {
                    ranks?.let {
                        partyViewModel.updateGiftBoardToChannelAttributes(ranks.take(3))
                    }
                }
            }
        }
    }

    private fun updateBoostInfoByCreator() {
        partyViewModel.getPartyBoostInfo().observe(viewLifecycleOwner) { response ->
            if (response.isSuccess && response.data != null) {
                partyViewModel.updateBoostInfoToChannelAttributes(response.data!!)
            }
        }
    }

    private fun refreshGiftBoard() {
        // Fetches the ranking and shows its top three on this screen, turning each profile into a
        // PartyUser.
        partyViewModel.refreshGiftBoardRemote().observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                (response.data as? GiftRankResponse)?.apply {
                    ranks?.let {
                        partyViewModel.partyData.giftBoardLive.postValue(ranks.take(3).map {
                            PartyUser.fromLmkProfile(
                                it.profile
                            )
                        })
                    }
                }
            }
        }
    }

    /**
     * Publishes the fetched boost info only on this screen; non-creators use this at setup.
     */
    private fun refreshPartyBoostInfo() {
        partyViewModel.getPartyBoostInfo().observe(viewLifecycleOwner) { response ->
            if (response.isSuccess && response.data != null) {
                partyViewModel.partyData.boostInfoLive.postValue(response.data!!)
            }
        }
    }

    private fun initShareAnimation() {
        requireView().findViewById<ImageView>(R.id.tooltip_invite).setOnClickListener {
            partyViewModel.track("room_inviteTooltipClick")
            shareParty()
        }
        // The automatic tooltips follow only join-room entries, never reveals from a tapped point.
        if (!isFromJoinRoom()) return

        if (isFirstCreate) {
            try {
                SharePartyTabDialogFragment.newInstance("auto")
                    .apply {
                        dismissBlock = {
                            // 分享面板关闭后展示分享按钮 tooltip
                            showInviteToolTip()
                            this@PartyFragment.handler.postDelayed({
                                // 30 秒后展示视频 tooltip
                                showYoutubeTooltip()
                            }, 30000)
                        }
                    }.show(parentFragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // On a later entry, the invite tooltip waits a minute and no share panel opens.
            handler.postDelayed({
                showInviteToolTip()
            }, 60000)
        }

    }

    private fun showInviteToolTip() {
        // The invite tooltip and button pulse last 5 s, then the button returns to its normal
        // look.
        startShareBtnAnimation()
        handler.postDelayed({
            cancelShareBtnAnimation()
        }, 5000)
    }

    private fun showYoutubeTooltip() {
        // The delayed call may arrive after the state is saved; it then does nothing.
        if (isStateSaved) return
        // Shown only if neither the tooltip nor the new tag has been seen, then marked seen so it
        // appears once.
        if (!UserSP.getBoolean(context, UserSP.PARTY_YOUTUBE_TOOLTIP) &&!UserSP.getBoolean(context,UserSP.PARTY_YOUTUBE_NEW_TAG)) {
            requireView().findViewById<View>(R.id.iv_youtube_tooltip).setVisibility(View.VISIBLE)
            UserSP.saveBoolean(context,UserSP.PARTY_YOUTUBE_TOOLTIP,true)
        }
    }

    private fun startShareBtnAnimation() {
        // A running pulse is cancelled first, so two starts never overlap.
        if (shareBtnAnimator != null) {
            shareBtnAnimator!!.cancel()
        }
        view?.findViewById<ImageView>(R.id.tooltip_invite)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setImageResource(R.drawable.ic_share_audio_room_white)
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setBackgroundResource(R.drawable.shape_btn_blue_theme)

        // 分享按钮缩放动画
        val scaleX = ObjectAnimator.ofFloat(
            view?.findViewById<View>(R.id.iv_share),
            "scaleX",
            1.0f,
            0.9f,
            1.0f,
            0.9f,
            1.0f,
            0.9f,
            1.0f
        )
        // Seven key values over 5,000 ms give three pulses down to 90 %, and a repeat count of 1
        // plays them twice; the 5 s cancel in showInviteToolTip cuts the second run.
        scaleX.setDuration(5000).setRepeatCount(1)
        val scaleY = ObjectAnimator.ofFloat(
            view?.findViewById<View>(R.id.iv_share),
            "scaleY",
            1.0f,
            0.9f,
            1.0f,
            0.9f,
            1.0f,
            0.9f,
            1.0f
        )
        scaleY.setDuration(5000).setRepeatCount(1)
        val animator = AnimatorSet()
        animator.playTogether(scaleX, scaleY)
        animator.start()

        shareBtnAnimator = animator
    }

    private fun cancelShareBtnAnimation() {
        // Hides the tooltip and restores the share button's normal icon and background; also
        // called from onDestroyView and shareParty.
        view?.findViewById<ImageView>(R.id.tooltip_invite)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setImageResource(R.drawable.ic_room_share)
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setBackgroundResource(R.drawable.shape_black_20_round)
        if (shareBtnAnimator != null) {
            shareBtnAnimator!!.cancel()
        }
    }

    private fun shareParty() {
        cancelShareBtnAnimation()
        SharePartyTabDialogFragment.newInstance("inviteBtnClick")
            .show(parentFragmentManager, null)
    }



    /**
     * While a title is pending, asks for its moderation: a passed title goes to the channel
     * attributes so every member sees it, a caught one shows its dialog once per result.
     */
    fun checkTitleModeration() {
        // Nothing is pending, so there is nothing to ask about.
        if (partyViewModel.partyData.pendingTitleLive.value.isNullOrEmpty()) return
        PartyRemote.getRoomTitleModeration(partyViewModel.roomId).observe(viewLifecycleOwner) {
            val moderation = it.data ?: return@observe
            // A passed title is sent to the room and stored locally, and clearing pendingTitleLive
            // ends the checks.
            if (moderation.status == PartyTitleModeration.STATUS_PASS) {
                partyViewModel.updateRoomTitle(moderation.title)
                partyViewModel.partyData.partyAttributes.roomName = moderation.title
                partyViewModel.partyData.pendingTitleLive.value = null
            } else if (moderation.status == PartyTitleModeration.STATUS_CAUGHT &&
                PartyTitleModerationManager.getUserSpModeration(requireContext(), moderation.roomId) != moderation) {
                PartyTitleModerationManager.saveUserSpModeration(requireContext(), moderation)
                AudioRoomNameModerationDialog.newInstance(moderation.category ?: "", moderation.subCategory ?: "", true)
                    .show(parentFragmentManager, null)
            }
        }
    }

    private fun initMainView() {

        requireView().findViewById<AppCompatTextView>(R.id.tv_room_name).text =
            partyViewModel.roomName
        // Any pending title change refreshes the name shown and starts a moderation check at once
        // instead of waiting for the minute task.
        partyViewModel.partyData.pendingTitleLive.observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_room_name).text =
                partyViewModel.roomName
            checkTitleModeration()
        }
        requireView().findViewById<TextView>(R.id.tv_room_id).text =
            partyViewModel.roomHostId
        requireView().findViewById<AppCompatTextView>(R.id.tv_room_name).isSelected = true


        requireView().findViewById<ImageView>(R.id.btn_menu)
            .setOnClickListener {
                val chatActivity = activity as ChatActivity
                // The activity saves a snapshot of its layout and the menu uses that file as its
                // background.
                val backgroundPath: String? = chatActivity.saveLayoutToFile()

                val fragment = PartyMenuFragment.newInstance(partyViewModel.partyData.myRole)
                fragment.setBackgroundFile(backgroundPath)

                // The menu starts recording through this fragment's requestRecordScreen, which
                // needs this fragment for the consent result.
                fragment.setRecordBlock { requestRecordScreen() }
                addFragment(
                    R.id.container,
                    fragment,
                    animationStyle = BaseFragment.ANIMATION_ALPHA
                )
                requireView().findViewById<View>(R.id.iv_youtube_tooltip).visibility = View.GONE
            }
        requireView().findViewById<ImageView>(R.id.btn_collapse)
            .setOnClickListener {
                partyViewModel.track("room_collapse")
                onBackPressed()
            }


        requireView().findViewById<ImageView>(R.id.iv_share)
            .setOnClickListener {
                partyViewModel.track("room_inviteClick_memberList")
                shareParty()
            }

        // The room background is a top-to-bottom gradient of its two parsed colours.
        partyViewModel.partyBackgroundLive.observe(viewLifecycleOwner) { partyBackground ->
            val colors = intArrayOf(
                Color.parseColor(partyBackground.startColor),
                Color.parseColor(partyBackground.endColor)
            )
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors
            ).also {
                requireView().findViewById<ConstraintLayout>(R.id.background)
                    .background = it
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_announcement).setOnClickListener {
            partyViewModel.track("room_clickAnnouncement")
            // An empty announcement shows a fixed message in a grey text colour instead.
            if (partyViewModel.announcement.isNullOrEmpty()) {
                PartyBaseDialog.newInstance(
                    title = getString(R.string.Announcement),
                    message = getString(R.string.No_announcements_have_been_made_for_this_Audio_Room),
                    middleBtn = getString(R.string.Got_it),
                    messageColor = "#B8BDC0"
                )
                    .show(parentFragmentManager, null)
            } else {
                PartyBaseDialog.newInstance(
                    title = getString(R.string.Announcement),
                    message = partyViewModel.announcement,
                    middleBtn = getString(R.string.Got_it)
                )
                    .show(parentFragmentManager, null)
            }

        }

        requireView().findViewById<ConstraintLayout>(R.id.background).setOnClickListener {
            hideKeyboard(requireView().findViewById(R.id.et_message))
        }

        // Returns false so the touch still scrolls the list after the keyboard is hidden.
        requireView().findViewById<RecyclerView>(R.id.rv_messages).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard(requireView().findViewById(R.id.et_message))
            }
            false
        }
        requireView().findViewById<ImageView>(R.id.icon_mic).setOnClickListener {
            // With no current user the tap does nothing. On a seat: muted by a manager cannot
            // unmute, muted by self unmutes, otherwise mutes. Off a seat the tap asks for the mic.
            partyViewModel.partyData.me?.let { partyUser ->
                if (partyUser.isOnMicSeat) {
                    if (partyUser.isMutedByManager) {
                        partyViewModel.track("room_unmuteMicFailByManager")
                        showToast(getString(R.string.Your_have_been_muted_by_the_creator_or_manager))
                    } else if (partyUser.isMutedBySelf) {
                        partyViewModel.track("room_unmuteMic")
                        partyViewModel.unMute()
                    } else {
                        partyViewModel.track("room_muteMic")
                        partyViewModel.mute()
                    }
                } else {
                    requestOnMic()
                }
            }
        }

        // When the room stops being active, the back stack is popped down to and including this
        // screen's entry.
        PartyManager.roomActiveLive.observe(this.viewLifecycleOwner) {
            Xlog.d("PartyManager.roomActiveLive():${it}")
            if (it == false) {
                fragmentManager?.let {
                    it.popBackStack("PartyFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
        requireView().findViewById<View>(R.id.icon_lucky_draw).visibility =
            if (WonderlandRemoteConfig.luckyDrawEnable) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.icon_lucky_draw).setOnClickListener {
            Tracker.logEvent(EventName.room_luckyDrawEntryClick.name)
            // Lucky draw gifts are loaded once and kept in luckyDrawLive; later taps open the
            // panel with no request.
            if (partyViewModel.luckyDrawLive.value != null) {
                val fragment = LuckyDrawPanelDialogFragment()
                fragment.show(parentFragmentManager, null)
            } else {
                showLoading()
                partyViewModel.getLuckyDrawGifts().observe(this.viewLifecycleOwner) {
                    if (it.isSuccess) {
                        (partyViewModel.luckyDrawLive as MutableLiveData).value = it.data
                        val fragment = LuckyDrawPanelDialogFragment()
                        fragment.show(parentFragmentManager, null)
                    }
                    // Loading hides after the answer whether or not the request succeeded; a
                    // failure opens no panel.
                    hideLoading()
                }
            }

        }
    }

    override fun onAudioRoomPermissionGranted() {
        super.onAudioRoomPermissionGranted()
        Xlog.d("onAudioRoomPermissionGranted():")
        // Retries the mic request that was waiting for the permission.
        micPermissionTask?.invoke()
    }

    // Pending mic request, retried once the audio permission is granted
    var micPermissionTask: (() -> Unit)? = null

    private fun requestOnMic(targetPosition: Int = -1) {
        // Cleared first so a granted permission retries at most one request, the latest.
        micPermissionTask = null
        if (checkAudioRoomPermission(101)) {
            partyViewModel.track("room_requestOnMic", "targetPosition", targetPosition)
            if (partyViewModel.partyData.isUserSeatFull()) {
                showToast(getString(R.string.All_mic_spots_are_taken))
            }else if (System.currentTimeMillis() - partyViewModel.partyData.lastOnMicRequestTime < 1000L * 60 * 5) {
                showToast(getString(R.string.You_have_already_requested_the_mic))
            }else {
                partyViewModel.partyData.lastOnMicRequestTime = System.currentTimeMillis()
                showToast(getString(R.string.Request_to_talk_has_been_sent))
                partyViewModel.requestOnMic(targetPosition)
            }
        }else {
            // Without permission the request is kept and onAudioRoomPermissionGranted runs it with
            // the same target seat.
            micPermissionTask = { requestOnMic(targetPosition) }
        }

    }

    var lastRequestChangeSeatTime = 0L;

    private fun requestChangeSeat(oldPosition: Int, newPosition: Int) {
        // Seat changes are throttled to one per 2,000 ms; a tap 1.5 s after the last is dropped
        // without notice.
        if (System.currentTimeMillis() - lastRequestChangeSeatTime > 2000L) {
            partyViewModel.requestChangeSeat(
                oldPosition,
                newPosition
            )
            lastRequestChangeSeatTime = System.currentTimeMillis()
        }
    }


    private fun initMessageListView() {
        messageAdapter = PartyMessageAdapter(this)

        messageAdapter.itemViewClickListener = (object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                when (event) {
                    "avatarClick" -> {
                        if (param1 is PartyUser) {
                            partyViewModel.showPartyUserFragment(param1, this@PartyFragment)

                        }
                    }
                }
            }

        })
        // A long press on a message opens the mention and copy popup above it.
        messageAdapter.itemViewLongClickListener = (object : ItemViewLongClickListener() {
            override fun onEvent(view: View?, event: String?, param1: Any?, param2: Any?) {
                Xlog.d("onEvent():view = [${view}], event = [${event}], param1 = [${param1}], param2 = [${param2}]")
                when (event) {
                    "messageLongClick" -> {
                        val message = param1 as PartyMessage
                        showMessageActionMenu(view!!, message)
                    }
                }
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rv_messages).adapter = messageAdapter
        messageLinearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_messages).layoutManager = messageLinearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_messages).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Reaching the bottom hides the new-message hint.
                if (this@PartyFragment.isMessageScrolledToBottom()) {
                    requireView().findViewById<View>(R.id.tv_new_message).visibility = View.GONE

                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Xlog.d("onScrollStateChanged():recyclerView = [${recyclerView}], newState = [${newState}]")
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_new_message).setOnClickListener {
            requireView().findViewById<View>(R.id.tv_new_message)?.visibility = View.GONE
            requireView().findViewById<RecyclerView?>(R.id.rv_messages)
                ?.smoothScrollToPosition(messageAdapter.getItemCount())
        }

        // Each new message redraws the whole list from newMessageList, after choosing between
        // scrolling and the hint.
        partyViewModel.partyData
            .newMessageLive.observe(this.viewLifecycleOwner) { message ->
                val isScrolledToBottom = isMessageScrolledToBottom()
                // Follow new messages while at the bottom or typing; otherwise show the "new message" hint
                if (isScrolledToBottom || requireView().findViewById<View>(R.id.layout_message_edit).visibility == View.VISIBLE) {

                    requireView().findViewById<RecyclerView>(R.id.rv_messages)?.postDelayed({
                        // The screen may have closed within the delay.
                        view?.findViewById<View>(R.id.tv_new_message)?.visibility = View.GONE
                        view?.findViewById<RecyclerView?>(R.id.rv_messages)
                            ?.smoothScrollToPosition(messageAdapter.getItemCount())
                    }, 200L)
                } else {
                    requireView().findViewById<View>(R.id.tv_new_message)?.visibility = View.VISIBLE
                }

                Xlog.d("partyViewModel.getPartyData().newMessageLive():${partyViewModel.partyData.newMessageList.size}")
                messageAdapter.messageList = partyViewModel.partyData.newMessageList
                messageAdapter.notifyDataSetChanged()

            }
    }

    /**
     * 根据列表能否继续向下滚动判断是否已经滚动到底部
     */
    private fun isMessageScrolledToBottom(): Boolean {
        Xlog.d("isMessageScrolledToBottom():messageAdapter.canScrollVertically  ${requireView().findViewById<RecyclerView>(R.id.rv_messages).canScrollVertically(1)}")
        // The list is at the bottom when it cannot scroll further down.
        return !requireView().findViewById<RecyclerView>(R.id.rv_messages).canScrollVertically(1)
    }

    private fun onNewMessageAdded(it: PartyMessage) {
        Xlog.d("onNewMessageAdded():it = [${it}]")

        // For gifts the creator refreshes the board and boost info for the whole room; special
        // gifts queue a full animation and type 1 gifts update the first recipient's avatar frame.
        if (it.event == "giftMessage") {
            if (partyViewModel.isCreator) {
                updateGiftBoardByCreator()
                updateBoostInfoByCreator()
            }

            // Only the first recipient is used for the animation and avatar frame; no recipients
            // gives null.
            val user = if ((it.giftReceiveUsers?.size ?: 0) > 0)
                it.giftReceiveUsers?.get(0)
            else
                null

            if (it.gift?.special == true) {
                enqueuePartyAnimation(PartyAnimation(gift = it.gift, recipient = user))
            }

            if (it.gift != null && it.gift!!.giftType == 1) {
                if (user != null) {
                    partyViewModel.onUserAvatarFrameUpdate(user, it.gift!!.toAvatarFrame())
                }
            }
        } else if (it.event == "userStatus") {
            // 用户状态变化了
            if (it.eventSubtype == "joinRoom") {
                if (it.sender != null) {
                    PartyManager.onUserJoin(it.sender!!)
                }
                // A sender with no level counts as 0, so only level 5 and above get an entrance
                // banner.
                if ( it.sender?.level?: 0 >= 5 ) {
                    onLevel5UserEnter(it.sender!!)
                }
            }
        } else if (it.event == "actionMessage") {
            if (it.eventSubtype == "levelup") {
                val sender = it.sender
                if (sender != null) {
                    // Own level-ups play one animation per level gained; other users' level-ups
                    // only update their data.
                    if (sender.uid == partyViewModel.myUid) {
                        sender.levelUpList.forEach { levelUp ->
                            enqueuePartyAnimation(PartyAnimation(levelUp = levelUp))
                        }
                    } else {
                        partyViewModel.onUserLevelUp(sender)
                    }
                }
            }
        }
    }

    private fun onLevel5UserEnter(user: PartyUser) {
        Xlog.d("onLevel5UserEnter():user = [${user}]")
        level5PartyUserList.offer(user)
        Xlog.d("onLevel5UserEnter():level5PartyUserList.size = [${level5PartyUserList.size}]")

        // Like the gift queue, only the first entry starts the banner; the rest wait for the end
        // listener.
        if (level5PartyUserList.size == 1) {
            playLevel5EnterAnimation()
        }
    }

    private fun playLevel5EnterAnimation() {
        // Stops when the queue is empty or the view is gone.
        val headUser = level5PartyUserList.peek() ?: return

        val viewLevelEnter =
            view?.findViewById<ConstraintLayout>(R.id.layout_level_enter) ?: return
        viewLevelEnter.visibility = View.VISIBLE
        viewLevelEnter.setOnClickListener {
            // The banner's click opens the head user captured when this banner started.
            onLevel5EnterClick(headUser, this, it)
        }
        viewLevelEnter.findViewById<TextView>(R.id.tv_enter_name).text = headUser.firstName
        viewLevelEnter.findViewById<SimpleDraweeView>(R.id.iv_enter_avatar).setAvatarUrl(headUser.avatarUrl)
        viewLevelEnter.findViewById<ImageView>(R.id.iv_enter_level).setImageResource(getLevelBadge(requireContext(), headUser.level))

        // Timing: 300 ms fade and slide in from the right edge, 2,000 ms hold, then 500 ms fade
        // and slide out to the left, 2,800 ms in all.
        val entranceAlphaVisible =
            ObjectAnimator.ofFloat(viewLevelEnter, "alpha", 0f, 1f)
        entranceAlphaVisible.setDuration(300)

        val entranceInAnim = ObjectAnimator.ofFloat(
            viewLevelEnter, "translationX", requireContext().resources.displayMetrics.widthPixels.toFloat(), 0f
        )
        entranceInAnim.duration = 300
        entranceInAnim.setInterpolator(AccelerateDecelerateInterpolator())

        val entranceAlphaKeep = ObjectAnimator.ofFloat(viewLevelEnter, "alpha", 1f, 1f)
        entranceAlphaKeep.duration = 2000

        val entranceAlphaGone =
            ObjectAnimator.ofFloat(viewLevelEnter, "alpha", 1f, 0f)
        entranceAlphaGone.duration = 500

        val entranceOutAnim = ObjectAnimator.ofFloat(
            viewLevelEnter, "translationX", 0f, -requireContext().resources.displayMetrics.widthPixels.toFloat()
        )
        entranceOutAnim.duration = 500

        val entranceAnimatorSet = AnimatorSet()
        entranceAnimatorSet.playTogether(entranceAlphaVisible, entranceInAnim)

        val entranceAnimatorSet2 = AnimatorSet()
        entranceAnimatorSet2.playTogether(entranceAlphaGone, entranceOutAnim)

        val superSequentialAnimatorSet = AnimatorSet()
        superSequentialAnimatorSet.addListener(object: android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            // Drops the shown user, hides the banner and starts the next one.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                level5PartyUserList.poll()
                val layout = view?.findViewById<ConstraintLayout>(R.id.layout_level_enter)
                layout?.visibility = View.GONE
                playLevel5EnterAnimation()
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {
                level5PartyUserList.poll()
                val layout = view?.findViewById<ConstraintLayout>(R.id.layout_level_enter)
                layout?.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: android.animation.Animator) {}

        })
        superSequentialAnimatorSet.playSequentially(
            entranceAnimatorSet,
            entranceAlphaKeep,
            entranceAnimatorSet2
        )
        superSequentialAnimatorSet.start()


    }

    private fun showMessageActionMenu(it: View, message: PartyMessage) {
        val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.party_message_popup_window, null)
        // The popup's fields and both handlers close over this message.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置点击事件
        popupView.findViewById<TextView>(R.id.tv_mention).text = "@${message.sender?.firstName}"
        popupView.findViewById<TextView>(R.id.tv_mention).setOnClickListener {
            onMentionClick(this, message, popupWindow, it)
        }
        popupView.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            onCopyClick(this, message, popupWindow, it)
        }
        popupWindow.isOutsideTouchable = true // 设置为true表示点击外部时关闭
        // 显示PopupWindow在特定位置
        popupWindow.showAsDropDown(it, 0, -(it.height + getDp(48)).toInt())
    }

    private fun copyMessageText(message: PartyMessage) {
        ClipboardUtil.copyTextToClipboard(
            requireContext(),
            message.content
        )
        showToast(getString(R.string.Message_copied))
    }

    private fun initSpeakerListView() {
        (requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).itemAnimator)?.changeDuration = 0
        requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(context, 4)
        partySpeakerAdapter.userSeatMap = partyViewModel.partyData.userSeatMap
        partySpeakerAdapter.viewEventListener = object : ItemViewClickListener() {
            override fun onEvent(event: String?, source: Any?, attachment: Any?) {
                // "user" opens the tapped user's dialog; "requestOrChangeSeat" carries the tapped
                // seat index as source.
                if (event == "user") {
                    if (attachment is PartyUser) {
                        partyViewModel.showPartyUserFragment(attachment, this@PartyFragment)
                    }
                } else if (event == "requestOrChangeSeat") {
                    val targetPosition = source as Int
                    // The creator's taps on seats do nothing; others change seat if already
                    // seated, else ask for the mic at that seat.
                    if (!partyViewModel.isCreator) {
                        val fromPosition = partyViewModel.partyData.getUserSeatIndex(partyViewModel.myUid.toString())
                        if (fromPosition >= 0) {
                            requestChangeSeat(
                                fromPosition,
                                targetPosition
                            )
                        } else {
                            requestOnMic(targetPosition)
                        }
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).adapter = partySpeakerAdapter
        partyViewModel.partyData.userSeatMapLive.observe(viewLifecycleOwner) {
            Xlog.d("userSeatMapLive:$it")
            partySpeakerAdapter.userSeatMap = it
            partySpeakerAdapter.notifyDataSetChanged()
        }
        partyViewModel.partyData.userSeatIndexLive.observe(viewLifecycleOwner) {
            Xlog.d("userSeatIndexLive:$it")
            // A single changed seat redraws just that item from the current seat map.
            if (it != null) {
                partySpeakerAdapter.userSeatMap = partyViewModel.partyData.userSeatMap
                partySpeakerAdapter.notifyItemChanged(it)
            }
        }
    }

    private fun initAudienceListView() {
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        val containerHeight = getDp(298)
        val statusBar = getStatusBarHeight(requireContext())
        // Initial cap on the guest list height: screen minus status bar, 298 dp and 112 dp;
        // calculateAudienceLayout replaces it once layout is known.
        val maxListHeight = screenHeight - statusBar - containerHeight - getDp(112)
        val matchConstraintMaxHeight = maxListHeight.toFloat()

        Xlog.d("matchConstraintMaxHeight():$matchConstraintMaxHeight")
        Xlog.d("screenHeight():$screenHeight")
        Xlog.d("statusBar():$statusBar")

        requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context)
        audienceAdapter.viewEventListener = object : ItemViewClickListener() {
            override fun onEvent(event: String?, sender: Any?, attachment: Any?) {
                if (attachment is PartyUser) {
                    partyViewModel.showPartyUserFragment(attachment, this@PartyFragment)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_guests).adapter = audienceAdapter
        (requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight = matchConstraintMaxHeight.toInt()
        partyViewModel.partyData.audienceListLive.observe(viewLifecycleOwner) {
            Xlog.d("initAudienceListView():")
            // The count comes from userCount, not from the list size.
            requireView().findViewById<TextView>(R.id.tv_member_count).text =
                "${partyViewModel.partyData.userCount}"
            audienceAdapter.partyUserList = it.toMutableList()
            audienceAdapter.notifyDataSetChanged()
        }
        calculateAudienceLayout()
    }


    private fun calculateAudienceLayout() {
        // After each layout, the guest list may grow down to the send row: send row y minus seat
        // list y and height minus 80 dp, and never below 0. With 1800, 300, 600 and 240 px, that
        // is 660 px.
        requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).viewTreeObserver.addOnGlobalLayoutListener {
            // Global layout can still fire while the view is going away; without views the height
            // is not recomputed.
            if (null != view?.findViewById<RecyclerView>(R.id.rv_speaker_seats)) {
                val bottomY = requireView().findViewById<ConstraintLayout>(R.id.ry_send).y
                val recyclerViewY = bottomY - requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).y
                val guestListHeight = recyclerViewY - requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).height - 68.dp - 12.dp
                val p = requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams as ConstraintLayout.LayoutParams
                p.matchConstraintMaxHeight = max(0, guestListHeight.toInt())
            }
        }
        // The same height is recomputed when the video card lays out, since showing or hiding it
        // moves the rows.
        requireView().findViewById<CardView>(R.id.layout_youtube_view).viewTreeObserver.addOnGlobalLayoutListener {
            if (null != view?.findViewById<CardView>(R.id.layout_youtube_view)) {
                val bottomY = requireView().findViewById<ConstraintLayout>(R.id.ry_send).y
                val recyclerViewY = bottomY - requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).y
                val guestListHeight = recyclerViewY - requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).height - 68.dp - 12.dp
                val p = requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams as ConstraintLayout.LayoutParams
                p.matchConstraintMaxHeight = max(0, guestListHeight.toInt())
            }
        }
        val p = requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams as ConstraintLayout.LayoutParams
        // End margin from a quarter of the screen width: a 90 dp quarter gives (90 - 56) / 2 - 16
        // = 1 dp.
        val m = (widthPixels(requireView().findViewById<RecyclerView>(R.id.rv_guests).context) / 4 - 56.dp) / 2 - 16.dp
        p.setMarginEnd(m.toInt())
        requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams = p
    }
    private fun initMainData() {
        // The floating room view hides while this screen is open; onDestroyView shows it again if
        // the room is still active.
        chatActivity?.hideAudioRoomFloatView()

        partyViewModel.partyData.meLive.observe(viewLifecycleOwner) {
            Xlog.d("partyViewModel.getPartyData().meLive:" + it + ",it.onMic:" + it?.isOnMicSeat)
            if (it != null) {
                // Three mic looks: seated and muted, seated and live, or not on a seat.
                if (it.isOnMicSeat) {
                    if (it.isMute) {
                        // 麦克风静音（麦克风按钮有白色背景）
                        requireView().findViewById<ImageView>(R.id.icon_mic).setImageResource(R.drawable.ic_room_mute)
                        requireView().findViewById<ImageView>(R.id.icon_mic).setBackgroundResource(R.drawable.shape_white_rounded)
                    } else {
                        // 麦克风已经打开（麦克风按钮为半透明）
                        requireView().findViewById<ImageView>(R.id.icon_mic).setImageResource(R.drawable.ic_room_mic_on)
                        requireView().findViewById<ImageView>(R.id.icon_mic).setBackgroundResource(R.drawable.shape_black_20_round)
                    }
                } else {
                    // 无法使用麦克风
                    requireView().findViewById<ImageView>(R.id.icon_mic).setImageResource(R.drawable.ic_room_mic_none)
                    requireView().findViewById<ImageView>(R.id.icon_mic).setBackgroundResource(R.drawable.shape_black_20_round)
                }
            }
        }

        // Room callbacks are posted through the fragment's handler before touching views or the
        // animation queues.
        partyRoomEventListener = object : PartyManager.PartyRoomEventListener() {
            override fun onUserDisconnectedByServer() {
                handler.post { onUserDisconnected() }
            }

            override fun onMessageAdded(message: PartyMessage) {
                super.onMessageAdded(message)
                handler.post { onNewMessageAdded(message) }
            }

            override fun onAudioVolumeIndication(userId: String, volume: Int) {
                // Some speaker is speaking
                handler.post {
                    val seatIndex = partyViewModel.partyData.getUserSeatIndex(userId)
                    // Speakers not on a seat are ignored; a seated speaker's item is redrawn with
                    // a payload instead of a full rebind.
                    if (seatIndex < 0) return@post

                    partySpeakerAdapter.notifyItemChanged(seatIndex, true)
                }
            }
        }

        partyViewModel.setPartyRoomEventListener(partyRoomEventListener!!)

        partyViewModel.partyData.partyAttributesLive.observe(viewLifecycleOwner) {
            // Adapters rebind only when the manager or creator id they show has changed.
            if (partySpeakerAdapter.managerId != it.managerId || partySpeakerAdapter.creatorId != it.creatorId) {
                partySpeakerAdapter.managerId = it.managerId
                partySpeakerAdapter.creatorId = it.creatorId
                partySpeakerAdapter.notifyDataSetChanged()
            }
            if (audienceAdapter.managerId != it.managerId) {
                audienceAdapter.managerId = it.managerId
                audienceAdapter.notifyDataSetChanged()
            }
            requireView().findViewById<AppCompatTextView>(R.id.tv_room_name).text = partyViewModel.roomName
            requireView().findViewById<TextView>(R.id.tv_room_id).text = it.hostId
            // Room type 1 shows the private label.
            requireView().findViewById<View>(R.id.tv_room_private).visibility = if (it.type == 1) View.VISIBLE else View.GONE

            val sString = it.background
            if (sString != null) {
                // A background string that does not parse leaves the current background.
                PartyGradientBackground.fromString(sString)?.let {
                    partyViewModel.partyBackgroundLive.postValue(it)
                }
            }

        }
        refreshGiftBoard()

        // The creator publishes boost info to the channel attributes; other members only read it
        // into this screen.
        if (partyViewModel.isCreator) {
            updateBoostInfoByCreator()
        } else {
            refreshPartyBoostInfo()
        }
    }

    /** The room has ended: shows the end dialog with the reason and the room's members, and leaves the room. */
    private fun onUserDisconnected() {
        Xlog.d("onUserDisconnected():")
        // The end reason comes from the room info, falling back to END_ROOM_USER_MANUAL when
        // missing, before the room is left.
        partyViewModel.getRoomInfo(partyViewModel.roomId).observe(viewLifecycleOwner) {
            val dialog = PartyEndDialogFragment.newInstance(it.data?.endedReason ?: END_ROOM_USER_MANUAL)
            // The member list is copied, so the dialog keeps its list after leaving the room.
            dialog.memberList = ArrayList(partyViewModel.partyData.partyOtherMembers)
            dialog.creatorId = it.data?.creator
            dialog.roomId = it.data?.id
            dialog.show(parentFragmentManager, null)
            partyViewModel.leaveRoom(chatActivity)
        }
    }

    private fun dealWithActionMessage() {
        partyViewModel.partyData.actionMessageQueueLive.observe(viewLifecycleOwner) { queue ->
            Xlog.d("dealWithActionMessage():" + queue)
            if (queue.size > 0) {
                // Handles only the head; it stays queued until its dialog is dismissed.
                val message = queue.peek()
                // Drops the handled message from the queue once its dialog is gone
                val dismissCallback: () -> Unit = {
                    partyViewModel.partyData.removeActionMessage(message.senderId.toString(), message.eventSubtype.orEmpty())
                }
                when (message.eventSubtype) {
                    "micRequest" -> {
                        val dialog = RequestOnMicDialogFragment.newInstance(message)
                        partyViewModel.partyData.targetActionDialog = WeakReference(dialog)
                        dialog.dismissCallback = dismissCallback
                        dialog.show(parentFragmentManager, null)
                        return@observe
                    }
                    "inviteOnMic" -> {
                        val dialog = PartyBaseDialog.newInstance(
                            null,
                            "The Room creator invited you to get on the mic to speak.",
                            getString(R.string.No),
                            getString(R.string.Yes)
                        )
                        // The invite actions get the message through a shared reference holder.
                        val ref = Ref.ObjectRef<PartyMessage>().apply { element = message }
                        dialog.leftBtnBlock = { RejectInviteMicAction(this, ref).invoke() }
                        dialog.rightBtnBlock = { AcceptInviteMicAction(this, ref).invoke() }
                        partyViewModel.partyData.targetActionDialog = WeakReference(dialog)
                        dialog.dismissCallback = dismissCallback
                        dialog.show(parentFragmentManager, null)
                        return@observe
                    }
                    "inviteManager" -> {
                        val dialog = ReceiveInvitedManagerDialogFragment()
                        dialog.dismissCallback = dismissCallback
                        partyViewModel.partyData.targetActionDialog = WeakReference(dialog)
                        dialog.show(parentFragmentManager, null)
                        return@observe
                    }
                    else -> {

                    }
                }
                // Subtypes with no dialog are removed at once so they do not block the queue.
                dismissCallback()
            }
        }
        partyViewModel.partyData.oneTimeActionMessageListLive.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            val sender = partyViewModel.partyData.getUserByUid(it.senderId.toString())
            val userName = sender?.firstName
            when (it.eventSubtype) {
                "agreeMicRequest" -> {
                    // An approval aimed at someone else clears that user's mic request and shows
                    // it as a passing notice; an approval for this user resets the request time,
                    // so the 5-minute limit no longer applies.
                    if (it.targetId == null || it.targetId != partyViewModel.myUid) {
                        //auto join mic message to other audience, remove the message
                        partyViewModel.partyData.removeActionMessage(it.targetId.toString(), "micRequest")
                        //show you are allow to join seat
                        partyViewModel.oneTimeFlyActionMessageLive.postValue(it)
                    } else {
                        showToast(getString(R.string.You_are_on_mic_now))
                        partyViewModel.partyData.lastOnMicRequestTime = 0
                    }
                }
                "agreeInviteOnMic" -> {
                    partyViewModel.receiveAcceptInviteMic(it.senderId)
                }
                "muteMic" -> {
                    showToast(getString(R.string.Your_have_been_muted_by_the_creator_or_manager))
                }
                "unmuteMic" -> {
                    showToast(getString(R.string.Your_have_been_unmuted_by_the_creator_or_manager))
                }
                "rejectInviteOnMic" -> {
                    showToast(getString(R.string.s_did_not_want_the_mic, userName))
                }
                "rejectInviteManager" -> {
                    showToast(getString(R.string.s_did_not_accept_to_be_a_manager, userName))
                }
                "removeManager" -> {
                    showToast(getString(R.string.You_are_removed_as_manager))
                }
                "agreeInviteManager" -> {
                    sender?.let { it1 -> partyViewModel.setUserToManager(it1) }
                }
                "rejectMicRequest" -> {
                    // Same handling as an approval: others see a notice and the request is
                    // cleared; this user gets a toast and may ask again at once.
                    if (it.targetId == null || it.targetId != partyViewModel.myUid) {
                        partyViewModel.partyData.removeActionMessage(it.targetId.toString(), "micRequest")
                        partyViewModel.oneTimeFlyActionMessageLive.postValue(it)
                    } else {
                        showToast(getString(R.string.Your_request_for_mic_was_denied))
                        partyViewModel.partyData.lastOnMicRequestTime = 0
                    }
                }
            }
        }
    }


    //message edit text bar
    private fun initMessageEditText() {
        partyViewModel.remindUserAtLive.observe(viewLifecycleOwner) {
            Xlog.d("remindUserAtLive():" + it)
            // Posted so the edit bar opens after the current message handling has finished.
            handler.post { showMessageEditBar(it) }
        }
        requireView().findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            showMessageEditBar()
        }

        requireView().findViewById<MentionAtEditText>(R.id.et_message).setOnKeyListener { v, keyCode, event ->
            onMessageEditKey(this, v, keyCode, event)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys read as 0, which isFromJoinRoom also treats as a join-room entry.
        arguments?.let {
            centerX = it.getInt("centerX")
            centerY = it.getInt("centerY")
            startRadius = it.getInt("startRadius")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed at once so the entry animation runs only on the first layout.
                v.removeOnLayoutChangeListener(this)
                // Opened from a point: reveal from there out to a 1,000 dp radius. Otherwise slide
                // up from twice the screen height.
                val animator = if (centerX > 0) {
                    ViewAnimationUtils.createCircularReveal(
                        v,
                        centerX,
                        centerY,
                        startRadius.toFloat(),
                        view.context.dp(1000).toFloat()
                    )
                } else {
                    ObjectAnimator.ofFloat(
                        v,
                        "translationY",
                        context!!.resources.displayMetrics.heightPixels * 2f,
                        0f
                    )
                }
                animator.duration = 500L
                animator.start()
            }

        })
        ViewCompat.getFitsSystemWindows(view)
    }

    private fun isFromJoinRoom(): Boolean {
        // No reveal centre above 0 means the screen was not opened from a tapped point.
        return centerX <= 0
    }

    override fun onBackPressed(): Boolean {
        if (isClosing) {
            return true
        }
        isClosing = true
        val animator = if (partyViewModel.isRoomActive()) {
            // For join-room entries the exit shrinks toward a 44 dp circle at the right edge,
            // half-way down the screen.
            if (isFromJoinRoom()) {
                val context = context
                if (context != null) {
                    startRadius = context.dp(44)
                    centerX = context.resources.displayMetrics.widthPixels - startRadius
                    centerY = context.resources.displayMetrics.heightPixels / 2
                }
            }
            ViewAnimationUtils.createCircularReveal(
                view,
                centerX,
                centerY,
                requireView().context.dp(1000).toFloat(),
                startRadius.toFloat()
            )
        } else {
            // If the room has already ended, the screen slides down instead.
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                0f,
                requireContext().resources.displayMetrics.heightPixels * 2f
            )
        }
        animator.duration = 500L
        animator.start()
        // The pop waits 500 ms, the animation's length, so the animation finishes first.
        handler.postDelayed({
            popBackStack()
        }, 500L)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so a later view of this fragment can close again.
        isClosing = false
        if (partyViewModel.isRoomActive()) {
            chatActivity?.showAudioRoomFloatView()
        }
        partyViewModel.setPartyRoomEventListener(null)

        cancelShareBtnAnimation()

        recordTimer?.cancel()
        updateStatusBarColor(true)
    }




    private fun showMessageEditBar(user: PartyUser? = null) {
        // Marks the next keyboard as the bar's, so onKeyboardVisible moves the send row.
        needShowKeyboard = true
        view!!.findViewById<View>(R.id.layout_message_edit).visibility = View.VISIBLE
        view!!.findViewById<MentionAtEditText>(R.id.et_message).requestFocus()
        // The tag holds the mentioned user read by onMessageEditKey; it is cleared first, so a
        // plain open sends no mention.
        view!!.findViewById<MentionAtEditText>(R.id.et_message).tag = null
        user?.firstName?.let {tName ->
            view!!.findViewById<MentionAtEditText>(R.id.et_message).setMentionText("@$tName ")
            view!!.findViewById<MentionAtEditText>(R.id.et_message).setText("@$tName ")
            view!!.findViewById<MentionAtEditText>(R.id.et_message).tag = user
        }
        showKeyboard(view!!.findViewById<MentionAtEditText>(R.id.et_message))
    }

    private fun sendMessage(text: String, mention: PartyUser? = null) {
        val msg = PartyManager.newMessageInstance()

        msg.content = text
        msg.mention = mention
        // The text is checked for two tiers of keywords; a hit in either tier goes the violation
        // way.
        val keywordMap = KeyWordsHelp.getInappropriateKeywordsLists(text)
        keywordMap.entries.forEach { (t, u) ->
            Xlog.d("sendMessage keywordMap ():t = [$t], u = [$u]")
        }
        val failedKeywordsTier1 = keywordMap["tier1"]
        val failedKeywordsTier2 = keywordMap["tier2"]
        if (!failedKeywordsTier1.isNullOrEmpty() || !failedKeywordsTier2.isNullOrEmpty()) {
            // The warning shows once per party data; after it has been shown, later hits go
            // straight to a local-only message.
            val showed = partyViewModel.partyData.violateWarningPopShowed
            if (showed) {
                // "Don't Send" keeps the text in the box; "Send Anyway" takes the local-only way.
                sendLocalTierMessage(msg, failedKeywordsTier1, failedKeywordsTier2)
            } else {
                partyViewModel.partyData.violateWarningPopShowed = true
                AlertDialog.Builder(requireContext())
                    .setMessage(
                        getString(R.string.Please_make_sure_your_message_is_appropriate_If_you_are_reported_for_violating_our_guidelines_your_account_may_be_suspended)
                    )
                    .setNegativeButton(getString(R.string.Don_t_Send)) { dialog, which ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(getString(R.string.Send_Anyway)) { dialog, which ->
                        dialog.dismiss()
                        sendLocalTierMessage(msg, failedKeywordsTier1, failedKeywordsTier2)
                    }
                    .show()
            }
        } else {
            // Clean text clears the box and goes to the room.
            sendMessageToParty(msg)
        }
    }

    private fun sendMessageToParty(msg: PartyMessage) {
        view!!.findViewById<MentionAtEditText>(R.id.et_message).setText("")
        partyViewModel.sendMessageToParty(msg)
    }

    private fun sendLocalTierMessage(msg: PartyMessage, failedKeywordsTier1: String?, failedKeywordsTier2: String?) {
        view!!.findViewById<MentionAtEditText>(R.id.et_message).setText("")
        // The caught keywords are reported by tier and the message is added locally, so the sender
        // sees it while it is not sent to the room.
        val keywordObj = Caught()
        if (!failedKeywordsTier1.isNullOrEmpty()) {
            keywordObj.additionalProp1 = failedKeywordsTier1
        }
        if (!failedKeywordsTier2.isNullOrEmpty()) {
            keywordObj.additionalProp2 = failedKeywordsTier2
        }
        partyViewModel.sendViolationKeywords(ViolationKeywordsRequest(keywordObj, msg.content!!, msg.id))
        partyViewModel.addLocalMessage(msg)
    }
    /**
     * One queued animation: a gift, optionally with its recipient, or a level-up.
     */
    data class PartyAnimation(var gift: Gift? = null, var levelUp: LevelUp? = null, var recipient: PartyUser? = null)
}
