/*
 * Mutable holder for one report entry: a name, a string value and a long timestamp, all set by the
 * constructor.
 */
package com.tencent.ilivesdk.qualityreportservice_interface.model;

public class ReportItem2 {
    public String name;
    public String value;
    public long timestamp;

    public ReportItem2(String name, String value, long timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }
}
