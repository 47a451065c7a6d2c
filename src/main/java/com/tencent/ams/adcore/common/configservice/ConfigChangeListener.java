/*
 * Callback with no arguments, fired when configuration changes; implementers read any new values
 * back themselves.
 */
package com.tencent.ams.adcore.common.configservice;

/**
 * 配置变更
 */
public interface ConfigChangeListener {
    void onConfigChange();
}
