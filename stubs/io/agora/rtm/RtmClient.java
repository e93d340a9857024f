// Stand-in for Agora RTM 1.x (io.agora.rtm), which is not served on Maven Central.
// In-process: every client created in this process shares one registry (RtmHub), so peer and channel
// messages and channel attributes reach the other logged-in users of this process.
package io.agora.rtm;

import android.content.Context;

import java.util.List;

public abstract class RtmClient {
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (listener == null) {
            throw new IllegalArgumentException("RtmClientListener must not be null");
        }
        return new RtmHub.Client(listener);
    }

    public abstract void login(String token, String userId, ResultCallback<Void> callback);

    public abstract void logout(ResultCallback<Void> callback);

    public abstract RtmChannel createChannel(String channelId, RtmChannelListener listener);

    public abstract void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback);

    public abstract void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback);

    public abstract void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback);

    public abstract void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> attributes,
                                                      ChannelAttributeOptions options, ResultCallback<Void> callback);

    public abstract void deleteChannelAttributesByKeys(String channelId, List<String> keys,
                                                       ChannelAttributeOptions options, ResultCallback<Void> callback);

    public abstract RtmMessage createMessage(String text);

    public abstract void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
                                           ResultCallback<Void> callback);
}
