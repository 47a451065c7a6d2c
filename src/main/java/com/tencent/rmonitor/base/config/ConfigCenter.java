package com.tencent.rmonitor.base.config;

import com.tencent.bugly.proguard.ApplicationExitConfig;
import com.tencent.bugly.proguard.CrashReportConfig;
import com.tencent.bugly.proguard.ErrorReportConfig;
import com.tencent.bugly.proguard.UserInfoReportConfig;
import com.tencent.rmonitor.base.config.creator.LagConfigCreator;
import com.tencent.rmonitor.base.config.creator.MemoryConfigCreator;
import com.tencent.rmonitor.base.config.creator.ResourceConfigCreator;
import com.tencent.rmonitor.base.config.data.BaseConfig2;
import com.tencent.rmonitor.base.config.data.PluginConfig;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.metrics.event.CustomEventConfig;
import com.tencent.rmonitor.sla.BuilderAccessTag;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * RMonitor's config in force: the config of each plugin and each named config part, made from
 * the creators' defaults when first asked for and updated from the server's JSON.
 */
public class ConfigCenter {

    private static final String TAG = "RMonitor_config";

    private final CopyOnWriteArrayList<ConfigCreator> creators = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<String, PluginConfig> pluginConfigs = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, BaseConfig2> configs = new ConcurrentHashMap<>();

    public ConfigCenter() {
        creators.add(new LagConfigCreator());
        creators.add(new MemoryConfigCreator());
        creators.add(new ResourceConfigCreator());
        creators.add(new DefaultCreator());
    }

    public void addCreator(ConfigCreator creator) {
        if (creator != null) {
            creators.addIfAbsent(creator);
        }
    }

    /**
     * The config of the plugin; null when no creator knows the name.
     */
    public PluginConfig getPluginConfig(String name) {
        if (name == null) {
            return null;
        }
        PluginConfig config = pluginConfigs.get(name);
        if (config != null) {
            return config;
        }
        for (ConfigCreator creator : creators) {
            PluginConfig created = creator.createPluginConfig(name);
            if (created != null) {
                PluginConfig previous = pluginConfigs.putIfAbsent(name, created);
                return previous != null ? previous : created;
            }
        }
        return null;
    }

    /**
     * The named config part (or plugin config); null when no creator knows the name.
     */
    public BaseConfig2 getConfigByName(String name) {
        if (name == null) {
            return null;
        }
        BaseConfig2 config = configs.get(name);
        if (config != null) {
            return config;
        }
        for (ConfigCreator creator : creators) {
            BaseConfig2 created = creator.createConfig(name);
            if (created != null) {
                BaseConfig2 previous = configs.putIfAbsent(name, created);
                return previous != null ? previous : created;
            }
        }
        return getPluginConfig(name);
    }

    /**
     * The monitors of the list whose plugin config is on.
     */
    public List<String> filterMonitorList(List<String> monitorList) {
        if (monitorList == null) {
            return null;
        }
        List<String> enabled = new ArrayList<>();
        for (String name : monitorList) {
            PluginConfig config = getPluginConfig(name);
            if (config != null && config.enabled) {
                enabled.add(name);
            }
        }
        return enabled;
    }

    /**
     * Applies the server's config: each key names a plugin or config part, its object holds the
     * values to take over.
     */
    public void parseConfig(JSONObject root) {
        if (root == null) {
            return;
        }
        Iterator<String> keys = root.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject part = root.optJSONObject(key);
            BaseConfig2 config = getConfigByName(key);
            if (part == null || config == null) {
                continue;
            }
            try {
                config.parsePluginConfig(part);
            } catch (Throwable t) {
                Logger.INSTANCE.exception(TAG, "parse config " + key, t);
            }
        }
    }

    /**
     * The config parts that no plugin creator makes: the custom event plugin, the Atta sampling
     * and Bugly's report settings.
     */
    private static class DefaultCreator implements ConfigCreator {

        @Override
        public PluginConfig createPluginConfig(String name) {
            if ("custom_event".equals(name)) {
                return new CustomEventConfig(name);
            }
            return null;
        }

        @Override
        public BaseConfig2 createConfig(String name) {
            if (BaseConfig2.ATTA_CONFIG_KEY.equals(name)) {
                return new BuilderAccessTag();
            }
            if ("crash_report".equals(name)) {
                return new CrashReportConfig();
            }
            if ("error_report".equals(name)) {
                return new ErrorReportConfig();
            }
            if ("userinfo_report".equals(name)) {
                return new UserInfoReportConfig();
            }
            if ("application_exit".equals(name)) {
                return new ApplicationExitConfig();
            }
            return null;
        }
    }
}
