package com.tencent.beacon.event.quic;

/**
 * Stands in for the outside beacon reporting SDK's answer to one QUIC upload: the result code
 * (0 when sent), the HTTP code, the response body and an error message.
 */
public class BeaconQuicReportResult {

    public final int resultCode;
    public final int httpCode;
    public final byte[] body;
    public final String errorMessage;

    public BeaconQuicReportResult(int resultCode, int httpCode, byte[] body, String errorMessage) {
        this.resultCode = resultCode;
        this.httpCode = httpCode;
        this.body = body;
        this.errorMessage = errorMessage;
    }
}
