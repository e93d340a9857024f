// Stand-in for Agora RTM 1.x (io.agora.rtm), which is not served on Maven Central.
// The in-process "server": logged-in clients, joined channels and channel attributes. All callbacks
// and listener events are posted on the main Looper, as the SDK delivers them off the caller's stack.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RtmHub {
    // Error codes (as the SDK numbers them) used below.
    static final int ERR_FAILURE = 1;
    static final int ERR_INVALID_ARGUMENT = 3;
    static final int ERR_PEER_UNREACHABLE = 3;
    static final int ERR_ALREADY_JOINED = 6;
    static final int ERR_ALREADY_LOGGED_IN = 8;
    static final int ERR_NOT_LOGGED_IN = 102;
    // Connection states and reasons.
    static final int STATE_DISCONNECTED = 1, STATE_CONNECTED = 3, STATE_ABORTED = 5;
    static final int REASON_LOGIN_SUCCESS = 2, REASON_LOGOUT = 6, REASON_REMOTE_LOGIN = 8;

    private static final Object LOCK = new Object();
    private static final Map<String, Client> clients = new HashMap<>();
    private static final Map<String, List<Channel>> channels = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, RtmChannelAttribute>> channelAttributes = new HashMap<>();
    private static Handler handler;

    private RtmHub() {
    }

    /**
     * Callbacks and listener events run on the Android main thread in this stub, while the SDK
     * calls them on a thread of its own.
     */
    static void post(Runnable r) {
        synchronized (LOCK) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    static <T> void ok(final ResultCallback<T> cb, final T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static void fail(final ResultCallback<?> cb, int code, String description) {
        if (cb != null) {
            final ErrorInfo info = new ErrorInfo(code, description);
            post(() -> cb.onFailure(info));
        }
    }

    /** Sends the channel's whole attribute list to every member that has joined it. */
    private static void notifyAttributes(String channelId) {
        List<RtmChannelAttribute> all = new ArrayList<>(attributesOf(channelId).values());
        for (Channel c : membersOf(channelId)) {
            final RtmChannelListener l = c.listener;
            final List<RtmChannelAttribute> copy = new ArrayList<>(all);
            if (l != null) post(() -> l.onAttributesUpdated(copy));
        }
    }

    private static List<Channel> membersOf(String channelId) {
        List<Channel> list = channels.get(channelId);
        if (list == null) {
            list = new ArrayList<>();
            channels.put(channelId, list);
        }
        return list;
    }

    private static LinkedHashMap<String, RtmChannelAttribute> attributesOf(String channelId) {
        LinkedHashMap<String, RtmChannelAttribute> map = channelAttributes.get(channelId);
        if (map == null) {
            map = new LinkedHashMap<>();
            channelAttributes.put(channelId, map);
        }
        return map;
    }

    static final class Client extends RtmClient {
        private final RtmClientListener listener;
        private final List<Channel> myChannels = new ArrayList<>();
        private final List<RtmAttribute> userAttributes = new ArrayList<>();
        private String userId;

        Client(RtmClientListener listener) {
            this.listener = listener;
        }

        private boolean loggedIn() {
            return userId != null && clients.get(userId) == this;
        }

        @Override
        public void login(String token, String userId, ResultCallback<Void> callback) {
            // The token is never checked in this stub, while the SDK rejects an invalid or expired
            // token when the project uses tokens.
            synchronized (LOCK) {
                if (userId == null || userId.trim().isEmpty()) {
                    fail(callback, ERR_INVALID_ARGUMENT, "invalid user id");
                    return;
                }
                if (loggedIn()) {
                    fail(callback, ERR_ALREADY_LOGGED_IN, "already logged in");
                    return;
                }
                final Client previous = clients.get(userId);
                if (previous != null) {
                    // The same user logging in elsewhere drops the earlier session.
                    previous.dropSession();
                    post(() -> previous.listener.onConnectionStateChanged(STATE_ABORTED, REASON_REMOTE_LOGIN));
                }
                this.userId = userId;
                clients.put(userId, this);
                post(() -> listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS));
                ok(callback, null);
            }
        }

        private void dropSession() {
            for (Channel c : new ArrayList<>(myChannels)) c.leaveLocked();
            userAttributes.clear();
            if (userId != null && clients.get(userId) == this) clients.remove(userId);
            userId = null;
        }

        @Override
        public void logout(ResultCallback<Void> callback) {
            synchronized (LOCK) {
                if (!loggedIn()) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                dropSession();
                post(() -> listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT));
                ok(callback, null);
            }
        }

        @Override
        public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
            // Only a null or empty ID gives null here, so several channels with one ID can
            // coexist. The SDK also returns null when a channel with that ID was already created
            // on this client, or when too many channels exist.
            if (channelId == null || channelId.isEmpty()) return null;
            return new Channel(this, channelId, listener);
        }

        @Override
        public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
            synchronized (LOCK) {
                if (!loggedIn()) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                ok(callback, new ArrayList<>(attributesOf(channelId).values()));
            }
        }

        @Override
        public void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback) {
            synchronized (LOCK) {
                if (!loggedIn()) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                Client other = clients.get(userId);
                if (other == null) {
                    fail(callback, ERR_FAILURE, "user " + userId + " is offline");
                    return;
                }
                ok(callback, new ArrayList<>(other.userAttributes));
            }
        }

        @Override
        public void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
            synchronized (LOCK) {
                if (!loggedIn()) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                userAttributes.clear();
                if (attributes != null) userAttributes.addAll(attributes);
                ok(callback, null);
            }
        }

        @Override
        public void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> attributes,
                                                 ChannelAttributeOptions options, ResultCallback<Void> callback) {
            synchronized (LOCK) {
                if (!loggedIn()) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                LinkedHashMap<String, RtmChannelAttribute> map = attributesOf(channelId);
                if (attributes != null) {
                    // No limit on the number or size of channel attributes is checked here, unlike
                    // the SDK, which rejects attributes beyond its limits.
                    for (RtmChannelAttribute a : attributes) map.put(a.getKey(), a);
                }
                if (options != null && options.getEnableNotificationToChannelMembers()) notifyAttributes(channelId);
                ok(callback, null);
            }
        }

        @Override
        public void deleteChannelAttributesByKeys(String channelId, List<String> keys,
                                                  ChannelAttributeOptions options, ResultCallback<Void> callback) {
            synchronized (LOCK) {
                if (!loggedIn()) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                LinkedHashMap<String, RtmChannelAttribute> map = attributesOf(channelId);
                if (keys != null) {
                    for (String k : keys) map.remove(k);
                }
                if (options != null && options.getEnableNotificationToChannelMembers()) notifyAttributes(channelId);
                ok(callback, null);
            }
        }

        @Override
        public RtmMessage createMessage(String text) {
            return new RtmMessage(text);
        }

        @Override
        public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
                                      ResultCallback<Void> callback) {
            synchronized (LOCK) {
                if (!loggedIn()) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                if (message == null) {
                    fail(callback, ERR_INVALID_ARGUMENT, "invalid message");
                    return;
                }
                Client peer = clients.get(peerId);
                if (peer == null) {
                    fail(callback, ERR_PEER_UNREACHABLE, "peer " + peerId + " is unreachable");
                    return;
                }
                final RtmClientListener l = peer.listener;
                final String from = userId;
                post(() -> l.onMessageReceived(message, from));
                ok(callback, null);
            }
        }
    }

    static final class Channel extends RtmChannel {
        private final Client client;
        private final String id;
        final RtmChannelListener listener;
        private boolean joined;

        Channel(Client client, String id, RtmChannelListener listener) {
            this.client = client;
            this.id = id;
            this.listener = listener;
        }

        private RtmChannelMember me() {
            return new RtmChannelMember(client.userId, id);
        }

        private void countChanged() {
            final int count = membersOf(id).size();
            for (Channel c : membersOf(id)) {
                final RtmChannelListener l = c.listener;
                if (l != null) post(() -> l.onMemberCountUpdated(count));
            }
        }

        @Override
        public void join(ResultCallback<Void> callback) {
            synchronized (LOCK) {
                if (!client.loggedIn()) {
                    fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                if (joined) {
                    fail(callback, ERR_ALREADY_JOINED, "already joined " + id);
                    return;
                }
                final RtmChannelMember member = me();
                for (Channel c : membersOf(id)) {
                    final RtmChannelListener l = c.listener;
                    if (l != null) post(() -> l.onMemberJoined(member));
                }
                joined = true;
                membersOf(id).add(this);
                client.myChannels.add(this);
                ok(callback, null);
                countChanged();
            }
        }

        void leaveLocked() {
            if (!joined) return;
            joined = false;
            membersOf(id).remove(this);
            client.myChannels.remove(this);
            final RtmChannelMember member = me();
            for (Channel c : membersOf(id)) {
                final RtmChannelListener l = c.listener;
                if (l != null) post(() -> l.onMemberLeft(member));
            }
            countChanged();
        }

        @Override
        public void leave(ResultCallback<Void> callback) {
            synchronized (LOCK) {
                if (!joined) {
                    fail(callback, ERR_FAILURE, "not in channel " + id);
                    return;
                }
                leaveLocked();
                ok(callback, null);
            }
        }

        @Override
        public void release() {
            synchronized (LOCK) {
                leaveLocked();
            }
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
            synchronized (LOCK) {
                if (!joined) {
                    fail(callback, ERR_FAILURE, "not in channel " + id);
                    return;
                }
                List<RtmChannelMember> list = new ArrayList<>();
                for (Channel c : membersOf(id)) list.add(c.me());
                ok(callback, list);
            }
        }

        @Override
        public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
            synchronized (LOCK) {
                if (!joined) {
                    fail(callback, ERR_FAILURE, "not in channel " + id);
                    return;
                }
                if (message == null) {
                    fail(callback, ERR_INVALID_ARGUMENT, "invalid message");
                    return;
                }
                final RtmChannelMember from = me();
                for (Channel c : membersOf(id)) {
                    final RtmChannelListener l = c.listener;
                    if (c != this && l != null) post(() -> l.onMessageReceived(message, from));
                }
                ok(callback, null);
            }
        }
    }
}
