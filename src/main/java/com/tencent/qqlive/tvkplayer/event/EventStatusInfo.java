package com.tencent.qqlive.tvkplayer.event;

public class EventStatusInfo {

    /**
     * All three fields default to false, 0 and null until they are assigned.
     */
    public boolean success;
    public int code;
    public String message;
    /** The server host the request went to. */
    public String host;
}
