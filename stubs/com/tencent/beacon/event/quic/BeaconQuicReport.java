package com.tencent.beacon.event.quic;

/**
 * Stands in for the outside beacon reporting SDK's hook through which the app sends QUIC uploads
 * for it.
 */
public interface BeaconQuicReport {
    void report(QuicTransArgs args, BeaconQuicReportCallback callback);
}
