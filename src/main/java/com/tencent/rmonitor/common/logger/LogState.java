package com.tencent.rmonitor.common.logger;

/** The level of a monitor log line, from the least to the most severe. */
public enum LogState {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
