package com.tencent.tvkbeacon.event.open;

/**
 * Stands in for the player SDK's beacon reporting service (a server). Nothing is sent: report only
 * checks the event and answers whether it would have been accepted (0 for an event with a code,
 * else 1).
 */
public class BeaconReport {

    private static final BeaconReport INSTANCE = new BeaconReport();

    private BeaconReport() {
    }

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public EventResult report(BeaconEvent event) {
        String code = event == null ? null : event.getCode();
        boolean accepted = code != null && code.length() > 0;
        return new EventResult(accepted ? 0 : 1, code);
    }
}
