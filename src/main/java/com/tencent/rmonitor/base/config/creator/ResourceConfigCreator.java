/*
 * Maps the traffic_detail, net_quality and battery_element plugin names to new default config
 * objects. Unmatched or null names return null, and `createConfig` never produces a `BaseConfig2`
 * for any name.
 */
package com.tencent.rmonitor.base.config.creator;

import com.tencent.bugly.proguard.NetQualityPluginConfig;
import com.tencent.rmonitor.base.config.ConfigCreator;
import com.tencent.rmonitor.base.config.data.BaseConfig2;
import com.tencent.rmonitor.base.config.data.BatteryElementPluginConfig;
import com.tencent.rmonitor.base.config.data.PluginConfig;
import com.tencent.rmonitor.base.config.data.TrafficDetailPluginConfig;

public class ResourceConfigCreator implements ConfigCreator {

    @Override
    public PluginConfig createPluginConfig(String pluginName) {

        if ("traffic_detail".equals(pluginName)) {
            return new TrafficDetailPluginConfig();
        }

        if ("net_quality".equals(pluginName)) {
            // `NetQualityPluginConfig` comes from a different package than the other two config
            // classes, but it is returned through the same `PluginConfig` type.
            return new NetQualityPluginConfig();
        }

        if ("battery_element".equals(pluginName)) {
            return new BatteryElementPluginConfig();
        }

        return null;
    }

    @Override
    public BaseConfig2 createConfig(String pluginConfigName) {
        return null;
    }
}
