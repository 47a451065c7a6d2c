/*
 * Mutable error record handed to ResultCallback.onError; fields default to 0 and empty strings,
 * and toString prints all four.
 */
package com.tencent.qqlive.core;

public class RespErrorData {

    /**
     * Stays 0 unless a branch sets it; a cached copy that fails to parse leaves it at 0.
     */
    public int errCode = 0;
    public int bizCode = 0;
    public String reqUrl = "";
    public String errMsg = "";


    @Override
    public String toString() {
        return "RespErrorData [errCode=" + errCode + ", bizCode=" + bizCode + ", reqUrl=" + reqUrl + ", errMsg=" + errMsg + "]";
    }
}
