/*
 * Sends an event whose only data is the given code as tag plus the caller's properties, through
 * BeaconEventBuilder.report().
 */
package com.tencent.news.report.beaconreport;

import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class BeaconSimpleReport {

    public static void reportSimpleEvent(@BeaconEventCode String eventCode, PropertiesSafeWrapper propertiesSafeWrapper) {
        new BeaconEventBuilder(eventCode)
                .withProperties(propertiesSafeWrapper)
                .report();
    }
}
