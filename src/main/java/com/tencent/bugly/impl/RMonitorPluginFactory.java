/*
 * Maps a plugin configuration to a monitoring plugin object by exact match on the configuration's
 * name string. The single method checks the name against several groups of known names in turn,
 * and each later group is consulted only while no plugin has been chosen, so the first match
 * decides the result. Some names construct a new plugin object on every call; others return
 * whatever the class's getInstance method gives. A null configuration, an empty name or an
 * unrecognised name yields null, and only the unrecognised case is logged.
 */
package com.tencent.bugly.impl;

import android.text.TextUtils;

import com.tencent.bugly.battery.plugins.BatteryElementMetricPlugin;
import com.tencent.bugly.battery.plugins.BatteryElementPlugin;
import com.tencent.bugly.battery.plugins.BatteryMetricPlugin;
import com.tencent.bugly.network.NetQualityMonitor;
import com.tencent.bugly.traffic.TrafficDetailPlugin;
import com.tencent.bugly.traffic.TrafficPlugin;
import com.tencent.rmonitor.asan.AddressSanitizer;
import com.tencent.rmonitor.base.config.data.PluginConfig;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.bigbitmap.BigBitmapMonitor;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.fd.FdLeakMonitor;
import com.tencent.rmonitor.looper.LooperMonitor;
import com.tencent.rmonitor.looper.WorkThreadMonitor;
import com.tencent.rmonitor.manager.PluginFactory;
import com.tencent.rmonitor.memory.ceil.MemoryCeilingMonitor;
import com.tencent.rmonitor.memory.leakdetect.MemoryLeakMonitor;
import com.tencent.rmonitor.metrics.MemoryQuantileMonitor;
import com.tencent.rmonitor.metrics.event.CustomEventMonitor;
import com.tencent.rmonitor.metrics.looper.DropFrameMonitor;
import com.tencent.rmonitor.natmem.NatMemMonitor;
import com.tencent.rmonitor.pagelaunch.PageLaunchPlugin;

public class RMonitorPluginFactory implements PluginFactory {
   /**
    * Callers must handle a null return, which means no plugin is available for this configuration.
    */
   @Override
   public QAPMMonitorPlugin createPlugin(PluginConfig pluginConfig){
        if(pluginConfig == null){
            return null;
        }
        String mPluginName = pluginConfig.name;
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the string
        // comparisons.
        if (TextUtils.isEmpty(mPluginName)){
            return null;
        }
        QAPMMonitorPlugin mPlugin = null;
        if("looper_metric".equals(mPluginName)){
            mPlugin = new DropFrameMonitor();
        } else if("memory_quantile".equals(mPluginName)) {
            mPlugin = new MemoryQuantileMonitor();
        } else if("sub_memory_quantile".equals(mPluginName)) {
            // Shares a plugin class with "memory_quantile"; each of the two names gets its own new
            // instance.
            mPlugin = new MemoryQuantileMonitor();
        } else if("custom_event".equals(mPluginName)) {
            mPlugin = new CustomEventMonitor();
        }

	    // The null checks before each group make it run only when no earlier group matched. For
	    // example, "traffic" falls through the first three groups, and the fourth group creates a
	    // TrafficPlugin.
	    if (mPlugin == null){
	        if ("looper_stack".equals(mPluginName)){
	            mPlugin = new LooperMonitor();
            } else if("work_thread_lag".equals(mPluginName)) {
                mPlugin = new WorkThreadMonitor();
            }
        }

	    if (mPlugin == null){
            if ("activity_leak".equals(mPluginName)){
                // Unlike the other groups, this one uses getInstance rather than new. Repeated
                // calls with these names therefore do not necessarily build a fresh object.
                mPlugin = MemoryLeakMonitor.getInstance();
            } else if("big_bitmap".equals(mPluginName)) {
                mPlugin = BigBitmapMonitor.getInstance();
            } else if ("fd_leak".equals(mPluginName)) {
                mPlugin = FdLeakMonitor.getInstance();
            } else if ("native_memory".equals(mPluginName)) {
                mPlugin = NatMemMonitor.getInstance();
            } else if ("java_memory_ceiling_hprof".equals(mPluginName)) {
                mPlugin = MemoryCeilingMonitor.getInstance();
            } else if ("asan".equals(mPluginName)) {
                mPlugin = AddressSanitizer.getInstance();
            }
        }

	    if (mPlugin == null) {
            if ("traffic".equals(mPluginName)) {
                mPlugin = new TrafficPlugin();
            } else if ("traffic_detail".equals(mPluginName)) {
                mPlugin = new TrafficDetailPlugin();
            } else if ("net_quality".equals(mPluginName)) {
                mPlugin = new NetQualityMonitor();
            } else if ("battery_element".equals(mPluginName)) {
                mPlugin = new BatteryElementPlugin();
            } else if ("battery_ele_metric".equals(mPluginName)) {
                mPlugin = new BatteryElementMetricPlugin();
            } else if ("battery_metric".equals(mPluginName)) {
                mPlugin = new BatteryMetricPlugin();
            }
        }

	    if (mPlugin == null) {
            if ("page_launch".equals(mPluginName)) {
                mPlugin = new PageLaunchPlugin();
            }
        }

	    // Reached with null when the name matched none of the strings above, such as a misspelt
	    // name. The name is logged under the init tag to show which plugin failed.
	    if (mPlugin == null) {
            Logger.INSTANCE.i("RMonitor_init", "create plugin fail {" + mPluginName + "}");
        }

        return mPlugin;
    }
}
