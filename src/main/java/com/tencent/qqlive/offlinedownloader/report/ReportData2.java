/*
 * Contract for a report payload built from typed key/value puts and exposed as a Properties.
 * PropertiesReport implements it.
 */
package com.tencent.qqlive.offlinedownloader.report;

import java.util.Properties;

public interface ReportData2 {
    Properties getProperties();

    void put(String key, int value);

    void put(String key, long value);

    void put(String key, String value);
}
