// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
// No media flows. The offer/answer state machine is kept: createOffer/createAnswer produce SDP text with
// this connection's ICE credentials, setLocalDescription gathers one candidate (host, or relay through
// the TURN server when only relays are allowed), and once both descriptions are set and a candidate
// of the remote side has been added, the ICE state goes CHECKING -> CONNECTED. Closing reports CLOSED,
// and a connected peer in this process then sees DISCONNECTED. Observer calls are posted on the main
// Looper, off the caller's stack as the native library delivers them.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(Collections.singletonList(url), username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final Map<String, PeerConnection> byUfrag = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RTCConfiguration config;
    private final Observer observer;
    private final String ufrag = token(4);
    private final String pwd = token(22);
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> pendingRemote = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final List<IceCandidate> localCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private String remoteUfrag;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private boolean gathered;
    private boolean closed;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.config = config;
        this.observer = observer;
        synchronized (byUfrag) {
            byUfrag.put(ufrag, this);
        }
    }

    private static String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private static String loopback() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    private static String attribute(String text, String prefix) {
        if (text == null) return null;
        for (String line : text.split("\r?\n")) {
            if (line.startsWith(prefix)) return line.substring(prefix.length()).trim();
        }
        return null;
    }

    private static String candidateUfrag(IceCandidate c) {
        String[] parts = c.sdp == null ? new String[0] : c.sdp.split(" ");
        for (int i = 0; i + 1 < parts.length; i++) if (parts[i].equals("ufrag")) return parts[i + 1];
        return null;
    }

    /**
     * Observer and SdpObserver calls run on the Android main thread in this stub, while the
     * library calls them on its signaling thread.
     */
    private void post(Runnable r) {
        handler.post(r);
    }

    private void setSignaling(SignalingState state) {
        if (signalingState == state) return;
        signalingState = state;
        post(() -> observer.onSignalingChange(state));
    }

    private void setIce(IceConnectionState state) {
        if (iceState == state) return;
        iceState = state;
        PeerConnectionFactory.log(Logging.Severity.LS_INFO, "ICE connection state: " + state);
        post(() -> observer.onIceConnectionChange(state));
    }

    /**
     * The SDP has no a=fingerprint line and holds one fixed Opus audio section. The library's
     * descriptions always carry a DTLS fingerprint and are built from its transceivers and codecs.
     */
    private String buildSdp(SessionDescription.Type type) {
        String ip = loopback();
        String direction = localStreams.isEmpty() ? "recvonly" : "sendrecv";
        return "v=0\r\n"
                + "o=- " + Math.abs(random.nextLong()) + " 2 IN IP4 " + ip + "\r\n"
                + "s=-\r\n"
                + "t=0 0\r\n"
                + "a=group:BUNDLE 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
                + "c=IN IP4 " + ip + "\r\n"
                + "a=ice-ufrag:" + ufrag + "\r\n"
                + "a=ice-pwd:" + pwd + "\r\n"
                + "a=setup:" + (type == SessionDescription.Type.OFFER ? "actpass" : "active") + "\r\n"
                + "a=mid:0\r\n"
                + "a=" + direction + "\r\n"
                + "a=rtpmap:111 opus/48000/2\r\n";
    }

    /**
     * The constraints are ignored here. The library reads them, for example to add receive-only
     * audio or video sections to an offer.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (closed) {
            post(() -> sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed."));
            return;
        }
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, buildSdp(SessionDescription.Type.OFFER));
        post(() -> sdpObserver.onCreateSuccess(offer));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (closed || signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            post(() -> sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription."));
            return;
        }
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, buildSdp(SessionDescription.Type.ANSWER));
        post(() -> sdpObserver.onCreateSuccess(answer));
    }

    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        String error = null;
        if (closed) error = "PeerConnection is closed.";
        else if (sdp == null || sdp.type == null || sdp.description == null) error = "SessionDescription is NULL.";
        else if (sdp.type == SessionDescription.Type.OFFER && signalingState != SignalingState.STABLE
                && signalingState != SignalingState.HAVE_LOCAL_OFFER) error = "Called in wrong state: " + signalingState;
        else if (sdp.type != SessionDescription.Type.OFFER && signalingState != SignalingState.HAVE_REMOTE_OFFER)
            error = "Called in wrong state: " + signalingState;
        if (error != null) {
            String e = "Failed to set local " + (sdp == null ? "" : sdp.type) + " sdp: " + error;
            post(() -> sdpObserver.onSetFailure(e));
            return;
        }
        localDescription = sdp;
        setSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        post(sdpObserver::onSetSuccess);
        gather();
        checkConnected();
    }

    /**
     * Only one candidate is made, on the loopback address with a random port from 50000 to 59999.
     * The library gathers candidates per network interface and asks STUN and TURN servers for
     * reflexive and relay ones.
     */
    private void gather() {
        if (gathered) return;
        gathered = true;
        post(() -> observer.onIceGatheringChange(IceGatheringState.GATHERING));
        IceCandidate candidate = null;
        String port = String.valueOf(50000 + random.nextInt(10000));
        // The TURN server is never contacted and its username and password go unused. The relay
        // address is just the text between "turn:" and the last colon of the last such URL, so a
        // URL ending in ":3478" gives the part before that port.
        if (config.iceTransportsType == IceTransportsType.RELAY) {
            String turnHost = null;
            for (IceServer server : config.iceServers) {
                for (String url : server.urls) {
                    if (url.startsWith("turn:")) {
                        String hostPort = url.substring(5);
                        int colon = hostPort.lastIndexOf(':');
                        turnHost = colon > 0 ? hostPort.substring(0, colon) : hostPort;
                    }
                }
            }
            if (turnHost != null) {
                candidate = new IceCandidate("0", 0, "candidate:2 1 udp 41885439 " + turnHost + " " + port
                        + " typ relay raddr " + loopback() + " rport 0 generation 0 ufrag " + ufrag + " network-id 1");
            }
        } else if (config.iceTransportsType != IceTransportsType.NONE) {
            // NOHOST also yields a host candidate here, unlike the library, which leaves host
            // candidates out for that setting.
            candidate = new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 " + loopback() + " " + port
                    + " typ host generation 0 ufrag " + ufrag + " network-id 1");
        }
        if (candidate != null) {
            localCandidates.add(candidate);
            IceCandidate c = candidate;
            post(() -> observer.onIceCandidate(c));
        }
        post(() -> observer.onIceGatheringChange(IceGatheringState.COMPLETE));
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        String error = null;
        if (closed) error = "PeerConnection is closed.";
        else if (sdp == null || sdp.type == null || sdp.description == null) error = "SessionDescription is NULL.";
        else if (sdp.type == SessionDescription.Type.OFFER && signalingState != SignalingState.STABLE
                && signalingState != SignalingState.HAVE_REMOTE_OFFER) error = "Called in wrong state: " + signalingState;
        else if (sdp.type != SessionDescription.Type.OFFER && signalingState != SignalingState.HAVE_LOCAL_OFFER)
            error = "Called in wrong state: " + signalingState;
        else if (attribute(sdp.description, "a=ice-ufrag:") == null) error = "Session error code: ERROR_CONTENT. Session error description: Failed to get ice ufrag.";
        if (error != null) {
            String e = "Failed to set remote " + (sdp == null ? "" : sdp.type) + " sdp: " + error;
            post(() -> sdpObserver.onSetFailure(e));
            return;
        }
        remoteDescription = sdp;
        remoteUfrag = attribute(sdp.description, "a=ice-ufrag:");
        setSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        if (sdp.description.contains("a=sendrecv") || sdp.description.contains("a=sendonly")) {
            MediaStream stream = new MediaStream(remoteUfrag);
            AudioTrack track = new AudioTrack(remoteUfrag + "a0");
            stream.addTrack(track);
            post(() -> observer.onAddTrack(new RtpReceiver(track.id()), new MediaStream[]{stream}));
            post(() -> observer.onAddStream(stream));
        }
        post(sdpObserver::onSetSuccess);
        List<IceCandidate> pending = new ArrayList<>(pendingRemote);
        pendingRemote.clear();
        for (IceCandidate c : pending) acceptRemote(c);
        checkConnected();
    }

    private void acceptRemote(IceCandidate c) {
        String from = candidateUfrag(c);
        if (from == null || from.equals(remoteUfrag)) remoteCandidates.add(c);
    }

    /**
     * Candidates that arrive before the remote description are queued here and replayed by
     * setRemoteDescription. The library refuses them until a remote description is set.
     */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (closed || candidate == null || candidate.sdp == null) return false;
        if (ufrag.equals(candidateUfrag(candidate))) return false; // one of this connection's own candidates
        if (remoteDescription == null) {
            pendingRemote.add(candidate);
            return true;
        }
        acceptRemote(candidate);
        checkConnected();
        return true;
    }

    /**
     * No connectivity check is run here. Both descriptions plus one accepted remote candidate move
     * the state straight to CONNECTED, and FAILED is never reached. The library connects only
     * after a candidate pair answers its checks.
     */
    private void checkConnected() {
        if (closed || iceState != IceConnectionState.NEW) return;
        if (localDescription == null || remoteDescription == null || remoteCandidates.isEmpty()) return;
        setIce(IceConnectionState.CHECKING);
        setIce(IceConnectionState.CONNECTED);
    }

    public boolean addStream(MediaStream stream) {
        if (closed || stream == null || localStreams.contains(stream)) return false;
        localStreams.add(stream);
        post(observer::onRenegotiationNeeded);
        return true;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceState;
    }

    /**
     * Only candidate entries are reported here, unlike the library, whose report also holds
     * transport, candidate-pair and RTP stream stats.
     */
    public synchronized void getStats(RTCStatsCollectorCallback callback) {
        Map<String, RTCStats> stats = new LinkedHashMap<>();
        List<IceCandidate> all = new ArrayList<>(localCandidates);
        all.addAll(remoteCandidates);
        for (IceCandidate c : all) {
            boolean remote = !localCandidates.contains(c);
            String[] p = c.sdp.split(" ");
            Map<String, Object> members = new LinkedHashMap<>();
            members.put("isRemote", remote);
            members.put("protocol", p.length > 2 ? p[2] : "udp");
            members.put("address", p.length > 4 ? p[4] : "");
            members.put("candidateType", p.length > 7 ? p[7] : "host");
            String id = (remote ? "RTCIceCandidate_remote_" : "RTCIceCandidate_local_") + stats.size();
            stats.put(id, new RTCStats(id, remote ? "remote-candidate" : "local-candidate", members));
        }
        RTCStatsReport report = new RTCStatsReport(stats);
        post(() -> callback.onStatsDelivered(report));
    }

    public void close() {
        PeerConnection peer;
        synchronized (this) {
            if (closed) return;
            setIce(IceConnectionState.CLOSED);
            setSignaling(SignalingState.CLOSED);
            closed = true;
        }
        synchronized (byUfrag) {
            byUfrag.remove(ufrag);
            peer = remoteUfrag == null ? null : byUfrag.get(remoteUfrag);
        }
        if (peer != null) peer.remoteClosed(ufrag);
    }

    /**
     * The library has no such direct signal from the other side. It reports DISCONNECTED only
     * after its checks to the remote side stop getting answers.
     */
    private synchronized void remoteClosed(String fromUfrag) {
        if (closed || !fromUfrag.equals(remoteUfrag)) return;
        if (iceState == IceConnectionState.CONNECTED || iceState == IceConnectionState.COMPLETED) {
            setIce(IceConnectionState.DISCONNECTED);
        }
    }

    /** Closes the connection; nothing else is held here. */
    public void dispose() {
        close();
    }
}
