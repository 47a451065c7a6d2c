package com.tencent.rmonitor.looper;

/**
 * One lag record of a looper monitor, handed to its MonitorInfoListener.
 */
public class MonitorInfo {
}
