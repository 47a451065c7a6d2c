package com.tencent.news.activitymonitor;

/**
 * Posted on the RxBus when the app comes back to the foreground.
 */
public class AppForegroundEvent {
}
