package com.tencent.bugly.common.reporter.builder;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.tencent.bugly.common.meta.UserMeta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the common part of a plugin's report: category, plugin, user, app, device and time.
 */
public class ReportDataBuilder {

    /**
     * The report's parameters; null without an application or user.
     */
    public static JSONObject makeParam(Application app, String category, String pluginName, UserMeta userMeta)
            throws JSONException {
        if (app == null || userMeta == null) {
            return null;
        }
        JSONObject params = new JSONObject();
        params.put("base_type", category);
        params.put("sub_type", pluginName);
        params.put("uin", userMeta.uin);
        params.put("package_name", app.getPackageName());
        params.put("app_version", appVersion(app));
        params.put("model", Build.MODEL);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("event_time", System.currentTimeMillis());
        return params;
    }

    /**
     * An empty attributes object for the plugin to fill.
     */
    public static JSONObject makeAttributes() {
        return new JSONObject();
    }

    private static String appVersion(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
