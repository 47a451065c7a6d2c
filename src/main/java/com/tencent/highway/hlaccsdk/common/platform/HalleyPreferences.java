/*
 * Builds per-app SharedPreferences names and reads or writes string values in them, optionally
 * split per process, and resolves and caches the current process name.
 */
package com.tencent.highway.hlaccsdk.common.platform;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.AppContext;
import com.tencent.highway.hlaccsdk.common.utils.DeviceUtils;
import com.tencent.news.utils.sp.DefaultSpHelper;

public class HalleyPreferences {

  /**
   * Empty means not yet resolved; an empty lookup result is stored as is, so the next call
   * resolves again.
   */
  public static String cachedProcessName = "";

  /** 获取 SharedPreferences 名称
   */
  public static String getPreferencesName(boolean isMultiProcess) {
    // Example: with test env off the name is HalleyServicePreferences_ plus the app id;
    // multi-process adds an underscore and the AppContext process name, not the value
    // getProcessName caches.
    String name = "HalleyServicePreferences_" + AppContext.getAppId() + (AppContext.isTestEnv() ? "_test" : "");
    if (isMultiProcess) {
      name = name + "_" + AppContext.getProcessName();
    }
    return name;
  }

  public static String getProcessName(Context context) {
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }
    String packageName = context.getPackageName();
    String nowName = DeviceUtils.getCmdline(Process.myPid());
    // The command-line value is kept only when it starts with the package name; otherwise the
    // DeviceUtils lookup by pid is used.
    if (TextUtils.isEmpty(nowName) || !nowName.startsWith(packageName)) {
      nowName = DeviceUtils.getProcessName(context, Process.myPid());
    }
    cachedProcessName = nowName;
    return cachedProcessName;
  }

  public static String getString2(String key, String defValue, boolean isMultiProcess) {
    return DefaultSpHelper.getSharedPreferences(AppContext.getContext(), getPreferencesName(isMultiProcess), Context.MODE_PRIVATE)
            .getString(key, defValue);
  }

  public static void putString2(String key, String value, boolean isMultiProcess) {
    DefaultSpHelper.getSharedPreferences(AppContext.getContext(), getPreferencesName(isMultiProcess), Context.MODE_PRIVATE)
            .edit().putString(key, value).commit();
  }
}
