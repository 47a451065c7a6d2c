package talvarix.internal;

import java.util.LinkedHashSet;
import java.util.Iterator;

/**
 * Remembers the last ids recorded (at most WINDOW of them): an id recorded again inside that
 * window is limited.
 */
public final class RateLimiter<T> {
    public static final int WINDOW = 100;

    public final LinkedHashSet<T> recent = new LinkedHashSet<>();

    public synchronized boolean isLimited(T id) {
        return recent.contains(id);
    }

    public synchronized void record(T id) {
        recent.remove(id);
        recent.add(id);
        if (recent.size() > WINDOW) {
            Iterator<T> oldest = recent.iterator();
            oldest.next();
            oldest.remove();
        }
    }
}
