package com.tencent.ktsdkbeacon.event.open;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the outside beacon report SDK's reporter. The beacon server can't be had, so
 * events are kept in memory (the most recent 200) and never sent; ˎ(event) answers with an error
 * until ᐧ(context, appKey, config) has started the reporter, and with success after that. ˏ, ـ,
 * י and ˑ keep the device id, guid, a switch and the product id.
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private static final int MAX_EVENTS = 200;

    private final List<b> events = new ArrayList<>();
    private long nextEventId = 1;
    private boolean started;
    public String deviceId = "";
    public String guid = "";
    public boolean enabled;
    public String productId = "";
    public String appKey = "";
    public a_2 config;

    public static c_2 ˊ() {
        return INSTANCE;
    }

    public void ˏ(String value) {
        this.deviceId = value;
    }

    public void ـ(String value) {
        this.guid = value;
    }

    public void י(boolean value) {
        this.enabled = value;
    }

    public void ˑ(String value) {
        this.productId = value;
    }

    public synchronized void ᐧ(Context context, String key, a_2 startConfig) {
        this.appKey = key;
        this.config = startConfig;
        this.started = context != null;
    }

    public synchronized d ˎ(b event) {
        if (event == null || event.code == null || event.code.length() == 0) {
            return new d(1, 0, "event code is empty");
        }
        if (!started) {
            return new d(2, 0, "beacon is not started");
        }
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
        return new d(0, nextEventId++, "");
    }
}
