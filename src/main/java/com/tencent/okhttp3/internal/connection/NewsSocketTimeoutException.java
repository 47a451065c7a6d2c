package com.tencent.okhttp3.internal.connection;

/**
 * A socket timeout of the connection layer, with the code it reports and the address it happened on.
 */
public class NewsSocketTimeoutException extends java.net.SocketTimeoutException {
    /** Code reported for this failure. */
    public final int mReportCode;
    /** Socket address the failure happened on. */
    public final String socketAddress;

    public NewsSocketTimeoutException(String message, int reportCode, String socketAddress) {
        super(message);
        this.mReportCode = reportCode;
        this.socketAddress = socketAddress;
    }
}
