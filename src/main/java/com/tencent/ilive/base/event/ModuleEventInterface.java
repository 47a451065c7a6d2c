package com.tencent.ilive.base.event;

import android.os.Parcelable;

/**
 * An event that the room's modules and components post to one another through the {@link EventBus}.
 * Events can be linked into a chain: an event posted carries its successor (see {@link EventChain}),
 * which the bus delivers after it.
 */
public interface ModuleEventInterface extends Parcelable, Cloneable {

    default ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    default void setNext(ModuleEventInterface next) {
        EventChain.setNext(this, next);
    }
}
