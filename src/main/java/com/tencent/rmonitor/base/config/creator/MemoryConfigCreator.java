/*
 * Maps memory-related plugin names to a newly built default `PluginConfig` on every call, so
 * callers never share an instance. Any other name, or null, gives null, and `createConfig` returns
 * null for every name.
 */
package com.tencent.rmonitor.base.config.creator;

import com.tencent.rmonitor.base.config.ConfigCreator;
import com.tencent.rmonitor.base.config.data.ActivityLeakPluginConfig;
import com.tencent.rmonitor.base.config.data.AsanPluginConfig;
import com.tencent.rmonitor.base.config.data.BaseConfig2;
import com.tencent.rmonitor.base.config.data.FdLeakPluginConfig;
import com.tencent.rmonitor.base.config.data.JavaMemoryCeilingHprofPluginConfig;
import com.tencent.rmonitor.base.config.data.NatMemPluginConfig;
import com.tencent.rmonitor.base.config.data.PluginConfig;

public class MemoryConfigCreator implements ConfigCreator {

    @Override
    public PluginConfig createPluginConfig(String name) {
        if ("java_memory_ceiling_hprof".equals(name)) {
            return new JavaMemoryCeilingHprofPluginConfig();
        }
        if ("big_bitmap".equals(name)) {
            // Unlike the other names, big_bitmap has no dedicated config subclass, so it is built
            // from the generic `PluginConfig` with fixed arguments given right here.
            return new PluginConfig(
                    "big_bitmap",
                    false,
                    100,
                    0.0f,
                    150
            );
        }
        if ("activity_leak".equals(name)) {
            return new ActivityLeakPluginConfig();
        }
        if ("fd_leak".equals(name)) {
            return new FdLeakPluginConfig();
        }
        if ("native_memory".equals(name)) {
            return new NatMemPluginConfig();
        }
        if ("asan".equals(name)) {
            return new AsanPluginConfig();
        }
        // Every name not matched above ends here, so the only sign of an unknown name is a null
        // result.
        return null;
    }

    @Override
    public BaseConfig2 createConfig(String name) {
        return null;
    }
}
