package com.tencent.rmonitor;

import com.tencent.rmonitor.base.constants.ModuleNames;
import com.tencent.rmonitor.common.logger.LogState;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the RMonitor SDK's constants: the log levels and the set of monitors to start. */
public class RMonitorConstants {

    /** Log level of release builds. */
    public static final LogState ʻ = LogState.WARN;

    /** Log level of debug builds. */
    public static final LogState ʼ = LogState.DEBUG;

    /** Sets of monitors for startMonitors. */
    public static class a_2 {

        /** Every monitor module. */
        public static final List<String> ʻ = Arrays.asList(ModuleNames.ALL_MODULES);
    }
}
