package com.tencent.ilivesdk.avplayerservice;

import android.content.Context;

import com.tencent.ilivesdk.avplayerservice_interface.PlayerPreloadHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room player's data helper: keeps the registered listeners and hands each custom data and
 * link-mic layout that the stream carries to them.
 */
public class PlayerPreloadHelperImpl implements PlayerPreloadHelper {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public final List<LayoutListener> layoutListeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void registerLayoutListener(LayoutListener listener) {
        if (listener != null && !layoutListeners.contains(listener)) {
            layoutListeners.add(listener);
        }
    }

    @Override
    public void unregisterLayoutListener(LayoutListener listener) {
        layoutListeners.remove(listener);
    }

    /** The stream's custom data (its SEI), to every listener. */
    public void onCustomData(byte[] data) {
        for (Listener listener : listeners) {
            listener.onCustomData(data);
        }
    }

    /** The stream's link-mic layout, to every layout listener. */
    public void onLayoutData(byte[] data) {
        for (LayoutListener listener : layoutListeners) {
            listener.onLayoutData(data);
        }
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
        listeners.clear();
        layoutListeners.clear();
    }

    @Override
    public void onDestroy() {
        listeners.clear();
        layoutListeners.clear();
    }
}
