/*
 * Keeps listeners in a concurrent map keyed by each listener's hashCode, so register, unregister
 * and forEachListener can be called from different threads. Iteration over the map's values is
 * weakly consistent, so a listener added or removed during a walk may or may not be visited.
 */
package com.tencent.renews.network.http.common;

import com.tencent.renews.network.utils.NetLogger;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry<T> {

    public Map<Integer, ListenerEntry<T>> listeners;

    public ListenerRegistry(int size) {
        listeners = new ConcurrentHashMap<>(size);
    }

    public void forEachListener(Visitor<T> visitor) {
        Collection<ListenerEntry<T>> values = listeners.values();
        for (ListenerEntry<T> entry : values) {
            visitor.accept(entry.listener);
        }
    }

    /**
     * A listener whose hashCode is already present is only logged and not stored. Two different
     * listeners with equal hash codes therefore cannot both be registered.
     */
    public void register(T t) {
        int key = t.hashCode();
        ListenerEntry entry = listeners.get(key);
        if (entry != null) {
            NetLogger.log(2, "listener", "listener has already register ", entry.error);
            return;
        }
        entry = new ListenerEntry();
        entry.listener = t;
        listeners.put(key, entry);
    }

    /**
     * Removes by hashCode, so any entry whose listener has the same hash code as t is dropped. An
     * absent key only produces a log line.
     */
    public void unregister(T t) {
        int key = t.hashCode();
        ListenerEntry entry = listeners.remove(key);
        if (entry == null) {
            NetLogger.log(2, "listener", "listener has not register yet ");
        }
    }

    public class ListenerEntry<T> {
        public T listener;
        public Throwable error;
    }

    public interface Visitor<T> {
        void accept(T listener);
    }

}
