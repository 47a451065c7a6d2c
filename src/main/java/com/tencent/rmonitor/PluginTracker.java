/*
 * Keeps the set of plugin names expected to be monitored, shared through a lazily created
 * singleton. Callers add or remove names in batches, test membership, take a snapshot copy or
 * clear the set. The set is backed by a ConcurrentHashMap, so these calls may run on different
 * threads.
 */
package com.tencent.rmonitor;

import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录期望监控的插件
 */
public class PluginTracker {

    /**
     * 期望被监控的插件列表
     */
    public final Set<String> expectedPlugins = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static PluginTracker instance = null;

    public static PluginTracker getInstance() {

        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (PluginTracker.class) {
                if (instance == null) {
                    instance = new PluginTracker();
                }
            }
        }

        return instance;
    }

    /**
     * 废除期望被监控的插件列表
     */
    public void clearExpectedPlugins() {
        expectedPlugins.clear();
        Logger.INSTANCE.i("RMonitor_plugins", "abolish");
    }

    /**
     * 获取用户期望的命名列表
     */
    public List<String> getExpectedPlugins() {
        // Returns a copy so callers can change the list without touching the tracked set; order is
        // unspecified.
        return new ArrayList<>(expectedPlugins);
    }

    /**
     * 是否为期望的命名
     */
    public boolean isExpectedPlugin(String pluginName) {
        return expectedPlugins.contains(pluginName);
    }

    /**
     * 更新用户期望被监控的插件列表，append true为添加，false为删除
     * @param pluginName 插件名称
     * @param append 添加或删除标识位
     */
    public void updateExpectedPlugins(List<String> pluginName, boolean append) {

        // Null or empty input returns at once, without logging or changing the set.
        if (pluginName == null || pluginName.isEmpty()) {
            return;
        }

        try {
            // Logged before the change, so "current" shows the set as it was before this update.
            Logger.INSTANCE.i("RMonitor_plugins", String.format("trackExpectedPlugin, %s: %s, current: %s", append ? "append" : "remove", pluginName, expectedPlugins));

            if (append) {
                expectedPlugins.addAll(pluginName);
            } else {
                expectedPlugins.removeAll(pluginName);
            }

        } catch (Throwable e) {
            // Any failure is logged at debug level and swallowed, so callers never see an
            // exception from this method.
            Logger.INSTANCE.d("RMonitor_plugins", "trackExpectedPlugin error: " + e.getMessage());
        }
    }
}
