// Stand-in for Agora RTC 3.x's RtcEngine (io.agora.rtc). The served io.agora.rtc:full-sdk 3.4.0 cannot
// run on a JVM: RtcEngine.create loads Android-only native libraries and fails with an Error that
// RtcManager does not catch. This engine carries no audio; it keeps the channel state in-process, so
// engines in the same channel see each other's joins, role changes, mutes and leaves, and the backend stand-in
// disconnects a channel's engines when it ends the room. Events are posted on the main Looper.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.rtc.audio.AudioRecordingConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
    private static final int ROLE_BROADCASTER = 1, ROLE_AUDIENCE = 2;
    private static final int ERR_INVALID_ARGUMENT = -2, ERR_REFUSED = -5;
    private static final int MIXING_PLAYING = 710, MIXING_PAUSED = 711, MIXING_STOPPED = 713, MIXING_FAILED = 714;
    private static final int MIXING_ERR_CAN_NOT_OPEN = 701, MIXING_ERR_COMPLETED = 723;
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final IRtcEngineEventHandler events;
    private int channelProfile;
    private int role = ROLE_BROADCASTER;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean mutedLocal;
    private int mixVolume = 100, recordingVolume = 100;
    private long mixStartedAt = -1, mixPausedAt = -1;
    private String recordingPath;
    private final Runnable mixingCompleted = () -> mixingState(MIXING_STOPPED, MIXING_ERR_COMPLETED);

    private RtcEngine(IRtcEngineEventHandler events) {
        this.events = events;
    }

    /**
     * The appId is ignored, whereas the SDK's create uses it to identify the project; this stub
     * refuses only a null context.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null) throw new IllegalArgumentException("context is null");
        return new RtcEngine(handler);
    }

    private void emit(Runnable r) {
        if (events != null) handler.post(r);
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private List<RtcEngine> others() {
        List<RtcEngine> list = new ArrayList<>();
        List<RtcEngine> all = channel == null ? null : channels.get(channel);
        if (all != null) for (RtcEngine e : all) if (e != this) list.add(e);
        return list;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        // In live broadcasting (1) a user starts as audience; in communication (0) everyone speaks.
        if (channel == null) role = profile == 1 ? ROLE_AUDIENCE : ROLE_BROADCASTER;
        return 0;
    }

    /**
     * Any profile and scenario are accepted and nothing is stored, where the SDK configures its
     * audio encoding from them.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // No audio is captured here, so no volume reports are made.
        return 0;
    }

    /**
     * The token and optionalInfo are ignored, so any token joins, unlike the SDK, which
     * authenticates it; a zero uid gets a random positive uid here instead of one assigned by the
     * server.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (channelName == null || channelName.isEmpty()) return ERR_INVALID_ARGUMENT;
            if (channel != null) return ERR_REFUSED;
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            joinedAt = SystemClock.elapsedRealtime();
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) channels.put(channelName, members = new ArrayList<>());
            final String ch = channel;
            final int myUid = uid;
            emit(() -> events.onConnectionStateChanged(2, 0));
            emit(() -> events.onConnectionStateChanged(3, 1));
            emit(() -> events.onJoinChannelSuccess(ch, myUid, 0));
            for (RtcEngine other : members) {
                if (other.role == ROLE_BROADCASTER) {
                    final int otherUid = other.uid;
                    emit(() -> events.onUserJoined(otherUid, 0));
                }
                if (role == ROLE_BROADCASTER) other.emit(() -> other.events.onUserJoined(myUid, other.elapsed()));
            }
            members.add(this);
            return 0;
        }
    }

    public int setClientRole(int newRole) {
        if (newRole != ROLE_BROADCASTER && newRole != ROLE_AUDIENCE) return ERR_INVALID_ARGUMENT;
        synchronized (RtcEngine.class) {
            final int oldRole = role;
            role = newRole;
            if (channel == null || oldRole == newRole) return 0;
            emit(() -> events.onClientRoleChanged(oldRole, newRole));
            final int myUid = uid;
            for (RtcEngine other : others()) {
                if (newRole == ROLE_BROADCASTER) other.emit(() -> other.events.onUserJoined(myUid, other.elapsed()));
                else other.emit(() -> other.events.onUserOffline(myUid, 2));
            }
            return 0;
        }
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (RtcEngine.class) {
            if (mutedLocal == muted) return 0;
            mutedLocal = muted;
            if (channel == null || role != ROLE_BROADCASTER) return 0;
            final int myUid = uid;
            for (RtcEngine other : others()) {
                other.emit(() -> other.events.onRemoteAudioStateChanged(myUid, muted ? 0 : 2, muted ? 5 : 6, other.elapsed()));
            }
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) return 0;
            final int myUid = uid;
            if (role == ROLE_BROADCASTER) {
                for (RtcEngine other : others()) other.emit(() -> other.events.onUserOffline(myUid, 0));
            }
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            if (members.isEmpty()) channels.remove(channel);
            channel = null;
            stopAudioMixing();
            emit(() -> events.onConnectionStateChanged(1, 5));
            return 0;
        }
    }

    /** The server side: drops every engine in the channel as a ban does (state failed, reason banned by server). */
    public static void disconnectChannel(String channelName) {
        synchronized (RtcEngine.class) {
            List<RtcEngine> members = channels.remove(channelName);
            if (members == null) return;
            for (RtcEngine e : members) {
                e.channel = null;
                e.emit(() -> e.events.onConnectionStateChanged(5, 3));
            }
        }
    }

    private void mixingState(int state, int error) {
        emit(() -> events.onAudioMixingStateChanged(state, error));
    }

    /**
     * loopback and replace are ignored; an http or https path is accepted without being fetched,
     * so it reports PLAYING but, with no known duration, never reports completion, unlike the SDK,
     * which plays the remote file to its end.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        handler.removeCallbacks(mixingCompleted);
        boolean remote = filePath != null && (filePath.startsWith("http://") || filePath.startsWith("https://"));
        if (filePath == null || (!remote && !new File(filePath).isFile())) {
            mixStartedAt = -1;
            mixingState(MIXING_FAILED, MIXING_ERR_CAN_NOT_OPEN);
            return 0;
        }
        mixStartedAt = SystemClock.elapsedRealtime();
        mixPausedAt = -1;
        mixingState(MIXING_PLAYING, 0);
        long duration = remote ? -1 : durationOf(filePath);
        if (duration > 0 && cycle > 0) handler.postDelayed(mixingCompleted, duration * cycle);
        return 0;
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? -1 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The position is wall-clock time since the start minus time spent paused, not the position of
     * any decoded audio.
     */
    public int getAudioMixingCurrentPosition() {
        if (mixStartedAt < 0) return 0;
        long now = mixPausedAt >= 0 ? mixPausedAt : SystemClock.elapsedRealtime();
        return (int) (now - mixStartedAt);
    }

    public int pauseAudioMixing() {
        if (mixStartedAt < 0 || mixPausedAt >= 0) return 0;
        mixPausedAt = SystemClock.elapsedRealtime();
        handler.removeCallbacks(mixingCompleted);
        mixingState(MIXING_PAUSED, 0);
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixStartedAt < 0 || mixPausedAt < 0) return 0;
        mixStartedAt += SystemClock.elapsedRealtime() - mixPausedAt;
        mixPausedAt = -1;
        mixingState(MIXING_PLAYING, 0);
        return 0;
    }

    public int stopAudioMixing() {
        if (mixStartedAt < 0) return 0;
        mixStartedAt = -1;
        mixPausedAt = -1;
        handler.removeCallbacks(mixingCompleted);
        mixingState(MIXING_STOPPED, 0);
        return 0;
    }

    /**
     * Like adjustRecordingSignalVolume, this only stores the value; no audio passes through this
     * engine, whereas the SDK changes the mixed signal's level.
     */
    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_ARGUMENT;
        mixVolume = volume;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return ERR_INVALID_ARGUMENT;
        recordingVolume = volume;
        return 0;
    }

    /** No microphone is captured here: the file is created and stays empty (silence). */
    public int startAudioRecording(AudioRecordingConfiguration config) {
        if (config == null || config.filePath == null) return ERR_INVALID_ARGUMENT;
        try (FileOutputStream out = new FileOutputStream(config.filePath)) {
            recordingPath = config.filePath;
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int stopAudioRecording() {
        recordingPath = null;
        return 0;
    }
}
