package com.tencent.qqlive.module.videoreport;

import java.util.Map;

/**
 * Where the report SDK hands each event: the object it concerns, the event's name and its
 * parameters.
 */
public interface IReporter {
    void report(Object object, String eventId, Map<String, Object> params);
}
