/*
 * Maps plugin names to RMonitorPluginInfo records held in one static map. getPluginInfo calls
 * initPlugins to fill the map whenever it finds it empty, then looks up the requested name.
 * initPlugins only puts a fixed set of entries, each keyed by the same string it passes as the
 * second constructor argument. Callers get null for an empty or null name, for an unknown name, or
 * when any throwable occurs during the fill or lookup.
 */
package com.tencent.rmonitor.base.config.data;

import android.text.TextUtils;

import com.tencent.bugly.common.utils.RMonitorPluginInfo;

import java.util.HashMap;

public class PluginInfoRegistry {
    /**
     * Keyed by plugin name; getPluginInfo synchronizes on this map instance for its empty check,
     * fill and lookup.
     */
    public static final HashMap<String, RMonitorPluginInfo> pluginInfos = new HashMap<>();

    /**
     * 获取对应plugin[形如looper_metric,page_launch]的插件信息，首次调用时初始化
     *
     * @param plugin plugin名称
     * @return 对应plugin的插件信息，未找到时返回null
     */
    public static RMonitorPluginInfo getPluginInfo(String plugin) {
        // Null and empty names return before the map is touched, so they never trigger the fill.
        if (TextUtils.isEmpty(plugin)) {
            return null;
        }
        // Any throwable from the fill or lookup is swallowed and ends in the null return below.
        try {
            // Lazy fill runs only while the map is empty; the check, fill and lookup share one lock
            // on the map, so a caller never reads it while another is still filling it.
            RMonitorPluginInfo pluginInfo;
            synchronized (pluginInfos) {
                if (pluginInfos.isEmpty()) {
                    initPlugins();
                }

                pluginInfo = pluginInfos.get(plugin);
            }
            // A name absent from the map falls through to the same null return as a thrown error.
            if (null != pluginInfo) {
                return pluginInfo;
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * The first constructor argument groups plugins, for example looper_metric, looper_stack and
     * work_thread_lag under "looper". A second call replaces each entry with a new object built
     * from the same arguments.
     */
    public static void initPlugins() {
        //----------------------looper----------------------------------
        pluginInfos.put("looper_metric",
            new RMonitorPluginInfo("looper", "looper_metric", 16));
        pluginInfos.put("looper_stack", new RMonitorPluginInfo("looper",
            "looper_stack", 19));
        pluginInfos.put("work_thread_lag",
            new RMonitorPluginInfo("looper", "work_thread_lag",
                29));

        //----------------------memory----------------------------------
        pluginInfos.put("java_memory_ceiling_hprof",
            new RMonitorPluginInfo("memory", "java_memory_ceiling_hprof",
                50));
        pluginInfos.put("activity_leak",
            new RMonitorPluginInfo("memory", "activity_leak", 47));
        pluginInfos.put("big_bitmap",
            new RMonitorPluginInfo("memory", "big_bitmap", 38));
        pluginInfos.put("fd_leak",
            new RMonitorPluginInfo("memory", "fd_leak", 28));
        pluginInfos.put("native_memory",
            new RMonitorPluginInfo("memory", "native_memory", 36));
        pluginInfos.put("asan",
            new RMonitorPluginInfo("memory", "asan", 53));

        //----------------------launch----------------------------------
        pluginInfos.put("page_launch",
            new RMonitorPluginInfo("launch", "page_launch", 45));
        // launch_metric and the later memory_quantile, io, db, device, battery and custom_event
        // entries all pass -1 as the third argument, unlike every other entry.
        pluginInfos.put("launch_metric", new RMonitorPluginInfo("launch",
            "launch_metric", -1));

        //----------------------metric----------------------------------
        pluginInfos.put("memory_quantile", new RMonitorPluginInfo("metric",
            "memory_quantile", -1));

        //----------------------io----------------------------------
        pluginInfos.put("io", new RMonitorPluginInfo("io",
            "io", -1));

        //----------------------db----------------------------------
        pluginInfos.put("db", new RMonitorPluginInfo("db",
            "db", -1));

        //----------------------device----------------------------------
        pluginInfos.put("device", new RMonitorPluginInfo("device",
            "device", -1));

        //----------------------battery----------------------------------
        pluginInfos.put("battery", new RMonitorPluginInfo("battery",
            "battery", -1));

        //----------------------network----------------------------------
        pluginInfos.put("traffic", new RMonitorPluginInfo("resource",
            "traffic", 42));
        pluginInfos.put("traffic_detail", new RMonitorPluginInfo("resource",
            "traffic_detail", 52));
        pluginInfos.put("net_quality", new RMonitorPluginInfo("resource",
            "net_quality", 46));
        //----------------------battery----------------------------------
        pluginInfos.put("battery_metric", new RMonitorPluginInfo("resource",
            "battery_metric", 22));
        // Like battery_metric above, this entry uses the "resource" group, not the "battery" group
        // of the earlier battery entry.
        pluginInfos.put("battery_element", new RMonitorPluginInfo("resource",
            "battery_element", 26));
        pluginInfos.put("battery_ele_metric", new RMonitorPluginInfo("resource",
            "battery_ele_metric", 43));

        //--------------------custom event--------------------------------
        pluginInfos.put("custom_event", new RMonitorPluginInfo("metric", "custom_event", -1));
    }
}
