/*
 * Maps lag-monitoring plugin names to a new default config object on each call. Unknown names give
 * null, and `createConfig` returns null for every name.
 */
package com.tencent.rmonitor.base.config.creator;

import com.tencent.rmonitor.base.config.ConfigCreator;
import com.tencent.rmonitor.base.config.data.BaseConfig2;
import com.tencent.rmonitor.base.config.data.LooperStackPluginConfig;
import com.tencent.rmonitor.base.config.data.PluginConfig;
import com.tencent.rmonitor.base.config.data.WorkThreadLagPluginConfig;

public class LagConfigCreator implements ConfigCreator {

    @Override
    public PluginConfig createPluginConfig(String name) {

        // The literal is on the left of `equals`, so a null name just falls through to null
        // instead of throwing.
        if ("looper_stack".equals(name)) {
            return new LooperStackPluginConfig();
        }
        if ("work_thread_lag".equals(name)) {
            return new WorkThreadLagPluginConfig();
        }
        return null;
    }

    @Override
    public BaseConfig2 createConfig(String name) {
        return null;
    }
}
