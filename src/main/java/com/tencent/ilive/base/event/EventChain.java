package com.tencent.ilive.base.event;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the links between chained events, so that an event class need not hold a field for its
 * successor: {@code setNext(event, next)} links, {@code getNext(event)} reads the link back.
 * {@link EventBus#post} follows these links and delivers each event of the chain in turn.
 */
public final class EventChain {

    private static final Map<ModuleEventInterface, ModuleEventInterface> NEXT =
            Collections.synchronizedMap(new WeakHashMap<>());

    private EventChain() {
    }

    public static ModuleEventInterface getNext(ModuleEventInterface event) {
        return event == null ? null : NEXT.get(event);
    }

    public static void setNext(ModuleEventInterface event, ModuleEventInterface next) {
        if (event == null) {
            return;
        }
        if (next == null) {
            NEXT.remove(event);
        } else {
            NEXT.put(event, next);
        }
    }
}
