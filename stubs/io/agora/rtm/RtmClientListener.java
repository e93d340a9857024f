// Stand-in for Agora RTM 1.x (io.agora.rtm), which is not served on Maven Central.
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);

    void onTokenExpired();

    void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId);

    void onMessageReceived(RtmMessage message, String peerId);

    void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId);
}
