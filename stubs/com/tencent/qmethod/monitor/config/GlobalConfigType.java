package com.tencent.qmethod.monitor.config;

/**
 * Stands in for the privacy-monitor SDK's global rule types (the value the app uses).
 */
public enum GlobalConfigType {
    BAN_NORMAL_NORMAL
}
