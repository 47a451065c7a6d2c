/*
 * Abstract base for RMonitorConfig types that requires each subclass to report a name, and holds
 * key strings shared by subclasses.
 */
package com.tencent.rmonitor.base.config.data;

import com.tencent.rmonitor.base.config.RMonitorConfig;

public abstract class BaseConfig2 implements RMonitorConfig {

    public static final String SAMPLE_RATION_KEY = "sample_ratio";
    public static final String FEATURES_KEY = "features";
    public static final String ATTA_CONFIG_KEY = "atta";
    public static final String CRASH_KEY = "crash";

    public abstract String getName();
}
