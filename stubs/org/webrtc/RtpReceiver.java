// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
package org.webrtc;

public class RtpReceiver {
    private final String trackId;

    RtpReceiver(String trackId) {
        this.trackId = trackId;
    }

    public String id() {
        return trackId;
    }
}
