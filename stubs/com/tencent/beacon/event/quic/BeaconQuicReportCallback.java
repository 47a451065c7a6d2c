package com.tencent.beacon.event.quic;

/**
 * Stands in for the outside beacon reporting SDK's callback that takes the result of one QUIC
 * upload made by the app.
 */
public interface BeaconQuicReportCallback {
    void onResponse(BeaconQuicReportResult result);
}
