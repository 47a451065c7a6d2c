package com.tencent.rmonitor.base.plugin.listener;

/**
 * Common type of the listeners that the app hands to RMonitor's plugins.
 */
public interface IBaseListener {
}
