// Stand-in for RePlugin (outside code, not served): the install/uninstall event callbacks; the base versions log.
package com.qihoo360.replugin;

import android.content.Context;
import android.util.Log;

import com.qihoo360.replugin.model.PluginInfo;

public class RePluginEventCallbacks {

    public enum InstallResult {
        NOT_SUPPORTED
    }

    private static final String TAG = "RePluginEvent";

    protected final Context context;

    public RePluginEventCallbacks(Context context) {
        this.context = context;
    }

    /** A plug-in's services are to be registered. */
    public void ˆ(PluginInfo info) {
    }

    /** A plug-in's services are to be unregistered. */
    public void ʿ(PluginInfo info) {
    }

    /** A plug-in was installed. */
    public void ʾ(PluginInfo info) {
        Log.i(TAG, "installed " + info);
    }

    /** Installing the file at path failed. */
    public void ʽ(String path, InstallResult result) {
        Log.w(TAG, "install failed " + path + ": " + result);
    }
}
