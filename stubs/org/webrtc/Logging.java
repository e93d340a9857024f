// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }
}
