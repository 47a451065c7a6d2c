package com.tencent.ktsdkbeacon.event.open;

/**
 * Stands in for the outside beacon report SDK's result of one report: ʻ the error code (0 is
 * success), ʼ the event id, ʽ the error message.
 */
public class d {
    public int ʻ;
    public long ʼ;
    public String ʽ;

    public d(int errorCode, long eventId, String message) {
        this.ʻ = errorCode;
        this.ʼ = eventId;
        this.ʽ = message;
    }

    public boolean ʻ() {
        return ʻ == 0;
    }
}
