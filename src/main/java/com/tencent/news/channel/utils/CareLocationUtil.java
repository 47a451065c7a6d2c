package com.tencent.news.channel.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Channels whose list must be reset because the location they care about changed; a channel is
 * reset once, when its list is hidden.
 */
public final class CareLocationUtil {

    private static final Set<String> sPendingReset = new HashSet<>();

    private CareLocationUtil() {
    }

    public static synchronized boolean needReset(String channel) {
        return channel != null && sPendingReset.contains(channel);
    }

    public static synchronized void reset(String channel) {
        sPendingReset.remove(channel);
    }
}
