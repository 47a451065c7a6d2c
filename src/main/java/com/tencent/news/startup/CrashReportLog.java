/*
 * Holds one crash record (time, stack trace, level, memory, event and process name) and flattens
 * it into a PropertiesSafeWrapper for a beacon report. Each field goes in under a key identical to
 * its field name.
 */
package com.tencent.news.startup;

import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.io.Serializable;

public class CrashReportLog implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized records readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -5187827608807452990L;

    public long key_crash_time;
    public String key_stacktrace;
    public int key_level;
    public long key_memory;

    public String event;
    public String process_name;

    /**
     * -1 and the empty string mark fields that are not yet filled, so a report built early carries
     * these values instead of nulls.
     */
    public CrashReportLog() {
        this.key_crash_time = -1L;
        this.key_stacktrace = "";
        this.key_level = -1;
        this.key_memory = -1L;
        this.event = "";
        this.process_name = "";
    }

    /**
     * 组合自定义上报item
     *
     * @return 需要上报的数据
     */
    public PropertiesSafeWrapper getBeaconReportProperty() {
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("key_crash_time", key_crash_time);
        properties.put("key_stacktrace", key_stacktrace);
        properties.put("key_level", key_level);
        properties.put("key_memory", key_memory);
        properties.put("event", event);
        properties.put("process_name", process_name);

        return properties;
    }
}
