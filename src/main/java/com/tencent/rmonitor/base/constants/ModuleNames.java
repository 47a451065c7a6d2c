/*
 * Holds module name strings as shared constants: one full list, and a shorter list in which every
 * entry also appears in the full list.
 */
package com.tencent.rmonitor.base.constants;

/**
 * 各模块的名字常量
 */
public interface ModuleNames {

    /**
     * Twenty-four distinct module names, kept in the order written.
     */
    String[] ALL_MODULES = {
            "looper_stack",
            "looper_metric",
            "memory_quantile",
            "sub_memory_quantile",
            "db",
            "io",
            "activity_leak",
            "java_memory_ceiling_hprof",
            "battery",
            "device",
            "fd_leak",
            "big_bitmap",
            "native_memory",
            "launch_metric",
            "work_thread_lag",
            "traffic",
            "traffic_detail",
            "net_quality",
            "battery_metric",
            "battery_ele_metric",
            "battery_element",
            "asan",
            "page_launch",
            "custom_event"
    };

    /**
     * Nine names, each also present in ALL_MODULES, so this is a subset of it.
     */
    String[] REPORT_MODULES = {
            "device",
            "looper_metric",
            "launch_metric",
            "memory_quantile",
            "sub_memory_quantile",
            "traffic",
            "battery_metric",
            "battery_ele_metric",
            "custom_event"
    };
}
