package com.tencent.rmonitor.base.config.data;

import org.json.JSONObject;

/**
 * The config of one RMonitor plugin: whether it runs, its threshold, the share of users it samples
 * (0 to 1) and how many reports it may send; the server's JSON overrides the values present in it.
 */
public class PluginConfig extends BaseConfig2 {

    public static final String ENABLED_KEY = "enabled";
    public static final String THRESHOLD_KEY = "threshold";
    public static final String MAX_REPORT_NUM_KEY = "max_report_num";

    public static final int DEFAULT_MAX_REPORT_NUM = 10;

    public final String name;
    public boolean enabled;
    public int threshold;
    public float sampleRatio;
    public int maxReportNum;

    public PluginConfig(String name, boolean enabled, int threshold, float sampleRatio) {
        this(name, enabled, threshold, sampleRatio, DEFAULT_MAX_REPORT_NUM);
    }

    public PluginConfig(String name, boolean enabled, int threshold, float sampleRatio, int maxReportNum) {
        this.name = name;
        this.enabled = enabled;
        this.threshold = threshold;
        this.sampleRatio = sampleRatio;
        this.maxReportNum = maxReportNum;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void parsePluginConfig(JSONObject config) {
        if (config == null) {
            return;
        }
        if (config.has(ENABLED_KEY)) {
            enabled = config.optBoolean(ENABLED_KEY, enabled);
        }
        if (config.has(THRESHOLD_KEY)) {
            threshold = config.optInt(THRESHOLD_KEY, threshold);
        }
        if (config.has(SAMPLE_RATION_KEY)) {
            sampleRatio = (float) config.optDouble(SAMPLE_RATION_KEY, sampleRatio);
        }
        if (config.has(MAX_REPORT_NUM_KEY)) {
            maxReportNum = config.optInt(MAX_REPORT_NUM_KEY, maxReportNum);
        }
    }

    public PluginConfig copy() {
        PluginConfig config = new PluginConfig(name, enabled, threshold, sampleRatio, maxReportNum);
        config.update(this);
        return config;
    }

    public void update(PluginConfig config) {
        if (config == null) {
            return;
        }
        enabled = config.enabled;
        threshold = config.threshold;
        sampleRatio = config.sampleRatio;
        maxReportNum = config.maxReportNum;
    }
}
