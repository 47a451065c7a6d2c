package com.tencent.rmonitor.manager;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The monitor plugins of the process by name: those registered, and those its creator makes when
 * asked to.
 */
public class PluginManager {

    public static final PluginManager INSTANCE = new PluginManager();

    public interface PluginCreator {
        QAPMMonitorPlugin create(String pluginName);
    }

    private final ConcurrentHashMap<String, QAPMMonitorPlugin> plugins = new ConcurrentHashMap<>();
    private volatile PluginCreator creator;

    public void setCreator(PluginCreator creator) {
        this.creator = creator;
    }

    public void register(String pluginName, QAPMMonitorPlugin plugin) {
        if (pluginName != null && plugin != null) {
            plugins.put(pluginName, plugin);
        }
    }

    public void unregister(String pluginName) {
        if (pluginName != null) {
            plugins.remove(pluginName);
        }
    }

    /**
     * The plugin of that name; when none is registered and createIfAbsent, the creator's (which is
     * then registered); else null.
     */
    public QAPMMonitorPlugin getPlugin(String pluginName, boolean createIfAbsent) {
        if (pluginName == null) {
            return null;
        }
        QAPMMonitorPlugin plugin = plugins.get(pluginName);
        PluginCreator pluginCreator = creator;
        if (plugin == null && createIfAbsent && pluginCreator != null) {
            QAPMMonitorPlugin created = pluginCreator.create(pluginName);
            if (created != null) {
                QAPMMonitorPlugin previous = plugins.putIfAbsent(pluginName, created);
                plugin = previous != null ? previous : created;
            }
        }
        return plugin;
    }
}
