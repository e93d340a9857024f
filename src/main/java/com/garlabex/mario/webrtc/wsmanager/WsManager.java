/*
 * OkHttp calls the listener on its own threads. The listener updates the status and socket there
 * and forwards each event through the main-thread handler, where reconnects also run. Status reads
 * and writes go through synchronized methods. startConnect clears the manual-close flag, and
 * stopConnect sets it, drops any pending reconnect and closes the socket.
 */
package com.garlabex.mario.webrtc.wsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garlabex.common.util.Xlog;
import com.garlabex.mario.webrtc.wsmanager.listener.WsStatusListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One OkHttp WebSocket to wsUrl. Reports its events to the WsStatusListener on the main thread and,
 * when needReconnect is set, reconnects after a failure with a growing delay until stopConnect().
 */
public class WsManager implements IWsManager {
    /**
     * Each consecutive reconnect attempt waits this much longer, up to RECONNECT_MAX_TIME.
     */
    private static final long RECONNECT_INTERVAL = 10 * 1000;
    private static final long RECONNECT_MAX_TIME = 120 * 1000;

    private final String wsUrl;
    private final boolean isNeedReconnect;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private int currentStatus = WsStatus.DISCONNECTED;
    /**
     * Set by stopConnect so that the close or failure that follows schedules no reconnect.
     */
    private boolean isManualClose = false;
    /**
     * Counts attempts since the last successful open and sets the back-off delay.
     */
    private int reconnectCount = 0;
    private WsStatusListener wsStatusListener;

    /**
     * Runs on the main thread. buildConnect ignores it if a connection was already started in the
     * meantime.
     */
    private final Runnable reconnectRunnable = () -> {
        if (wsStatusListener != null) wsStatusListener.onReconnect();
        buildConnect();
    };

    private final WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            webSocket = ws;
            setCurrentStatus(WsStatus.CONNECTED);
            // A successful open resets the back-off, so the next failure reconnects with no delay.
            reconnectCount = 0;
            post(() -> { if (wsStatusListener != null) wsStatusListener.onOpen(response); });
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            post(() -> { if (wsStatusListener != null) wsStatusListener.onMessage(text); });
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            post(() -> { if (wsStatusListener != null) wsStatusListener.onMessage(bytes); });
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // Answers the server's close with a normal close so the closing handshake completes
            // and onClosed follows.
            ws.close(WsStatus.CODE.NORMAL_CLOSE, WsStatus.TIP.NORMAL_CLOSE);
            post(() -> { if (wsStatusListener != null) wsStatusListener.onClosing(code, reason); });
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            setCurrentStatus(WsStatus.DISCONNECTED);
            // The status is changed here, before the posted callback runs. When reconnecting is
            // on, the listener therefore sees RECONNECT rather than DISCONNECTED.
            tryReconnect();
            post(() -> { if (wsStatusListener != null) wsStatusListener.onClosed(code, reason); });
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            Xlog.INSTANCE.d("WsManager onFailure():" + t);
            setCurrentStatus(WsStatus.DISCONNECTED);
            tryReconnect();
            post(() -> { if (wsStatusListener != null) wsStatusListener.onFailure(t, response); });
        }
    };

    private WsManager(Builder builder) {
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        // Without a client from the Builder, each manager creates its own OkHttpClient.
        client = builder.client != null ? builder.client : new OkHttpClient();
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public synchronized WebSocket getWebSocket() {
        return webSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return currentStatus == WsStatus.CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    public void startConnect() {
        isManualClose = false;
        buildConnect();
    }

    @Override
    public void stopConnect() {
        isManualClose = true;
        mainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
        WebSocket ws = getWebSocket();
        if (currentStatus != WsStatus.DISCONNECTED && ws != null) {
            // When close returns false because OkHttp is already closing or closed, cancel drops
            // the socket at once.
            if (!ws.close(WsStatus.CODE.NORMAL_CLOSE, WsStatus.TIP.NORMAL_CLOSE)) ws.cancel();
        }
        // Set right away, although onClosed may still arrive later. isManualClose keeps that
        // callback from reconnecting.
        setCurrentStatus(WsStatus.DISCONNECTED);
    }

    private synchronized void buildConnect() {
        // Stops a second socket from being opened while one is pending or open. RECONNECT and
        // DISCONNECTED both get through.
        if (currentStatus == WsStatus.CONNECTED || currentStatus == WsStatus.CONNECTING) return;
        setCurrentStatus(WsStatus.CONNECTING);
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), webSocketListener);
    }

    private void tryReconnect() {
        if (!isNeedReconnect || isManualClose) return;
        setCurrentStatus(WsStatus.RECONNECT);
        // The first attempt waits 0 s, then 10, 20 and so on. reconnectCount 3 gives min(30000,
        // 120000) = 30000 ms, and from count 12 onward the delay stays at 120000 ms.
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        reconnectCount++;
        mainHandler.postDelayed(reconnectRunnable, delay);
    }

    @Override
    public boolean sendMessage(String msg) {
        WebSocket ws = getWebSocket();
        // Sends nothing and returns false unless the status is CONNECTED. OkHttp's send also
        // returns false when its outgoing queue is full or the socket is closing.
        return isWsConnected() && ws != null && ws.send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        WebSocket ws = getWebSocket();
        return isWsConnected() && ws != null && ws.send(byteString);
    }

    /**
     * Reconnection is on unless needReconnect(false) is called. The client is optional.
     */
    public static final class Builder {
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient client;

        public Builder(Context context) {
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
