package com.tencent.beacon.event.open;

/**
 * Stands in for the outside beacon reporting SDK's answer to one report: whether the event was
 * accepted, with an error code (0 when accepted) and the event's code.
 */
public class EventResult {

    public final int errorCode;

    public final String eventID;

    public EventResult(int errorCode, String eventID) {
        this.errorCode = errorCode;
        this.eventID = eventID;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
