/*
 * Keeps listeners in a concurrent queue, skipping nulls and repeats, and forwards each event id
 * with four parameters to them in registration order. Add and remove share the object lock, so the
 * contains check and the insert act as one step.
 */
package com.tencent.qqlive.tvkplayer.event;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 播放器事件分发器
 */
public class PlayerEventDispatcher {

    public final ConcurrentLinkedQueue<PlayerEventListener> listeners = new ConcurrentLinkedQueue<>();

    public synchronized void addListener(PlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Takes no lock; the queue's iterator tolerates listeners being added or removed during a
     * dispatch without throwing.
     */
    public void dispatchEvent(int eventId, int param1, int param2, String param3, Object param4) {
        for (PlayerEventListener listener : listeners) {
            listener.onEvent(eventId, param1, param2, param3, param4);
        }
    }

    public synchronized void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

}
