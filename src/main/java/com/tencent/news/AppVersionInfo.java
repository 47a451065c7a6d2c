/*
 * Reports the app's version code and name, base version name, build type, flavor, build timestamp,
 * a debug flag and several boolean gates. Every public method first asks PatchRedirectCenter for a
 * redirector keyed by class id 14368 and that method's own index. When a redirector is returned,
 * its value is cast and returned. Otherwise the value comes from BuildConfig constants, or false
 * for the flag and gates. The version code and name can instead come from preferences, but only
 * while isDebugMode reports true.
 */
package com.tencent.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.PrefsHelper;

public class AppVersionInfo {

  /**
   * With debug mode off, the result is BuildConfig.VERSION_CODE (7566 in this build). With debug
   * mode on, the stored preference "debug_app_version_code" is used instead, falling back to that
   * constant when the preference is absent.
   */
  public static int getVersionCode() {
    // A non-null redirector replaces the whole method body. Index 2 must stay unique to this
    // method, or a redirector meant for another method would answer here.
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 2);
    if ($pr != null) {
      return (Integer) $pr.redirect((short) 2);
    }

    try {
      // This branch is reachable only when isDebugMode returns true, which happens only when a
      // redirector exists for index 7.
      if (isDebugMode()) {
        return PrefsHelper.getIntWithDefault("debug_app_version_code", BuildConfig.VERSION_CODE);
      } else {
        return Integer.valueOf(BuildConfig.VERSION_CODE);
      }
    } catch (RuntimeException e) {

    }
    // Reached only when reading preferences throws a RuntimeException, so a failing preference
    // store still yields the compiled version code.
    return Integer.valueOf(BuildConfig.VERSION_CODE);
  }

  /**
   * Same scheme as getVersionCode, but the override is read from the config preferences under
   * "debug_app_version_name". Any Exception, not just a RuntimeException, falls back to
   * BuildConfig.VERSION_NAME.
   */
  public static String getVersionName() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 3);
    if ($pr != null) {
      return (String) $pr.redirect((short) 3);
    }

    try {
      if (isDebugMode()) {
        return PrefsHelper.getConfigPrefs()
            .getString("debug_app_version_name", BuildConfig.VERSION_NAME);
      } else {
        return BuildConfig.VERSION_NAME.intern();
      }
    } catch (Exception e) {

    }
    return BuildConfig.VERSION_NAME.intern();
  }

  /**
   * Unlike getVersionName, this ignores the debug preference, so it reports the compiled name even
   * when debug mode is on.
   */
  public static String getBaseVersionName() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 4);
    if ($pr != null) {
      return (String) $pr.redirect((short) 4);
    }

    try {
      return BuildConfig.VERSION_NAME.intern();
    } catch (Exception e) {

    }
    return BuildConfig.VERSION_NAME.intern();
  }

  public static String getBuildType() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 11);
    if ($pr != null) {
      return (String) $pr.redirect((short) 11);
    }

    try {
      return BuildConfig.BUILD_TYPE.intern();
    } catch (Exception e) {

    }
    return BuildConfig.BUILD_TYPE.intern();
  }

  public static String getFlavor() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 5);
    if ($pr != null) {
      return (String) $pr.redirect((short) 5);
    }

    try {
      return BuildConfig.FLAVOR.intern();
    } catch (Exception e) {

    }
    return BuildConfig.FLAVOR.intern();
  }



  public static long getBuildTimestamp() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 6);
    if ($pr != null) {
      return (Long) $pr.redirect((short) 6);
    }

    try {
      return Long.valueOf(BuildConfig.BUILD_TIMESTAMP);
    } catch (Exception e) {

    }
    return Long.valueOf(BuildConfig.BUILD_TIMESTAMP);
  }

  /**
   * Without a redirector for index 7 this is false, which also turns off the preference overrides
   * in getVersionCode and getVersionName.
   */
  public static boolean isDebugMode() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 7);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 7);
    }

    return false;
  }

  /**
   * Each gate method returns false unless a redirector exists for its own index (8, 9, 10, 13, 14,
   * 16, 17, 18 or 19); these indices are kept distinct from those of the other methods.
   */
  public static boolean isFeatureGate17() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 17);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 17);
    }

    return false;
  }

  public static boolean isFeatureGate18() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 18);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 18);
    }

    return false;
  }

  public static boolean isFeatureGate16() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 16);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 16);
    }

    return false;
  }

  public static boolean isFeatureGate19() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 19);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 19);
    }

    return false;
  }

  public static boolean isFeatureGate8() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 8);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 8);
    }

    return false;
  }

  public static boolean isFeatureGate9() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 9);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 9);
    }

    return false;
  }

  public static boolean isFeatureGate10() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 10);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 10);
    }

    return false;
  }

  public static boolean isFeatureGate13() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 13);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 13);
    }

    return false;
  }

  public static boolean isFeatureGate14() {
    IPatchRedirector $pr = PatchRedirectCenter.getRedirector((int) 14368, (short) 14);
    if ($pr != null) {
      return (Boolean) $pr.redirect((short) 14);
    }

    return false;
  }
}
