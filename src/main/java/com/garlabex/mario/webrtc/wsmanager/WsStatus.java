/*
 * Plain int constants rather than an enum, so states compare with ==. Each close code in CODE has
 * a reason text under the same field name in TIP.
 */
package com.garlabex.mario.webrtc.wsmanager;

/** Connection states of a WsManager, and the close codes it uses. */
public class WsStatus {
    public static final int CONNECTED = 1;
    public static final int CONNECTING = 0;
    public static final int RECONNECT = 2;
    public static final int DISCONNECTED = -1;

    /**
     * CODE.X and TIP.X are meant to be passed together when closing, so a close code and its
     * reason text stay matched.
     */
    public static class CODE {
        public static final int NORMAL_CLOSE = 1000;
        public static final int ABNORMAL_CLOSE = 1001;
    }

    public static class TIP {
        public static final String NORMAL_CLOSE = "normal close";
        public static final String ABNORMAL_CLOSE = "abnormal close";
    }
}
