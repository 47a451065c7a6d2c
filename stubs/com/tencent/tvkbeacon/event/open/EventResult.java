package com.tencent.tvkbeacon.event.open;

/**
 * Stands in for the player SDK's beacon copy: the answer to one report, with an error code (0 when
 * accepted) and the event's code.
 */
public class EventResult {

    public final int errorCode;

    public final String eventID;

    public EventResult(int errorCode, String eventID) {
        this.errorCode = errorCode;
        this.eventID = eventID;
    }
}
