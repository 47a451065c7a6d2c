// Stand-in for RePlugin (outside code, not served): the plug-in manager; no plug-in can be installed or loaded here, so every query answers that the plug-in is not installed.
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.qihoo360.replugin.model.PluginInfo;

import java.util.ArrayList;
import java.util.List;

public class RePlugin {

    static volatile RePluginConfig sConfig;

    static volatile RePluginEventCallbacks sEventCallbacks;

    static volatile boolean sDebuggerEnabled;

    public static RePluginConfig getConfig() {
        RePluginConfig config = sConfig;
        if (config == null) {
            synchronized (RePlugin.class) {
                if (sConfig == null) {
                    sConfig = new RePluginConfig();
                }
                config = sConfig;
            }
        }
        return config;
    }

    public static void enableDebugger(Context context, boolean enable) {
        sDebuggerEnabled = enable;
    }

    /** The file at path is not loaded: the failure is reported to the event callbacks, and null returned. */
    public static PluginInfo install(String path) {
        RePluginEventCallbacks callbacks = sEventCallbacks;
        if (callbacks != null) {
            callbacks.ʽ(path, RePluginEventCallbacks.InstallResult.NOT_SUPPORTED);
        }
        return null;
    }

    public static boolean preload(String pluginName) {
        return false;
    }

    public static boolean uninstall(String pluginName) {
        return false;
    }

    public static boolean uninstallImmediately(String pluginName) {
        return false;
    }

    public static PluginInfo getPluginInfo(String pluginName) {
        return null;
    }

    public static List<PluginInfo> getPluginInfoList() {
        return new ArrayList<>();
    }

    public static ClassLoader fetchClassLoader(String pluginName) {
        return null;
    }

    public static Context fetchContext(String pluginName) {
        return null;
    }

    public static Resources fetchResources(String pluginName) {
        return null;
    }

    public static boolean startActivity(Context context, Intent intent, String pluginName, String activity) {
        return false;
    }
}
