/*
 * Gives every PeerConnection.Observer callback a default that only writes a debug log line. A
 * subclass can then override just the events it handles and still see the rest in the log.
 */
package com.garlabex.mario.webrtc

import com.garlabex.common.util.Xlog
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

open class PeerConnectionObserver : PeerConnection.Observer {
    override fun onDataChannel(p0: DataChannel?) {
        Xlog.d("onDataChannel():p0 = [${p0}]")
    }

    override fun onIceConnectionReceivingChange(p0: Boolean) {
        Xlog.d("onIceConnectionReceivingChange():p0 = [${p0}]")
    }

    override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
        Xlog.d("onIceConnectionChange():p0 = [${p0}]")
    }

    override fun onIceGatheringChange(p0: PeerConnection.IceGatheringState?) {
        Xlog.d("onIceGatheringChange():p0 = [${p0}]")
    }

    override fun onAddStream(p0: MediaStream?) {
        Xlog.d("onAddStream():p0 = [${p0}]")
    }

    override fun onSignalingChange(p0: PeerConnection.SignalingState?) {
        Xlog.d("onSignalingChange():p0 = [${p0}]")
    }

    override fun onIceCandidate(p0: IceCandidate?) {
        Xlog.d("onIceCandidate():p0 = [${p0}]")
    }

    override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {
        // Logging an array through a string template prints its type and identity, not the
        // candidates it holds.
        Xlog.d("onIceCandidatesRemoved():p0 = [${p0}]")
    }

    override fun onRemoveStream(p0: MediaStream?) {
        Xlog.d("onRemoveStream():p0 = [${p0}]")
    }

    override fun onRenegotiationNeeded() {
        Xlog.d("onRenegotiationNeeded():")
    }

    override fun onAddTrack(p0: RtpReceiver?, p1: Array<out MediaStream>?) {
        // p1 is logged the same way, as the array reference rather than its streams.
        Xlog.d("onAddTrack():p0 = [${p0}], p1 = [${p1}]")
    }
}
