/*
 * Holds settings parsed from a settings string, guarded by a lock on the values object, and
 * mirrors them into multi-process preferences under hlacc_settings_in_client. Reads go through
 * getSetting. flush asks the registry to pause, and the schedule methods do nothing.
 */
package com.tencent.highway.hlaccsdk.common.platform.clients;

import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.base.RemoteConfig2;
import com.tencent.highway.hlaccsdk.common.platform.HalleyPreferences;
import com.tencent.highway.hlaccsdk.common.platform.PlatformRegistry;
import com.tencent.highway.hlaccsdk.common.utils.HLAccLog;

public class SettingClient implements KeyedClient, SettingSource {

  public final RemoteConfig2.ConfigValues settings = new RemoteConfig2.ConfigValues();

  public SettingClient() {

  }

  @Override
  public void saveSetting(String settings, String clientKey) {

    // clientKey is ignored. Non-empty input replaces all values, while empty or null input clears
    // them and stores an empty string.
    if (!TextUtils.isEmpty(settings)) {

      HLAccLog.debug("SettingClient", "onUpdateSettings update setting:" + settings);

      synchronized (this.settings) {

        this.settings.clear();

        this.settings.parse(settings);

      }

      // Persisted outside the lock through putString2, which commits synchronously.
      HalleyPreferences.putString2("hlacc_settings_in_client", this.settings.serialize(), true);

    } else {

      HLAccLog.debug("SettingClient", "onUpdateSettings settings is empty, clear client cache");

      synchronized (this.settings) {

        this.settings.clear();

      }

      HalleyPreferences.putString2("hlacc_settings_in_client", "", true);

    }

  }

  @Override
  public void saveSchedule(String apn, byte[] data) {

  }

  @Override
  public String getClientKey() {

    return "settings";

  }

  @Override
  public void flush() {

    PlatformRegistry.getInstance().pause();

  }

  @Override
  public String getSetting(String key, int defaultInt, String delimeter, String mapKey, String arrKey, String defaultValues) {

    // Reads settings under the same lock that saveSetting holds.
    synchronized (settings) {
      return settings.getSetting(key, defaultInt, delimeter, mapKey, arrKey, defaultValues);
    }

  }

  @Override
  public String getSchedule(String apn) {

    // Settings hold no schedule data, so this always returns null.
    return null;

  }

}
