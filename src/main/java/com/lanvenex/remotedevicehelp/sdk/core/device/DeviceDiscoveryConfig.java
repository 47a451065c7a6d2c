/*
 * Reads two online config strings once and exposes three discovery switches and a sampling period.
 * Each getter calls ensureInitialized, which parses under LOCK with double-checked locking, so
 * parsing runs once however many threads call in. Defaults are all switches on and a period of 30.
 * A switch turns off only when its key is present with value 0, and malformed JSON is logged and
 * leaves the defaults.
 */
package com.lanvenex.remotedevicehelp.sdk.core.device;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.config.CommonConfig2;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceDiscoveryConfig {


  public static boolean dlnaDetectEnabled = true;
  public static boolean lanFromWanEnabled = true;
  public static boolean ipScanEnabled = true;
  public static int samplingPeriod = 30;

  public static final Object LOCK = new Object();
  /**
   * volatile so that a thread reading true also sees the field values written before it was set.
   */
  public static volatile boolean initialized;


  public static void ensureInitialized() {
    if (!initialized) {
      synchronized (LOCK) {
        if (!initialized) {
          //在线device config
          InteractLog.info("DeviceDiscoveryConfig", "do init");
          String deviceConfigStr = CommonConfig2.getString
              ("projection_discovery_config", "");
          InteractLog.info("DeviceDiscoveryConfig", deviceConfigStr);
          if (!TextUtils.isEmpty(deviceConfigStr)) {
            try {
              JSONObject deviceJsonObject = new JSONObject(deviceConfigStr);
              // optInt returns 0 for a value that cannot be read as a number, so a present
              // non-numeric value also turns the switch off.
              if (deviceJsonObject.has("get_lan_from_wan") &&
                  deviceJsonObject.optInt("get_lan_from_wan") == 0) {
                lanFromWanEnabled = false;
              }
              if (deviceJsonObject.has("ip_scan") &&
                  deviceJsonObject.optInt("ip_scan") == 0) {
                ipScanEnabled = false;
              }
              if (deviceJsonObject.has("set_link_change")) {
                deviceJsonObject.optInt("set_link_change");
              }
              if (deviceJsonObject.has("detect_from_dlna") &&
                  deviceJsonObject.optInt("detect_from_dlna") == 0) {
                dlnaDetectEnabled = false;
              }
            } catch (JSONException ex) {
              InteractLog.error("DeviceDiscoveryConfig", "DISCOVERY_CONFIG JSONException:" + ex);
            }
          }


          //在线搜索device config
          String searchConfigStr = CommonConfig2.getString("phone_cast_search_config", "");
          InteractLog.info("DeviceDiscoveryConfig", searchConfigStr);
          if (!TextUtils.isEmpty(searchConfigStr)) {
            try {
              JSONObject jsonObject = new JSONObject(searchConfigStr);
              // A missing key keeps 30; for example {"phone_discovery_start_samping": 60} gives
              // 60.
              samplingPeriod = jsonObject.optInt("phone_discovery_start_samping", 30);
            } catch (JSONException ex) {
              InteractLog.error("DeviceDiscoveryConfig", "PHONE_CAST_SEARCH_CONFIG JSONException:" + ex);
            }
          }
          // Set even when parsing failed, so a bad config is not read again later.
          initialized = true;
        }
      }
    }
  }

  public static int getSamplingPeriod() {
    ensureInitialized();
    return samplingPeriod;
  }

  public static boolean isDlnaDetectEnabled() {
    ensureInitialized();
    return dlnaDetectEnabled;
  }

  public static boolean isLanFromWanEnabled() {
    ensureInitialized();
    return lanFromWanEnabled;
  }

  public static boolean isIpScanEnabled() {
    ensureInitialized();
    return ipScanEnabled;
  }
}
