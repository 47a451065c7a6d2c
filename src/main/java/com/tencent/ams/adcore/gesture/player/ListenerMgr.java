package com.tencent.ams.adcore.gesture.player;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners (each once, in the order registered) and tells each of them through a callback;
 * registering or unregistering while notifying is safe.
 */
public class ListenerMgr<T> {

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void register(T listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregister(T listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void startNotify(INotifyCallback<T> callback) {
        if (callback == null) {
            return;
        }
        for (T listener : listeners) {
            callback.onNotify(listener);
        }
    }

    /** Tells one listener. */
    public interface INotifyCallback<T> {
        void onNotify(T listener);
    }
}
