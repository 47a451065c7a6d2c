package com.tencent.okhttp3.internal.connection;

/**
 * A failure to connect a socket, with the code it reports and the address it happened on.
 */
public class NewsSocketConnectionException extends java.net.ConnectException {
    /** Code reported for this failure. */
    public final int mReportCode;
    /** Socket address the failure happened on. */
    public final String socketAddress;

    public NewsSocketConnectionException(String message, int reportCode, String socketAddress) {
        super(message);
        this.mReportCode = reportCode;
        this.socketAddress = socketAddress;
    }
}
