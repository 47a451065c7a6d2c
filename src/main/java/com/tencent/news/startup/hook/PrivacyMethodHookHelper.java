/*
 * Gives static access to PrivacyMethodHook. Every query method first asks PatchRedirectCenter for
 * a redirector under class id 22630 and returns its result if one exists; otherwise it forwards
 * the same arguments to the implementation held by PrivacyMethodHookHolder. The holder resolves
 * that implementation once, through Services.call, when its class is first initialized, so no
 * lookup happens until the first forwarding call. The two getSimState overloads are the exception:
 * they never reach the implementation and return a fixed value.
 */
package com.tencent.news.startup.hook;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;

import java.util.List;

@Keep
public class PrivacyMethodHookHelper {

    /**
     * The JVM runs this nested class's static initializer only on first use, which is the first
     * getHook call, and does so once and thread-safely. This gives lazy, one-time resolution of
     * the implementation.
     */
    public static final class PrivacyMethodHookHolder {

        public static final PrivacyMethodHook hook;

        static {
            // The holder uses class id 22629, separate from the outer class's 22630. When a
            // redirector is present here, hook is left null, so getHook can return a usable object
            // only through its own redirector at index 2.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22629, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                hook = null;
            } else {
                hook = Services.call(PrivacyMethodHook.class);
            }
        }

        public static PrivacyMethodHook getHook() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22629, (short) 2);
            if (redirector != null) {
                return (PrivacyMethodHook) redirector.redirect((short) 2);
            }
            return hook;
        }
    }

    public PrivacyMethodHookHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 2);
        if (redirector != null) {
            // The raw List cast is unchecked, and whatever the redirector returns is handed to the
            // caller as is. It must therefore be a list of ApplicationInfo, or callers fail later
            // with ClassCastException.
            return (List) redirector.redirect((short) 2, packageManager, flags);
        }
        // This resolves the holder on first call. If hook is null and no redirector answers index
        // 2, this dereference throws NullPointerException.
        return PrivacyMethodHookHolder.getHook().getInstalledApplications(packageManager, flags);
    }

    public static List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) throws PackageManager.NameNotFoundException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, packageManager, flags);
        }
        // A NameNotFoundException from the implementation is passed through unchanged.
        return PrivacyMethodHookHolder.getHook().getInstalledPackages(packageManager, flags);
    }

    public static String getBuildManufacture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        return PrivacyMethodHookHolder.getHook().getBuildManufacture();
    }

    public static String getBuildBoard() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        return PrivacyMethodHookHolder.getHook().getBuildBoard();
    }

    public static String getBuildBrand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        return PrivacyMethodHookHolder.getHook().getBuildBrand();
    }

    public static String getBuildProduct() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        return PrivacyMethodHookHolder.getHook().getBuildProduct();
    }

    public static String getBuildDevice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8);
        }
        return PrivacyMethodHookHolder.getHook().getBuildDevice();
    }

    public static int getAndroidApiLevel() {
        // Index 10 goes with this method and index 9 with getBuildHardware below, so indices do
        // not follow source order; keep each pairing when moving methods.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 10);
        if (redirector != null) {
            // The redirector returns an Object that is unboxed to int, so it must return a
            // non-null Integer or this line throws.
            return (Integer) redirector.redirect((short) 10);
        }
        return PrivacyMethodHookHolder.getHook().getAndroidApiLevel();
    }

    public static String getBuildHardware() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9);
        }
        return PrivacyMethodHookHolder.getHook().getBuildHardware();
    }

    public static List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, packageManager, intent, flags);
        }
        return PrivacyMethodHookHolder.getHook().queryIntentActivities(packageManager, intent, flags);
    }

    public static Intent getLaunchIntentForPackage(PackageManager packageManager, String packageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 12);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 12, packageManager, packageName);
        }
        return PrivacyMethodHookHolder.getHook().getLaunchIntentForPackage(packageManager, packageName);
    }

    /**
     * @return 返回的是 扫描结果
     */
    public static List<ScanResult> getScanResults(WifiManager wifiManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, wifiManager);
        }
        // A null wifiManager reaches the implementation unchecked; what happens then is up to the
        // implementation.
        return PrivacyMethodHookHolder.getHook().getScanResults(wifiManager);
    }

    public static boolean isUserRequestingLocation() {
        // The getter and setter do not use ascending indices in source order: the getter uses 15
        // and the setter 14.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15);
        }
        return PrivacyMethodHookHolder.getHook().isUserRequestingLocation();
    }

    public static void setUserRequestingLocation(boolean userRequestingLocation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 14);
        if (redirector != null) {
            // The setter's redirect returns nothing useful, so the body is skipped by returning
            // here rather than returning a value.
            redirector.redirect((short) 14, userRequestingLocation);
            return;
        }
        PrivacyMethodHookHolder.getHook().setUserRequestingLocation(userRequestingLocation);
    }

    public static String getSimOperator(TelephonyManager telephonyManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, telephonyManager);
        }
        return PrivacyMethodHookHolder.getHook().getSimOperator(telephonyManager);
    }

    public static int getSimState(final TelephonyManager telephonyManager) {
        // The no-argument overload uses index 18 and the slot overload uses 17.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, telephonyManager);
        }
        // Without a redirector the TelephonyManager is never queried: the constant 5 comes back
        // for every device, and a null manager does not throw.
        return 5;
    }

    public static int getSimState(final TelephonyManager telephonymanager, final int slotIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22630, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, telephonymanager, slotIndex);
        }
        // slotIndex is ignored on this path, so every slot reports the same constant as the
        // single-argument overload.
        return 5;
    }
}
