// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
