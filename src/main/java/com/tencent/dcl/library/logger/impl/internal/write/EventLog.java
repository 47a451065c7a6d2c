/*
 * Base for mergeable log events: holds a required payload and lets subclasses supply type keys and
 * fold another event into this one.
 */
package com.tencent.dcl.library.logger.impl.internal.write;

import com.tencent.dcl.library.logger.impl.utils.PreConditions;

abstract class EventLog<T> implements JsonAble {
    public final T mEventInfo;

    public EventLog(T eventInfo) {
        mEventInfo = PreConditions.nonNull(eventInfo);
    }

    public abstract String getType();

    public abstract String getBaseType();

    public abstract void reduce(EventLog eventLog);
}
