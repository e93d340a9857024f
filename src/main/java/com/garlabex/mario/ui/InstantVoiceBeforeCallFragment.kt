/*
 * Runs the waiting screen of an instant voice match. On entry and after each match-again it takes
 * audio focus, shows the loading layout, arms a 47-second client timeout and plays background
 * music. A signalling listener on the shared MarioViewModel ends the wait. A matched profile
 * switches audio to call settings and replaces this fragment with InstantVoiceDuringCallFragment;
 * an error or the timeout shows the match-again layout instead. The match, failure and timeout
 * paths, and onDestroyView, all release music, timeout and focus together through
 * cancelBGMAndTimeTask.
 */
package com.garlabex.mario.ui

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlabex.chat.R
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.mario.remote.MatchProfile
import com.garlabex.mario.webrtc.SignallingClientListener
import com.garlabex.mario.webrtc.WebSocketError

class InstantVoiceBeforeCallFragment : BaseMarioFragment() {
    var mediaPlayer: MediaPlayer? = null

    lateinit var audioManager: AudioManager

    /**
     * Holds the listener of the focus request this fragment currently holds, so that it can be
     * abandoned later; null while no focus is held.
     */
    private var audioFocusCallback: AudioManager.OnAudioFocusChangeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_instant_voice_before_call, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val myTextColor = Color.parseColor("#FFFFFF")

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).titleView.setTextColor(myTextColor)

        requireView().findViewById<DrawableCenterTextView>(R.id.btn_match_again)
            .setOnClickListener {
                matchAgain()
            }


        marioViewModel.onSignallingClientListener = object : SignallingClientListener() {
            override fun onMatchProfile(response: MatchProfile) {
                super.onMatchProfile(response)
                onUserMatched()
            }

            override fun onError(error: WebSocketError?, exception: Throwable?) {
                super.onError(error, exception)
                Xlog.d("onError():" + "error = [" + error + "], " +
                        "exception = [" + exception + "]")

                // A gem shortage opens the gem pay wall and then shows match-again. An ineligible
                // user leaves this screen and publishes the moderation status. Any other error,
                // including a null one, only shows match-again.
                if (error?.status == "GemsNotEnough") {
                    Tracker.logEvent("instant_voice_call_cost_gem")
                    showGemPayWall(5, "instantVoiceCall", true)
                    matchFail("GemsNotEnough")
                } else if (error?.status == "IneligibleUser") {
                    marioViewModel.track("voiceCall_matchFailure",
                        "reason", "IneligibleUser")
                    popBackStack()
                    CommonRemote.moderationStatus.postValue("IneligibleProfile")
                    matchFail("IneligibleUser")
                } else {
                    matchFail("other")
                }
            }
        }

        startVoiceCallUIFlow()
    }

    /**
     * Starts a fresh match request id, tracks the click with the user's score and asks the view
     * model to match again. The UI flow restarts only from the view model's completion callback.
     */
    private fun matchAgain() {
        marioViewModel.initMatchRequestId()

        marioViewModel.track("voiceCall_matchAgainClick",
            "score", chatViewModel.me?.score)

        marioViewModel.startInstantVoiceMatch(chatActivity!!, 1, false) {
            startVoiceCallUIFlow()
        }
    }

    private fun startVoiceCallUIFlow() {
        requestAudioFocus()
        matchIng()
        startClientTimeOutTask()
        startPlayBGM()
    }

    /**
     * 回調處理裝置的audiofocus
     */
    private fun requestAudioFocus() {
        val callback = AudioManager.OnAudioFocusChangeListener { focusChange ->
            Xlog.d("OnAudioFocusChangeListener():" + focusChange)
        }
        // Focus is requested before the previous listener is abandoned, so repeated calls leave
        // only the newest listener stored.
        val result = audioManager.requestAudioFocus(callback,
            // Use the music stream.
            AudioManager.STREAM_MUSIC,
            // Request permanent focus.
            AudioManager.AUDIOFOCUS_GAIN)
        audioFocusCallback?.let { audioManager.abandonAudioFocus(it) }
        audioFocusCallback = callback
        Xlog.d("requestAudioFocus():" + result)
    }

    private fun startPlayBGM() {
        // create returns null when the resource can't be prepared; the null-safe start is then
        // skipped and no music plays.
        mediaPlayer = MediaPlayer.create(context, R.raw.bensound)
        mediaPlayer?.start()
    }

    private fun startClientTimeOutTask() {
        // 47秒 client端timeout逾時
        handler.removeCallbacks(timeUpRunnable)
        handler.postDelayed(timeUpRunnable, 47 * 1000L)
    }

    private fun onUserMatched() {
        Xlog.d("onUserMatched():")

        hideLoading()
        vibrate(this.requireActivity())

        // 切換audio manager到通話模式
        resetAudioManagerForVoiceCall()

        // Music, timeout and focus are released before this fragment is popped, so nothing from
        // the wait carries over into the call screen.
        cancelBGMAndTimeTask()

        // 跳到通話中fragment
        popBackStack()
        addFragment(R.id.container, InstantVoiceDuringCallFragment.newInstance(),
            animation = BaseFragment.ANIMATION_NULL)
    }

    fun vibrate(ctx: Context) {
        val v = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        //deprecated in API 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 100 ms one-shot at amplitude 10 on API 26 and newer; older devices use the
            // duration-only call.
            v.vibrate(VibrationEffect.createOneShot(100, 10))
        } else {
            v.vibrate(100)
        }
    }

    private fun resetAudioManagerForVoiceCall() {
        // Turning the speakerphone off and unmuting the microphone starts the call on the earpiece
        // with the mic live.
        audioManager.isSpeakerphoneOn = false
        audioManager.isMicrophoneMute = false
    }

    private fun matchIng() {
        requireView().findViewById<View>(R.id.layout_match_again).setVisibility(false)
        requireView().findViewById<ConstraintLayout>(R.id.layout_match_loading).setVisibility(View.VISIBLE)
    }

    private fun matchFail(reason: String) {
        hideLoading()
        Xlog.d("matchFail():" + reason)
        // 紀錄失敗次數
        // cancel背景音樂
        if (reason == "timeUp") {
            marioViewModel.track("voiceCall_matchNotFound")
        } else {
            marioViewModel.track("voiceCall_matchFailure",
                "reason", reason)
        }
        requireView().findViewById<View>(R.id.layout_match_again).setVisibility(true)
        requireView().findViewById<ConstraintLayout>(R.id.layout_match_loading).setVisibility(View.INVISIBLE)
        cancelBGMAndTimeTask()
    }

    override fun onBackPressed(): Boolean {
        // Unless the connection state is 1 or 2 (a null state counts as neither), pending activity
        // handler messages are cleared and the match is cancelled before the default back
        // handling.
        if (marioViewModel.rtcConnectionStateLive.value != 2
            && marioViewModel.rtcConnectionStateLive.value != 1) {
            chatActivity?.handler?.removeCallbacksAndMessages(null)
            marioViewModel.cancelMatch()
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        Xlog.d("onDestroyView():" +
                "marioViewModel.iceConnectionStateLive.value" + marioViewModel.rtcConnectionStateLive.value)
        cancelBGMAndTimeTask()
        // Detaching the listener stops later signalling callbacks from reaching this fragment once
        // its view is gone.
        marioViewModel.onSignallingClientListener = null
        super.onDestroyView()
    }

    // A single Runnable instance, so removeCallbacks can cancel the posted timeout
    private val timeUpRunnable = Runnable { matchFail("timeUp") }

    /**
     * Each step checks for null or removes by instance, so repeated calls do nothing extra.
     */
    private fun cancelBGMAndTimeTask() {
        releaseMediaPlayer()
        handler.removeCallbacks(timeUpRunnable)
        audioFocusCallback?.let { audioManager.abandonAudioFocus(it) }
        audioFocusCallback = null
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
