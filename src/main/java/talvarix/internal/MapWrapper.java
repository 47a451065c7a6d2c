package talvarix.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * A map whose get and put are synchronized; map is open for iteration and removal.
 */
public final class MapWrapper<K, V> {
    public final Map<K, V> map = new HashMap<>();

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }
}
