package com.tencent.paysdk.vipauth.responsedata;

/**
 * Answer of a definition authorisation: the pay status (1: the definition may play, 2: it must be
 * paid for).
 */
public class DefinitionAuthResponse {

    private int payInfoStatus;

    public int getPayInfoStatus() {
        return payInfoStatus;
    }

    @Override
    public String toString() {
        return "DefinitionAuthResponse{payInfoStatus=" + payInfoStatus + "}";
    }
}
