// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
