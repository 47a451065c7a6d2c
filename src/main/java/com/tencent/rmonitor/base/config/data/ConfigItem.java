package com.tencent.rmonitor.base.config.data;

/**
 * One item of RMonitor's config that a ConfigValidator checks a JSON object against.
 */
public class ConfigItem {
}
