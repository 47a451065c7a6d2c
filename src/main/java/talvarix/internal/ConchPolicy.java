package talvarix.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Decides whether a conch type is pulled now: each type at most once per REQUEST_INTERVAL_MS.
 */
public final class ConchPolicy {
    public static final long REQUEST_INTERVAL_MS = 60 * 1000L;

    public static final Map<Integer, Long> lastRequestTimes = new HashMap<>();

    public static synchronized boolean shouldRequest(int conchType) {
        long now = System.currentTimeMillis();
        Long last = lastRequestTimes.get(conchType);
        if (last != null && now - last < REQUEST_INTERVAL_MS) {
            return false;
        }
        lastRequestTimes.put(conchType, now);
        return true;
    }
}
