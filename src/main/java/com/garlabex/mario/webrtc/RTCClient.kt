/*
 * Wraps one audio-only WebRTC peer connection. The constructor initializes the WebRTC library, and
 * the factory and connection are built lazily on first use from the given STUN and TURN servers.
 * Callers add the local audio track, create an offer or answer, pass in the remote description and
 * ICE candidates, and finally call close. Close tears down the connection, the audio source and
 * the factory on the main thread.
 */
package com.garlabex.mario.webrtc

import android.content.Context
import com.garlabex.common.util.Xlog
import com.garlabex.mario.remote.TurnServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.webrtc.AudioSource
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class RTCClient(
    context: Context,
    observer: PeerConnection.Observer,
    turnServer: TurnServer,
    stunServer: TurnServer
) {
    companion object {
        private const val LOCAL_STREAM_ID = "local_track"
    }

    /**
     * Reassignable, but only read when peerConnection is first built, so later changes don't reach
     * an existing connection.
     */
    var turnServer: TurnServer = turnServer
    var stunServer: TurnServer = stunServer

    /**
     * Asks to receive audio; the same object is passed to offers, answers and the audio source.
     */
    private val constraints: MediaConstraints = MediaConstraints().apply {
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
    }

    /**
     * Runs at construction, before the lazy factory below can be built, since building it needs
     * the library initialized first.
     */
    init {
        initPeerConnectionFactory(context)
    }

    fun getConstraints(): MediaConstraints {
        return constraints
    }

    private val peerConnectionFactory by lazy { buildPeerConnectionFactory() }
    private var audioSource: AudioSource? = null
    /**
     * Built on first access, which also builds the factory. It is nullable because
     * createPeerConnection may return null, and every caller then skips its work.
     */
    val peerConnection: PeerConnection? by lazy { buildPeerConnection(observer) }

    /**
     * init PeerConnectionFactory
     */
    private fun initPeerConnectionFactory(context: Context) {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory
                .InitializationOptions
                .builder(context)
                .setEnableInternalTracer(true)
                .setInjectableLogger({ p0, p1, p2 -> }, Logging.Severity.LS_VERBOSE)
                .createInitializationOptions()
        )
    }

    /**
     * create PeerConnectionFactory
     */
    private fun buildPeerConnectionFactory(): PeerConnectionFactory {
        val factory = PeerConnectionFactory.builder()
            .createPeerConnectionFactory()
        return factory
    }

    private fun buildPeerConnection(observer: PeerConnection.Observer): PeerConnection? {
        // Two servers: STUN without credentials, then TURN with username and password; for
        // example, host h and port 3478 become "turn:h:3478".
        val iceServers: List<PeerConnection.IceServer> = listOf(
            PeerConnection.IceServer.builder(
                "stun:${stunServer.host}:${stunServer.port}"
            ).createIceServer(),
            PeerConnection.IceServer.builder("turn:${turnServer.host}:${turnServer.port}")
                .setUsername(turnServer.username)
                .setPassword(turnServer.password)
                .createIceServer()
        )
        val configuration = PeerConnection.RTCConfiguration(iceServers)
        // RELAY limits ICE to candidates relayed through the TURN server; ALL also allows direct
        // and STUN-derived candidates.
        if (turnServer.forceTurn) {
            configuration.iceTransportsType = PeerConnection.IceTransportsType.RELAY
        } else {
            configuration.iceTransportsType = PeerConnection.IceTransportsType.ALL
        }
        return peerConnectionFactory.createPeerConnection(configuration, observer)
    }

    /**
     * create AudioTrack
     */
    fun addLocalAudioTrack() {
        val localDownStream = peerConnectionFactory.createLocalMediaStream(LOCAL_STREAM_ID)

        // Kept in a field so close can dispose it.
        val audioSource = peerConnectionFactory.createAudioSource(constraints)
        this.audioSource = audioSource
        val localAudioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource)
        localDownStream.addTrack(localAudioTrack)

        // If no connection could be built, the stream is created but never attached.
        peerConnection?.addStream(localDownStream)
    }

    private fun offer(peerConnection: PeerConnection, sdpObserver: SdpObserver) {
        // Delegation forwards every callback to sdpObserver unchanged except onCreateSuccess,
        // which first applies the new description locally.
        peerConnection.createOffer(object : SdpObserver by sdpObserver {
            override fun onCreateSuccess(desc: SessionDescription?) {
                peerConnection.setLocalDescription(AppSdpObserver(), desc)
                sdpObserver.onCreateSuccess(desc)
            }
        }, constraints)
    }

    private fun answer(peerConnection: PeerConnection, sdpObserver: SdpObserver) {
        peerConnection.createAnswer(object : SdpObserver by sdpObserver {
            override fun onCreateSuccess(desc: SessionDescription?) {
                peerConnection.setLocalDescription(AppSdpObserver(), desc)
                sdpObserver.onCreateSuccess(desc)
            }
        }, constraints)
    }

    /**
     * Evaluates to null without calling sdpObserver when there is no connection.
     */
    fun offer(sdpObserver: SdpObserver) = peerConnection?.let { offer(it, sdpObserver) }

    fun answer(sdpObserver: SdpObserver) = peerConnection?.let { answer(it, sdpObserver) }

    fun onRemoteSessionReceived(sessionDescription: SessionDescription) {
        peerConnection?.setRemoteDescription(AppSdpObserver(), sessionDescription)
    }

    fun addIceCandidate(iceCandidate: IceCandidate?) {
        peerConnection?.addIceCandidate(iceCandidate)
    }

    fun close() {
        Xlog.d("close():${peerConnection?.iceConnectionState()}")
        // Runs asynchronously on the main thread, so close returns before teardown. The connection
        // is closed before it is disposed, and the factory that made it is disposed last.
        GlobalScope.launch() {
            withContext(Dispatchers.Main) {
                peerConnection?.close()
                peerConnection?.dispose()
                audioSource?.dispose()
                audioSource = null
                peerConnectionFactory.dispose()
            }
        }
    }

}
