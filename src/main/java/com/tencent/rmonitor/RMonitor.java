package com.tencent.rmonitor;

import com.tencent.rmonitor.custom.CustomDataEditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the monitor: holds the process-wide custom data that goes with its reports.
 */
public class RMonitor {

    private static final CustomDataEditor GLOBAL_CUSTOM_DATA_EDITOR = new CustomDataEditor();

    private static final Map<Integer, Object> PROPERTIES = new ConcurrentHashMap<>();

    private static final Map<Integer, List<Object>> ADDED_PROPERTIES = new ConcurrentHashMap<>();

    private static final List<String> STARTED_MONITORS = Collections.synchronizedList(new ArrayList<>());

    private RMonitor() {
    }

    /**
     * The editor of the custom data shared by all reports of this process.
     */
    public static CustomDataEditor getGlobalCustomDataEditor() {
        return GLOBAL_CUSTOM_DATA_EDITOR;
    }

    /**
     * Keeps {@code value} under the property {@code key}, a later set replacing the earlier value.
     */
    public static boolean setProperty(int key, Object value) {
        if (value == null) {
            return false;
        }
        PROPERTIES.put(key, value);
        return true;
    }

    /**
     * Adds {@code value} to the values kept under the property {@code key} (listeners, collectors).
     */
    public static boolean addProperty(int key, Object value) {
        if (value == null) {
            return false;
        }
        ADDED_PROPERTIES.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>())).add(value);
        return true;
    }

    /**
     * Marks the named monitors as started; no monitor engine runs in this build.
     */
    public static void startMonitors(List<String> monitors) {
        if (monitors == null) {
            return;
        }
        for (String monitor : monitors) {
            if (!STARTED_MONITORS.contains(monitor)) {
                STARTED_MONITORS.add(monitor);
            }
        }
    }
}
