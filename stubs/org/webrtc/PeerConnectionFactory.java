// Stand-in for WebRTC (org.webrtc), whose Android library needs native code that cannot run on a JVM.
package org.webrtc;

import android.content.Context;

/**
 * Stores the options from initialize in one static field, which createPeerConnectionFactory
 * requires and log uses to pass messages at or above the chosen severity to the injected logger.
 */
public class PeerConnectionFactory {
    private static InitializationOptions options;

    public static class InitializationOptions {
        final Context context;
        final boolean enableInternalTracer;
        final Loggable loggable;
        final Logging.Severity loggableSeverity;

        private InitializationOptions(Builder b) {
            context = b.context;
            enableInternalTracer = b.enableInternalTracer;
            loggable = b.loggable;
            loggableSeverity = b.loggableSeverity;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;
            private boolean enableInternalTracer;
            private Loggable loggable;
            private Logging.Severity loggableSeverity;

            Builder(Context context) {
                this.context = context;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                enableInternalTracer = enable;
                return this;
            }

            public Builder setInjectableLogger(Loggable loggable, Logging.Severity severity) {
                this.loggable = loggable;
                this.loggableSeverity = severity;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(this);
            }
        }
    }

    public static class Builder {
        Builder() {
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (options == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory();
        }
    }

    public static void initialize(InitializationOptions initializationOptions) {
        options = initializationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    static void log(Logging.Severity severity, String message) {
        InitializationOptions o = options;
        if (o != null && o.loggable != null && severity.ordinal() >= o.loggableSeverity.ordinal()) {
            o.loggable.onLogMessage(message, severity, "PeerConnection");
        }
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        if (rtcConfig == null || observer == null) return null;
        return new PeerConnection(rtcConfig, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    /**
     * The constraints are ignored in this stub, unlike the real library, which applies them to the
     * native audio source.
     */
    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    /** Nothing native is held here. */
    public void dispose() {
    }
}
