// Stand-in for the Snap-Kit-like login SDK (com.dorberel.kit.sdk), which is not published.
package com.dorberel.kit.sdk.core.controller;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LoginStateController {
    public interface OnLoginStateChangedListener {
        void onLoginSucceeded();

        void onLoginFailed();

        void onLogout();
    }

    private final List<OnLoginStateChangedListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void addOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    synchronized void notifyLoginFailed() {
        for (final OnLoginStateChangedListener l : new ArrayList<>(listeners)) handler.post(l::onLoginFailed);
    }
}
