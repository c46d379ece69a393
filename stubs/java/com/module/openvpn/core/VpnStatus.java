// Stand-in for the OpenVPN engine (it tunnels nothing): hands the engine's state to its listeners, on
// the main thread.
package com.module.openvpn.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * States reach listeners with resource id 0 and a null intent, and adding a listener replays no
 * last state, unlike the OpenVPN engine, which does both.
 */
public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    private static final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public static void addStateListener(StateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    static void updateStateString(String state, String message, ConnectionStatus level) {
        onMain(() -> {
            for (StateListener listener : listeners) listener.updateState(state, message, 0, level, null);
        });
    }

    static void setConnectedVPN(String uuid) {
        onMain(() -> {
            for (StateListener listener : listeners) listener.setConnectedVPN(uuid);
        });
    }

    static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
