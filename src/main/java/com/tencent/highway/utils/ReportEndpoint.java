package com.tencent.highway.utils;

/**
 * What one channel of a transaction did, for its report: the connection and how much it sent in
 * what time.
 */
public class ReportEndpoint {

    public ConnInfo endPoint;
    public long startSendTime;
    public long endRecvTime;
    public long sendDataLen;

    public ReportEndpoint() {
    }

    public ReportEndpoint(ConnInfo endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    public String toString() {
        return "{endPoint=" + endPoint + ", startSendTime=" + startSendTime + ", endRecvTime=" + endRecvTime
                + ", sendDataLen=" + sendDataLen + "}";
    }
}
