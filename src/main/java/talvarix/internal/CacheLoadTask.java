package talvarix.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Scheduled by ListenerRegistry.enqueue after an item is queued: hands the type's queue to every
 * listener registered for that type (the queued item itself is
 * already in that queue).
 */
public final class CacheLoadTask implements Runnable {
    private final ListenerRegistry registry;
    private final int type;

    public CacheLoadTask(ListenerRegistry registry, int type, ConchItemWrapper item) {
        this.registry = registry;
        this.type = type;
    }

    @Override
    public final void run() {
        List<BaseCommandHandler> listeners;
        synchronized (registry.listenersByType) {
            List<BaseCommandHandler> registered = registry.listenersByType.get(type);
            if (registered == null) {
                return;
            }
            listeners = new ArrayList<>(registered);
        }
        for (BaseCommandHandler handler : listeners) {
            registry.drainQueue(type, handler);
        }
    }
}
