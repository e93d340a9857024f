/*
 * Defines the operations of a WebSocket connection manager: connect, disconnect, status queries,
 * and sending text or binary messages.
 */
package com.garlabex.mario.webrtc.wsmanager;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);

    WebSocket getWebSocket();


}
