package com.tencent.qqlive.module.videoreport.dtreport.api;

import java.util.Map;

/**
 * Where the report SDK hands each finished event (the event's target object, its name and string
 * params) to the app; the answer tells whether the app took the event.
 */
public interface IDTReport {

    boolean dtEvent(Object target, String eventName, Map<String, String> params, boolean noInterval);

    boolean dtEvent(Object target, String eventName, Map<String, String> params, boolean noInterval,
            String priority);
}
