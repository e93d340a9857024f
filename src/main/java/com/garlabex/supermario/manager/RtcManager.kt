/*
 * Wraps one RtcEngine for a voice channel and forwards each call to it, with most methods
 * returning -1 when no engine exists. The constructor's init block calls init(), which creates and
 * configures the engine once. The anonymous event handler turns engine callbacks into
 * RtcEventListener calls. It keeps the local uid in mUserId from the join callback, so later role
 * and volume events can name the local user. A listener must be set before events arrive, or they
 * are only logged.
 */
package com.garlabex.supermario.manager

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.garlabex.common.Constants
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.audio.AudioRecordingConfiguration
import java.io.File

class RtcManager(private var mContext: Context) {
    /**
     * The m rtc engine.
     */
    private var mRtcEngine: RtcEngine? = null
    /**
     * Checked on every callback; while null, events are only logged and never forwarded.
     */
    private var mListener: RtcEventListener? = null
    /**
     * Set by onJoinChannelSuccess, so it stays 0 until a join succeeds, and role or volume events
     * before that report uid 0.
     */
    private var mUserId = 0
    private val TAG = "RtcManager"

    /**
     * set event listener
     *
     * @param listener
     */
    fun setListener(listener: RtcEventListener?) {
        mListener = listener
    }

    /**
     * Rtc初始化
     */
    fun init() {
        // Creates the engine only once, but calling init() again still reapplies the profile
        // settings below.
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(mContext, Constants.AGORA_APPID, mEventHandler)
            } catch (e: Exception) {
                // A failed creation is only printed: mRtcEngine stays null, and most methods then
                // return -1, 0 or do nothing.
                e.printStackTrace()
            }
        }
        if (mRtcEngine != null) {
            // live broadcasting profile
            mRtcEngine!!.setChannelProfile(1)
            // default audio profile and scenario
            mRtcEngine!!.setAudioProfile(0, 0)
            // Requests volume reports every 500 ms with smoothing factor 3 and no local voice
            // activity detection; these reports drive onAudioVolumeIndication below.
            mRtcEngine!!.enableAudioVolumeIndication(500, 3, false)
        }
    }

    /**
     * join channel
     *
     * @param channelId
     * @param userId
     * @return
     */
    fun joinChannel(channelId: String, userId: Int, rtcToken: String): Int {
        Log.d(TAG, "joinChannel() called with: channelId = [$channelId], userId = [$userId]")
        // Unlike the other methods this has no null check, so it throws if engine creation failed;
        // otherwise it returns the engine's result code.
        return mRtcEngine!!.joinChannel(rtcToken, channelId, null, userId)
    }

    /**
     * desc: set client role
     *
     * @param role
     * @return
     */
    fun setClientRole(role: Int): Int {
        // Returns -1 without an engine; otherwise the engine's code, and a role change later
        // arrives through onClientRoleChanged.
        return if (mRtcEngine == null) -1 else mRtcEngine!!.setClientRole(role)
    }

    /**
     * mute local audio stream
     *
     * @param isMute
     */
    fun muteLocalAudioStream(isMute: Boolean) {
        if (mRtcEngine != null) {
            mRtcEngine!!.muteLocalAudioStream(isMute)
        }
    }

    /**
     * leave channel
     */
    fun leaveChannel() {
        // Without an engine the leave is skipped and setClientRole(2) just returns -1; with one,
        // the role reset means the next join starts as audience.
        if (mRtcEngine != null) {
            mRtcEngine!!.leaveChannel()
        }
        // back to audience role
        setClientRole(2)
    }

    /**
     * startAudioMixing
     *
     * @param filePath
     * @param mixVolume
     * @return
     */
    fun startAudioMixing(filePath: String, mixVolume: Int): Int {
        Xlog.d("startAudioMixing():filePath = [$filePath], mixVolume = [$mixVolume]")
        // Arguments mean no loopback-only playback, mixing with rather than replacing the
        // microphone, and a single play cycle.
        val result = (if (mRtcEngine == null)
            null
        else
            mRtcEngine!!.startAudioMixing(filePath, false, false, 1))
        Xlog.d("startAudioMixing():$result")
        // Runs even when the start failed or no engine exists, and its result is discarded.
        adjustAudioMixingVolume(mixVolume)
        // A missing engine maps to -1; otherwise the engine's own code is returned.
        return result ?: -1
    }

    /**
     * get startAudioMixing position
     *
     * @return
     */
    val audioMixingPosition: Int
        get() = if (mRtcEngine == null) 0 else mRtcEngine!!.audioMixingCurrentPosition

    /**
     * adjustRecordingSignalVolume
     *
     * @param recordingSignalVolume
     * @return
     */
    fun adjustRecordingSignalVolume(recordingSignalVolume: Int): Int {
        Xlog.d("adjustRecordingSignalVolume():recordingSignalVolume = [$recordingSignalVolume]")
        return (if (mRtcEngine == null) -1
        else mRtcEngine!!.adjustRecordingSignalVolume(recordingSignalVolume))
    }

    /**
     * adjustAudioMixingVolume
     *
     * @param mixVolume
     * @return
     */
    fun adjustAudioMixingVolume(mixVolume: Int): Int {
        Xlog.d("adjustAudioMixingVolume():mixVolume = [$mixVolume]")
        return (if (mRtcEngine == null) -1
        else mRtcEngine!!.adjustAudioMixingVolume(mixVolume))
    }

    /**
     * pause audio mixing
     */
    fun pauseAudioMixing(): Int {
        return if (mRtcEngine == null) -1 else mRtcEngine!!.pauseAudioMixing()
    }

    /**
     * resume audio mixing
     */
    fun resumeAudioMixing(): Int {
        return if (mRtcEngine == null) -1 else mRtcEngine!!.resumeAudioMixing()
    }

    /**
     * stop Audio Mixing
     */
    fun stopAudioMixing(): Int {
        return if (mRtcEngine == null) -1 else mRtcEngine!!.stopAudioMixing()
    }

    /**
     * desc: start audio record
     *
     * @param context
     * @return
     */
    fun startAudioRecording(context: Context): Int {
        var result = 0
        // Uses one fixed file in the cache directory, so each new recording overwrites the
        // previous one.
        val recordFilePath = File(context.cacheDir.absolutePath + "/aLmkRecordAudio.aac").absolutePath
        result = if (mRtcEngine == null) {
            -1
        } else {
            val configuration = AudioRecordingConfiguration()
            configuration.filePath = recordFilePath
            // Returns the engine's result code, which is also logged below.
            mRtcEngine!!.startAudioRecording(configuration)
        }
        Xlog.d("startAudioRecording():result = [$result]")
        return result
    }

    /**
     * desc: stop audio record
     *
     * @return stopAudioRecording result
     */
    fun stopAudioRecording(): Int {
        var result = 0
        // The 0 set above is always overwritten: -1 without an engine, otherwise the engine's
        // code.
        result = if (mRtcEngine == null) -1 else mRtcEngine!!.stopAudioRecording()
        Xlog.d("stopAudioRecording():result = [$result]")
        return result
    }

    /**
     * 用户加入自己的频道-监听频道并对其产生的事件进行回调
     */
    val mEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        /**
         * 用户加入频道回调
         */
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Xlog.d("onJoinChannelSuccess():channel = [$channel], uid = [$uid], elapsed = [$elapsed]")
            // Stores the local uid so later callbacks that refer to the local user can report it.
            mUserId = uid
            if (mListener != null) {
                mListener!!.onJoinChannelSuccess(channel)
            }
        }

        /**
         * 用户角色转变回调
         *
         * @param oldRole
         * @param newRole
         */
        override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
            super.onClientRoleChanged(oldRole, newRole)
            Xlog.d("onClientRoleChanged():oldRole = [$oldRole], newRole = [$newRole]")
            // Any other role value is ignored; both cases report mUserId, so a role change before
            // a join reports uid 0.
            when (newRole) {
                // audience
                2 -> if (mListener != null) {
                    mListener!!.onUserOnMicStateChanged(mUserId, false)
                }
                // broadcaster
                1 -> if (mListener != null) {
                    mListener!!.onUserOnMicStateChanged(mUserId, true)
                }
            }
        }

        /**
         * 有用户加入自己所在的频道
         */
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Xlog.d("onUserJoined():uid = [$uid], elapsed = [$elapsed]")
            if (mListener != null) {
                // A remote user joining is reported as that user going on mic; onUserOffline below
                // is the counterpart and reports off mic.
                mListener!!.onUserOnMicStateChanged(uid, true)
            }
        }

        /**
         * 有用户从自己所在的频道离开
         */
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            Xlog.d("onUserOffline():uid = [$uid], reason = [$reason]")
            if (mListener != null) {
                mListener!!.onUserOnMicStateChanged(uid, false)
            }
        }

        /**
         * startAudioMixing 变化监听器
         */
        override fun onAudioMixingStateChanged(state: Int, error: Int) {
            super.onAudioMixingStateChanged(state, error)
            Xlog.d("onAudioMixingStateChanged():state = [$state], error = [$error]")
            if (mListener != null) {
                mListener!!.onAudioMixingStateChanged(state, error)
            }
            // Logs an analytics event for every mixing state change, whether or not a listener is
            // set.
            val bundle = Bundle()
            bundle.putInt("state", state)
            bundle.putInt("error", error)
            Tracker.logEvent("onAudioMixingStateChanged", bundle)
        }

        /**
         * 远程用户状态区分出mic off 和mic on
         */
        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            Xlog.d("onRemoteAudioStateChanged():uid = [$uid], state = [$state], reason = [$reason], elapsed = [$elapsed]")
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            // state 0: stopped, 2: decoding; reason 5: muted, 6: unmuted, 7: offline
            if (state == 0 && reason == 5) {
                if (mListener != null) {
                    mListener!!.onUserMuteAudio(uid, true)
                }
            } else if (state == 2 && reason == 6) {
                if (mListener != null) {
                    mListener!!.onUserMuteAudio(uid, false)
                }
            } else if (state == 0 && reason == 7) {
                if (mListener != null) {
                    mListener!!.onUserAudioOffline(uid)
                }
            }
        }

        /**
         * active speaker
         *
         * @param speakers
         * @param totalVolume
         */
        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>, totalVolume: Int) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            for (info in speakers) {
                val audioVolume = info.volume
                // Only volumes of 50 and above are forwarded, so a speaker at 49 is skipped and
                // one at 50 is reported.
                if (info.volume >= 50) { //active speaker volume
                    // uid 0 stands for the local user
                    val speakerUid = if (info.uid == 0) mUserId else info.uid
                    if (mListener != null) {
                        mListener!!.onAudioVolumeIndication(speakerUid, info.volume)
                    }
                }
            }
        }

        /**
         * 连接状态回调
         *
         * @param state
         * @param reason
         */
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            Xlog.d("onConnectionStateChanged():state = [$state], reason = [$reason]")
            // state 1: disconnected, 5: failed; reason 3: banned by server
            if ((state == 5 || state == 1) && reason == 3) {
                if (mListener != null) {
                    mListener!!.onUserDisconnectedByServer()
                }
            } else if (state == 5) {
                // Leaving here also calls setClientRole(2), so the local user is set back to
                // audience.
                leaveChannel()
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so mEventHandler is already
     * built when init() passes it to RtcEngine.create.
     */
    init {
        init()
    }
}
