/*
 * Reads developer simulation switches from the default preferences returned by
 * AppEnv.getDefaultPrefs. The switches cover forcing sharpp, foot print, simulated picture and
 * data delays with a delay time, trpc canary, simulated 3g, and a fake data type. getPlatformTag
 * reports the device id instead. This class only reads these values and never writes them, and
 * each getter reads its own key with no dependence on the others. Every method first hands the
 * call to a redirector from PatchRedirectCenter when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceInfo2;

/**
 * 线上模拟
 */
public class SimulateConfig {
    public static boolean isForceEnableSharpp() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 4);
        // Like the other boolean switches here, this one defaults to false, so an unset key leaves
        // the simulation off.
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 4) : getPrefs().getBoolean("sp_force_enable_sharpp", false);
    }

    public static boolean isFootPrintEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 3);
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 3) : getPrefs().getBoolean("sp_sharpp_foot_print", false);
    }

    public static boolean isAnalogDelayPicEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 5);
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 5) : getPrefs().getBoolean("sp_enable_analog_delay_pic", false);
    }

    public static boolean isAnalogDelayDataEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 6);
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 6) : getPrefs().getBoolean("sp_enable_analog_delay_data", false);
    }

    public static boolean isTrpcCanary() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 7);
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 7) : getPrefs().getBoolean("trpc_canary", false);
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 2);
        // These keys live in the app's default preferences rather than in a file of their own, so
        // they share that file with anything else stored there.
        return null != iPatchRedirector ? (SharedPreferences) iPatchRedirector.redirect((short) 2) : AppEnv.getDefaultPrefs();
    }

    public static String getFakeDataType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 9);
        // Returns the empty string when no fake data type has been stored.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 9) : getPrefs().getString("sp_tab2_fake_data_type", "");
    }

    public static int getAnalogDelayTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 8);
        // Unlike the boolean switches, an unset delay time falls back to 2, not 0.
        return iPatchRedirector != null ? (Integer) iPatchRedirector.redirect((short) 8) : getPrefs().getInt("sp_enable_analog_delay_time", 2);
    }

    public static boolean isSimulate3g() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 11);
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 11) : getPrefs().getBoolean("simulate_3g", false);
    }

    public static String getPlatformTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35230, (short) 12);
        // Does not read preferences; the device id is taken through the global application context
        // on every call.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 12) : DeviceInfo2.getDeviceId(AppUtil.getGlobalApplication());
    }
}
