/*
 * Maps three plugin names to numeric plugin IDs and finds a name from an ID by scanning the map.
 */
package com.tencent.rmonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件名称和插件ID对应关系
 */
@Deprecated
public final class PluginIds {
    public static final HashMap<String, Integer> idsByName = new HashMap<>();

    static {
        idsByName.put("looper_metric", 101);
        idsByName.put("looper_stack", 102);
        idsByName.put("work_thread_lag", 158);
    }

    /**
     * Matches exactly; for example 158 returns "work_thread_lag", and an unregistered ID returns
     * null.
     */
    public static String getNameById(int pluginID) {

        for (Map.Entry<String, Integer> entry : idsByName.entrySet()) {
            Integer id = entry.getValue();
            if (id != null && id == pluginID) {
                return entry.getKey();
            }
        }

        return null;
    }
}
