package com.tencent.rtcengine.api.common;

/**
 * An optional engine setting: its id and its value, handed to setOptionalParam.
 */
public class RTCOptionalParam {
    private final int optionalID;
    private final Object value;

    public RTCOptionalParam(int optionalID, Object value) {
        this.optionalID = optionalID;
        this.value = value;
    }

    public int getOptionalID() {
        return optionalID;
    }

    public Object getValue() {
        return value;
    }
}
