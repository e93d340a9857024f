// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
package org.webrtc;

public class AudioTrack {
    private final String id;

    AudioTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
