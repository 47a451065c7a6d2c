/*
 * Process-wide SDK state kept in static fields: a string config map guarded by a fair lock, the
 * application context, licence values and a phone-info bridge. init fills these in and must
 * succeed before getContext or the licence getters return useful values. getInt, getConfig and
 * setPermission use the map under the lock, while getConfigValue reads it without locking. The
 * bridge is either set directly and pushed to the ServiceBridge, or fetched from it on first use.
 * Each method first defers to any redirector PatchRedirectCenter returns for class id 38743.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.tmsdual.l.Tlm;

import dualsim.common.IPhoneInfoBridge;
import dualsim.common.PhoneInfoBridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import pelmelix.common.JniLicenceHelper;

public class SdkEnv
{
  /**
   * Guards config; it stays null when a redirector handled class initialisation.
   */
  public static final Lock lock;
  public static boolean enabled;
  public static boolean permissionGranted;
  /**
   * Settings kept as strings; init overwrites pversion, cversion, hotfix and channel and may add
   * kc_channel, while setPermission adds hasPermission.
   */
  public static Map<String, String> config;
  public static IPhoneInfoBridge phoneInfoBridge;
  public static Context appContext;
  public static String key;
  public static String code;
  public static String kcUrl;
  public static String appId;
  /**
   * Set only at the end of a fully successful init, which makes later init calls return true at
   * once.
   */
  public static AtomicBoolean initialized;

  static
  {
    // A registered hot-patch redirector takes over; otherwise the defaults below apply.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 16);
    if (redirector != null) {
      redirector.redirect((short) 16);
      lock = null;
    } else {
      // Passing true makes the lock fair, so it is granted to the longest-waiting thread.
      lock = new ReentrantLock(true);
      enabled = false;
      config = new HashMap<>();
      config.put("sdk_libname", "Talvarix-2.0.9");
      config.put("pre_lib_path", null);
      config.put("softversion", "6.7.1");
      config.put("use_ip_list", "true");
      config.put("lc", TextUtils.isEmpty("YOUR_LC_CODE") ? "YOUR_DEFAULT_LC_CODE" : "YOUR_LC_CODE");
      config.put("channel", "null");
      config.put("platform", "default");
      config.put("pversion", "3");
      config.put("cversion", "2");
      config.put("hotfix", "0");
      config.put("sub_platform", "201");
      config.put("product", "76");
      config.put("pkgkey", "null");

      initialized = new AtomicBoolean(false);
      // Permission counts as granted until setPermission, directly or through init, says
      // otherwise.
      permissionGranted = true;
    }
  }

  public SdkEnv() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  public static int getInt(String key) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 12);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 12, key);
    }
    try {
      // Waits up to three seconds for the lock; on timeout, a missing or empty value, or text
      // Integer.valueOf rejects, the result is 0. The lock is released before parsing, so a
      // NumberFormatException still leaves it free.
      if (lock.tryLock(3L, TimeUnit.SECONDS)) {
        String value = config.get(key);
        lock.unlock();
        if (!TextUtils.isEmpty(value))
          return Integer.valueOf(value).intValue();
      }
    } catch (Throwable e) {
    }
    return 0;
  }

  public static String getConfig(Context context, String key) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 13);
    if (redirector != null) {
      return (String) redirector.redirect((short) 13, context, key);
    }
    try {
      if (lock.tryLock(3L, TimeUnit.SECONDS)) {
        String str = config.get(key);

        // For softversion, a missing value or one containing 0.0.0 is replaced by the version from
        // the app's own package details when those can be read.
        if ((key.equals("softversion")) && ((str == null) || (str.contains("0.0.0")))) {
          PackageInfo2 packageInfo = PermissionUtil.getPackageDetails(context, context.getApplicationContext().getPackageName(), 8);
          if (packageInfo != null) {
            str = packageInfo.getVersion();
          }
        }

        lock.unlock();
        return str; } 
    }
    catch (Throwable e) {
    }
    // Reached when the lock is not acquired within three seconds or a call above throws.
    return null;
  }

  public static void setPhoneInfoBridge(final PhoneInfoBridge bridge) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9, bridge);
      return;
    }
    // The bridge is stored before the ServiceBridge lookup, so getPhoneInfoBridge returns it even
    // when no ServiceBridge exists and nothing is sent.
    phoneInfoBridge = bridge;
    final ServiceBridge serviceBridge = ServiceLocator2.get(ServiceBridge.class);
    if (serviceBridge == null) {
      AppLog.logDebug("SdkEnv", "setPhoneInfoBridge - iIpcClient is null");
      return;
    }
    // The work waits until the ServiceBridge invokes onDone; then the binder is sent and
    // NetworkService is started.
    serviceBridge.addCallback(new ServiceBridge.Callback2()
    {
      {
        IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38741, (short) 1);
        if (callbackRedirector != null) {
          callbackRedirector.redirect((short) 1, this, bridge, serviceBridge);
        }
      }

      @Override
      public final void onDone()
      {
        IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38741, (short) 2);
        if (callbackRedirector != null) {
          callbackRedirector.redirect((short) 2, this);
          return;
        }
        AppLog.logDebug("SdkEnv", "setPhoneInfoBridge - BackConnected");
        try {
          Bundle data = new Bundle();
          // Below version 18 as reported by PhoneInfoUtil an empty bundle is sent;
          // Bundle.putBinder is available from Android API level 18.
          if (PhoneInfoUtil.getBuildVersion() >= 18) {
            data.putBinder("bridge", bridge.asBinder());
            data.putString("buildVersion", String.valueOf(PhoneInfoUtil.getBuildVersion()));
          }
          // A send failure is only printed, and NetworkService is still started afterwards.
          serviceBridge.sendRequest(7, 1073741828, data, new Bundle());
        } catch (Throwable t) {
          t.printStackTrace();
        }

        NetworkService networkService = ServiceLocator2.get(NetworkService.class);
        if (networkService != null)
          networkService.start();
      }
    });
  }

  public static String getKcUrl()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 2);
    if (redirector != null) {
      return (String) redirector.redirect((short) 2);
    }
    return kcUrl;
  }

  public static void setEnabled(boolean value) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, new Object[]{Boolean.valueOf(value)});
      return;
    }
    enabled = value;
  }

  public static synchronized boolean init(Context context, boolean hasPermission) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 5);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 5, context, hasPermission);
    }
    // Repeat calls after success return true without looking at the context or permission
    // arguments.
    if (initialized.get()) {
      return true;
    }

    if (context == null) {
      return false;
    }
    Context applicationContext = context.getApplicationContext();
    if (applicationContext == null) {
      return false;
    }
    appContext = applicationContext;
    // The permission flag is recorded before the JNI and licence checks, so it stays stored even
    // when init then fails.
    setPermission(hasPermission);
    if (!JniLicenceHelper.initJniEnv(appContext)) {
      AppLog.logError("SdkEnv", "init JniEnv failed");
      return false;
    }

    boolean result = false;
    // Each licence field is kept as soon as it is non-empty, even if others are missing; missing
    // names are joined with commas, e.g. a null licence leaves all four empty and logs
    // "key,code,kcurl,appid".
    if (Tlm.getInstance(appContext).checkLicence()) {
      String key = Tlm.getInstance(appContext).licence == null ? "" : Tlm.getInstance(appContext).licence.properties.getProperty("key");
      String code = Tlm.getInstance(appContext).licence == null ? "" : Tlm.getInstance(appContext).licence.properties.getProperty("code");
      String kcUrl = Tlm.getInstance(appContext).licence == null ? "" : Tlm.getInstance(appContext).licence.properties.getProperty("kcurl");
      String appId = Tlm.getInstance(appContext).licence == null ? "" : Tlm.getInstance(appContext).licence.properties.getProperty("appid");
      boolean invalid = false;
      String invalidField = null;
      if (TextUtils.isEmpty(key)) {
        invalidField = "key";
        invalid = true;
      } else {
        SdkEnv.key = key;
      }
      if (TextUtils.isEmpty(code)) {
        if (invalidField == null)
          invalidField = "code";
        else {
          invalidField = invalidField + ",code";
        }
        invalid = true;
      } else {
        SdkEnv.code = code;
      }
      if (TextUtils.isEmpty(kcUrl)) {
        if (invalidField == null)
          invalidField = "kcurl";
        else {
          invalidField = invalidField + ",kcurl";
        }
        invalid = true;
      } else {
        SdkEnv.kcUrl = kcUrl;
      }
      if (TextUtils.isEmpty(appId)) {
        if (invalidField == null)
          invalidField = "appid";
        else {
          invalidField = invalidField + ",appid";
        }
        invalid = true;
      } else {
        SdkEnv.appId = appId;
      }
      if (invalid) {
        AppLog.logError("SdkEnv", "Licence is invalid(missing " + invalidField + "), Please contact EDG(Example Device Guard) group.");
      }
      else
      {
        result = true;
      }
    }

    // result stays false when checkLicence fails or any of the four fields is empty.
    if (!result)
    {
      AppLog.logError("SdkEnv", "init checkLisence failed");
      return false; }
    // A fresh ProguardClassList holds no names, and checkClasses returns true for an empty list.
    if (!checkClasses(new ProguardClassList())) {
      AppLog.logError("SdkEnv", "init proguard config error");
      return false;
    }

    // A missing lc_sdk_channel property becomes the string "null".
    String channel = Tlm.getInstance(appContext).licence == null ? "" : Tlm.getInstance(appContext).licence.properties.getProperty("lc_sdk_channel");
    if (channel == null) {
      channel = "null";
    }
    AppLog.logError("SdkEnv", "channel " + channel);
    String currentKey = key;
    String currentCode = code;
    String currentKcUrl = kcUrl;
    key = currentKey;
    code = currentCode;
    kcUrl = currentKcUrl;

    // With the default softversion 6.7.1 the split gives 6, 7 and 1 for pversion, cversion and
    // hotfix; fewer than three parts leaves those entries unchanged.
    String softVersion = getConfigValue("softversion");
    softVersion = softVersion.trim();
    String[] array = softVersion.split("[\\.]");
    lock.lock();
    if (array.length >= 3) {
      config.put("pversion", array[0]);
      config.put("cversion", array[1]);
      config.put("hotfix", array[2]);
    }
    try
    {
      // Only the first six characters stay as channel; e.g. "12345678" stores channel "123456" and
      // kc_channel "78".
      if ((!TextUtils.isEmpty(channel)) && (channel.length() > 6))
      {
        String kc_channel = channel.substring(6);
        channel = channel.substring(0, 6);
        config.put("kc_channel", kc_channel);
      }
    } catch (Throwable e) {
    }
    if (channel == null)
      channel = "null";
    config.put("channel", channel);
    lock.unlock();
    // Marked initialised only here, so any earlier false return lets a later call run every step
    // again.
    initialized.set(true);
    return true;
  }

  /**
   * An empty list returns true; otherwise each name must load through Class.forName, and the first
   * that fails flushes AppLog and returns false.
   */
  public static boolean checkClasses(List<String> list)
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 10);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 10, list);
    }
    boolean result = true;
    if (list.size() == 0) {
      return result;
    }
    for (String className : list) {
      try {
        Class.forName(className);
      } catch (Throwable e) {
        AppLog.flush();
        return false;
      }
    }

    return result;
  }

  public static String getConfigValue(String key) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 14);
    if (redirector != null) {
      return (String) redirector.redirect((short) 14, key);
    }
    String result = null;
    try {
      // Reads without the lock and returns null when the key is missing.
      result = config.get(key);
    }
    catch (Throwable e) {
    }
    return result;
  }

  public static void setPermission(boolean value) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, new Object[]{Boolean.valueOf(value)});
      return;
    }
    lock.lock();
    try {
      // Stored as "true" or "false" text for readers of the map, while permissionGranted keeps the
      // boolean.
      config.put("hasPermission", String.valueOf(value));
    } catch (Throwable e) {
      e.printStackTrace();
    }
    lock.unlock();
    permissionGranted = value;
  }

  public static boolean isEnabled() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 3);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 3);
    }
    return enabled;
  }

  public static boolean hasPermission() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 6);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 6);
    }
    return permissionGranted;
  }

  public static IPhoneInfoBridge getPhoneInfoBridge() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 8);
    if (redirector != null) {
      return (IPhoneInfoBridge) redirector.redirect((short) 8);
    }
    // A cached bridge, set here or by setPhoneInfoBridge, is returned without contacting the
    // ServiceBridge.
    if (phoneInfoBridge != null) {
      return phoneInfoBridge;
    }

    // Returns null when no service bridge is registered, like setPhoneInfoBridge.
    ServiceBridge serviceBridge = ServiceLocator2.get(ServiceBridge.class);
    IPhoneInfoBridge result = null;
    if (serviceBridge == null) {
      return null;
    }

    Bundle data = new Bundle();
    // The reply bundle is searched for a "bridge" binder only from version 18, and a non-null
    // result is cached for later calls; at lower versions null is returned.
    serviceBridge.sendRequest(7, 1073741829, new Bundle(), data);
    if (PhoneInfoUtil.getBuildVersion() >= 18) {
      IBinder binder = data.getBinder("bridge");
      if (binder != null)
        result = IPhoneInfoBridge.Stub.asInterface(binder);
      phoneInfoBridge = result;
    }
    return result;
  }

  public static String getVersion()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 11);
    if (redirector != null) {
      return (String) redirector.redirect((short) 11);
    }
    return "6.7.1.6710";
  }

  public static Context getContext()
  {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38743, (short) 15);
    if (redirector != null) {
      return (Context) redirector.redirect((short) 15);
    }
    // appContext is set by init, so this needs an init that got past its context checks first.
    return appContext.getApplicationContext();
  }
}
