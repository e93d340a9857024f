// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
// Only named in PeerConnection.Observer; this stand-in opens no data channels.
package org.webrtc;

public class DataChannel {
    DataChannel() {
    }
}
