package com.tencent.ams.mosaic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One engine's event hub: handlers register and unregister themselves, and each posted event goes
 * to every handler registered at that moment, in registration order. A handler registers once.
 */
public class MosaicEventCenter {

    private final List<MosaicEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void registerHandler(MosaicEventHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void unregisterHandler(MosaicEventHandler handler) {
        mHandlers.remove(handler);
    }

    public void postEvent(MosaicEvent event) {
        if (event == null) {
            return;
        }
        for (MosaicEventHandler handler : mHandlers) {
            handler.onEvent(event);
        }
    }
}
