/*
 * Sends one DNS callback on to a shared list: onResult calls each listener in list order, and
 * clear empties the list. Both hold the dispatcher's lock, but the public list can still be
 * changed without it.
 */
package com.tencent.renews.network.netstatus;

import com.tencent.okhttp3.dns.DnsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the callback to every registered {@link DnsCallback}
 */
public class NetStatusListenerDispatcher implements DnsCallback {

    public List<DnsCallback> listeners = new ArrayList<>();

    public static final NetStatusListenerDispatcher INSTANCE = new NetStatusListenerDispatcher();

    public static NetStatusListenerDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void onResult() {
        for(DnsCallback listener: listeners) {
            // An exception thrown by one listener propagates out, so the listeners after it are
            // not called.
            listener.onResult();
        }
    }

    /**
     * Drops every registered callback.
     */
    public synchronized void clear() {
        listeners.clear();
    }
}
