// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
// A local audio source; no microphone is opened.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    /** No microphone is open, so nothing is released. */
    public void dispose() {
    }
}
