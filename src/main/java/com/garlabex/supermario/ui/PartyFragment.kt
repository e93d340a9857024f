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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController
import java.util.ArrayDeque
import kotlin.jvm.internal.Ref

class PartyFragment : BasePartyFragment() {

    var controll: PlayerUiController? = null
    var currentSecond = 0f
    var currentState: PlayerConstants.PlayerState? = null
    var currentVideo: PartyVideo? = null
    private var isFirstCreate = false
    private var lastRequestChangeSeatTime = 0L
    private var mMediaProjectionManager: MediaProjectionManager? = null
    lateinit var messageAdapter: PartyMessageAdapter
    lateinit var messageLinearLayoutManager: LinearLayoutManager
    private var micPermissionTask: (() -> Unit)? = null
    private var needShowKeyboard = false
    private var partyRoomEventListener: PartyManager.PartyRoomEventListener? = null
    var recordTimer: CountDownTimer? = null
    private var shareBtnAnimator: AnimatorSet? = null
    var youTubePlayer: YouTubePlayer? = null

    private val RECORD_REQUEST_CODE = 1011

    private var removeBagGiftsToolTip = Runnable { hideBagGiftsToolTip() }
    private var removeFreeGiftToolTip = Runnable { hideFreeGiftToolTip() }
    private var showFreeGiftToolTip = Runnable { displayFreeGiftToolTip() }
    private var partyAnimationList = ArrayDeque<PartyAnimation>()
    val oneTimeAnimationPlayLive by lazy { MutableLiveData<Boolean>() }
    private var cancelLevelUpTask = Runnable { cancelLevelUp() }

    private var level5PartyUserList = ArrayDeque<PartyUser>()
    private var partySpeakerAdapter = PartyBroadcasterAdapter()
    private var audienceAdapter = PartyAudienceAdapter()
    /**
     * -1 marks a value not yet set. These values are keyed by PARAMS_1 to PARAMS_3.
     */
    private var centerX = -1
    private var centerY = -1
    private var startRadius = -1

    companion object {

        const val PARAMS_1 = "centerX"

        const val PARAMS_2 = "centerY"

        const val PARAMS_3 = "startRadius"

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

        // An inactive room leaves the screen before any view or observer is set up.
        if (!partyViewModel.isRoomActive()) {
            Xlog.d("onActivityCreated():partyViewModel.isRoomActive() = [" + partyViewModel.isRoomActive() + "]");
            Tracker.logEvent("room_resumeInActiveAudioRoom")
            popBackStack()
            return
        }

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
    }

    private fun initScreenRecord() {
        view!!.findViewById<TextView>(R.id.tv_recording).setOnClickListener {
            partyViewModel.stopAudioRecording(chatActivity!!)
        }

        RecordManager.screenRecordLive.observe(viewLifecycleOwner) {
            Xlog.d("initScreenRecord():" + it.isActive + ":" + it.startTimeStamp)
            val isActive = it?.isActive == true
            // While recording, the stop button shows and the top bar turns black, with the status
            // bar color updated to match.
            view!!.findViewById<View>(R.id.tv_recording).visibility =
                if (isActive) View.VISIBLE else View.GONE
            view!!.findViewById<DisplayCutoutConstraintLayout>(R.id.layout_top).setBackgroundColor(
                if (isActive) Color.BLACK else Color.TRANSPARENT
            )

            if (isActive) {
                startRecordTimer(it!!)
            } else {
                recordTimer?.cancel()
            }

            updateStatusBarColor(!isActive)

        }

        chatActivity?.initPartyRecordScreen()
    }

