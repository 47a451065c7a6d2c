package com.tencent.news.event;

/**
 * Base of the events posted on the bus: an event type and an optional message, set by the
 * subclass or the poster and read back by the receivers.
 */
public class EventSubItemBase {

    public int eventType;

    public String msg;
}
