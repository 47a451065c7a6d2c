package com.tencent.beacon.event.open;

/**
 * Stands in for the outside beacon reporting service. Nothing is sent: report only checks the
 * event and answers whether it would have been accepted.
 */
public class BeaconReport {

    private static final BeaconReport INSTANCE = new BeaconReport();

    private BeaconReport() {
    }

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    /**
     * True for an event with a code; no event leaves the device.
     */
    public boolean report(BeaconEvent event) {
        return event != null && event.getCode() != null && event.getCode().length() > 0;
    }
}