    fun requestRecordScreen() {

        mMediaProjectionManager =
            requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // Opens the system screen-capture consent screen; the answer arrives in onActivityResult
        // under RECORD_REQUEST_CODE.
        startActivityForResult(
            mMediaProjectionManager!!.createScreenCaptureIntent(),
            RECORD_REQUEST_CODE
        );
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Xlog.d("onActivityResult():requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        // The service gets the consent result code and data. A refusal or another request code
        // does nothing.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val service = Intent(context, ScreenRecordService::class.java)
                service.putExtra("resultCode", resultCode)
                service.putExtra("data", data)
                // From Android O on, a background start must go through startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.startForegroundService(service)
                } else {
                    context?.startService(service)
                }

                // The active task is posted only after the service start did not throw. Its
                // timestamp anchors the three-minute countdown in startRecordTimer.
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

        // Each new value from screenRecordLive restarts the countdown, so two timers never update
        // the label at once.
        recordTimer?.cancel()

        // A recording lasts at most three minutes from its start
        val leftTime = Ref.LongRef().apply {
            // Remaining time is measured from the task's start, so a task observed again later
            // resumes the countdown. Started 30 s ago: 180000 - 30000 = 150000 ms, shown as 02:30.
            element = it.startTimeStamp +  180 * 1000L - System.currentTimeMillis()
        }

        recordTimer = object : CountDownTimer(leftTime.element, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val leftSeconds = millisUntilFinished / 1000
                view?.findViewById<TextView>(R.id.tv_recording)?.text =
                    "Finish recording (${String.format("%02d", leftSeconds / 60)}:${String.format("%02d", leftSeconds % 60)})"
                // onFinish is empty, so the recording is stopped from onTick once fewer than 1000
                // ms remain and leftSeconds truncates to 0.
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

        partyViewModel.partyVideo.observe(viewLifecycleOwner, {
            // On a successful fetch, currentVideo is cleared and the video is republished on
            // partyVideoLive, whose observer starts playback.
            if (it.isSuccess() && it.data != null) {
                currentVideo = null
                partyViewModel.partyData.partyVideoLive.postValue(it.data!!)
            }

        })
    }

    private fun initYoutubeView() {
        // The player view follows the fragment lifecycle as an observer.
        lifecycle.addObserver(view?.findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!)

        val isHost = partyViewModel.isCreator()

        // The control block is shown only to non-hosts.
        view!!.findViewById<View>(R.id.layout_youtube_control_block).visibility =
            if (!isHost) View.VISIBLE else View.GONE
        // The end request goes out only when currentVideo is set, but the local video is cleared
        // either way.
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

                // Only the creator reports pauses; other members' players do not send pause
                // updates.
                if (currentState == PlayerConstants.PlayerState.PAUSED && partyViewModel.isCreator()) {
                    currentVideo?.let {
                        pauseYoutubeVideo(it)
                    }
                }

                // When a video ends, the one still in partyVideoLive is loaded again from 0, so it
                // repeats until the live value is cleared or replaced.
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

                // The PLAYING report waits for the first onCurrentSecond after the state change so
                // that the progress sent is current. Clearing currentState afterwards sends it
                // once per transition, not on every tick.
                if (currentState == PlayerConstants.PlayerState.PLAYING && partyViewModel.isCreator()) {
                    currentVideo?.let {
                        playYoutubeVideo(it)
                    }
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
        view!!.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
            .let { youtubePlayerView ->
                youtubePlayerView.addYouTubePlayerListener(object :
                    AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {

                        // The player is kept only once it is ready. The stored video is started
                        // here because partyVideoLive may have been set before the player could
                        // play it.
                        this@PartyFragment.youTubePlayer = youTubePlayer
                        startPlayYoutubeVideo(partyViewModel.partyData.partyVideoLive.value as PartyVideo?)

                    }
                })
            }

        partyViewModel.partyData.partyVideoLive.observe(viewLifecycleOwner) {
            startPlayYoutubeVideo(it)
        }
    }



    private fun playYoutubeVideo(video: PartyVideo) {
        video.progress = currentSecond
        video.state = PartyVideoState.Playing.name

        // The play message is sent only after the play request emits. The observer is tied to the
        // activity, not the view.
        partyViewModel.playPartyVideo(video).observe(requireActivity(), {
            partyViewModel.sendVideoMessage(video, "videoPlay")
        })
    }

    private fun pauseYoutubeVideo(video: PartyVideo) {
        video.progress = currentSecond
        video.state = PartyVideoState.Paused.name

        partyViewModel.pausePartyVideo(video).observe(requireActivity(), {

        })
        // Unlike play, seek and end, the pause message is sent at once without waiting for the
        // request.
        partyViewModel.sendVideoMessage(video, "videoPause")
    }

    private fun seekYoutubeVideo(video: PartyVideo, progress: Int) {
        // Progress is whole seconds here but stored as a float like currentSecond.
        video.progress = progress.toFloat()
        partyViewModel.seekPartyVideo(video).observe(requireActivity(), {
            partyViewModel.sendVideoMessage(video, "videoSeek")
        })
    }

    private fun endYoutubeVideo(video: PartyVideo) {
        partyViewModel.endPartyVideo(video).observe(requireActivity(), {
            partyViewModel.sendVideoMessage(video, "videoEnd")
        })
    }


}
