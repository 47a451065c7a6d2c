/*
 * Chained builder of key-value fields for one report; report(event) sends them under the given
 * event name.
 */
package com.tencent.falco.base.libapi.datareport;

public interface DataReportBuilder {

    DataReportBuilder addKeyValue(String key, String value);

    DataReportBuilder addKeyValue(String key, int value);

    DataReportBuilder addKeyValue(String key, long value);

    void report(String event);

    Runnable getTask();

    String getKey();

    long getTimestamp();
}
