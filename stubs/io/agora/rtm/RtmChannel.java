// Stand-in for Agora RTM 1.x (io.agora.rtm), which is not served on Maven Central.
package io.agora.rtm;

import java.util.List;

public abstract class RtmChannel {
    public abstract void join(ResultCallback<Void> callback);

    public abstract void leave(ResultCallback<Void> callback);

    public abstract void release();

    public abstract String getId();

    public abstract void getMembers(ResultCallback<List<RtmChannelMember>> callback);

    public abstract void sendMessage(RtmMessage message, ResultCallback<Void> callback);
}
