/*
 * A single callback receiving one event's details as a Properties map.
 */
package com.tencent.qqlive.offlinedownloader.api;

import java.util.Properties;

/**
 * 事件上报
 */
public interface ITDEventReporter {

    void onEvent(Properties eventInfo);
}
