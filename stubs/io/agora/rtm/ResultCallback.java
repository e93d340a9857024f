// Stand-in for Agora RTM 1.x (io.agora.rtm), which is not served on Maven Central.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
