/*
 * Lazily loads the LAN connect timeout from the projection_phone_connect_config JSON string held
 * by CommonConfig2, falling back to 2000 ms. init uses double-checked locking on the volatile
 * initialized flag so the config is read once. getLanConnectTimeout calls init before each read.
 */
package com.lanvenex.transmissionsdk.connect;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.config.CommonConfig2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连接的配置参数
 */
public class ConnectConfig {
    public static volatile boolean initialized = false;
    public static final Object lock = new Object();
    /**
     * Milliseconds, passed to postDelayed by the client listener; a configured zero or negative
     * value turns the connect timeout off there.
     */
    public static long lanConnectTimeout = 2000;

    public static long getLanConnectTimeout() {
        init();
        return lanConnectTimeout;
    }

    public static void init() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    InteractLog.info("ConnectConfig", "do init");
                    String connectConfigStr = CommonConfig2.getString("projection_phone_connect_config", "");
                    InteractLog.info("ConnectConfig", connectConfigStr);
                    if (!TextUtils.isEmpty(connectConfigStr)) {
                        try {
                            JSONObject jsonObject = new JSONObject(connectConfigStr);
                            if (jsonObject.has("lan_connect_timeout")) {
                                // optLong yields 0 for a non-numeric value, which disables the
                                // timeout; a parse failure keeps 2000.
                                lanConnectTimeout = jsonObject.optLong("lan_connect_timeout");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Set even when the config is empty or invalid, so a failed parse is never
                    // retried.
                    initialized = true;
                }
            }
        }
    }
}
