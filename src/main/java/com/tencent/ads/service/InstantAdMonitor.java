package com.tencent.ads.service;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The instant monitor of one ad request: its ping parameters and which instant pings are still
 * due. Each ping's flag is set when it becomes due and cleared once it is sent.
 */
public class InstantAdMonitor {

    /** The instant pings; their users name them (none stands in the tree yet). */
    public enum PingFlag {
    }

    private final Map<String, String> params;
    private final EnumSet<PingFlag> due = EnumSet.noneOf(PingFlag.class);

    public InstantAdMonitor(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public synchronized boolean isNeedPing(PingFlag flag) {
        return flag != null && due.contains(flag);
    }

    public synchronized void setPingFlag(PingFlag flag, boolean need) {
        if (flag == null) {
            return;
        }
        if (need) {
            due.add(flag);
        } else {
            due.remove(flag);
        }
    }

    /**
     * A new map of the monitor's parameters with the ping's code.
     */
    public synchronized Map<String, String> getInstantPingMap(int pingCode) {
        Map<String, String> map = new HashMap<>(params);
        map.put("code", String.valueOf(pingCode));
        return map;
    }
}
