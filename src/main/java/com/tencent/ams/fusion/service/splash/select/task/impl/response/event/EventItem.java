package com.tencent.ams.fusion.service.splash.select.task.impl.response.event;

/**
 * One event a selection produced, to be reported with the result: its event id and an extra code
 * (Integer.MIN_VALUE when there is none).
 */
public class EventItem {

    private final int eventId;
    private final int extraCode;

    public EventItem(int eventId) {
        this(eventId, Integer.MIN_VALUE);
    }

    public EventItem(int eventId, int extraCode) {
        this.eventId = eventId;
        this.extraCode = extraCode;
    }

    public int getEventId() {
        return eventId;
    }

    public int getExtraCode() {
        return extraCode;
    }
}
