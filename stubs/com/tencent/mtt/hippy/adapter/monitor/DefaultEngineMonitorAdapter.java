package com.tencent.mtt.hippy.adapter.monitor;

/**
 * Stand-in for the Hippy engine's default monitor adapter, which the engine tells about its
 * start-up and module loads; the default records nothing.
 */
public class DefaultEngineMonitorAdapter {
}
