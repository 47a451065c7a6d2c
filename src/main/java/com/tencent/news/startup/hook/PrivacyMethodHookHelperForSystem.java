/*
 * Wraps single platform queries on TelephonyManager, NetworkInfo and NetworkCapabilities behind
 * static methods, so that each can be replaced by a redirector found under class id 22631. Without
 * a redirector, each method makes the platform call directly and returns its result.
 */
package com.tencent.news.startup.hook;

import android.annotation.SuppressLint;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@Keep
public class PrivacyMethodHookHelperForSystem {
    public PrivacyMethodHookHelperForSystem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22631, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * MissingPermission is suppressed, so the permission check the lint rule asks for is not done
     * here; callers must already hold the needed permission.
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkType(TelephonyManager tm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22631, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, tm);
        }
        return tm.getNetworkType();
    }

    /**
     * NewApi is suppressed as well, so nothing here checks the device's API level before calling
     * getDataNetworkType; callers must guard it themselves.
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static int getDataNetworkType(TelephonyManager tm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22631, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, tm);
        }
        return tm.getDataNetworkType();
    }

    public static int getType(NetworkInfo networkInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22631, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, networkInfo);
        }
        // There is no null check: when no redirector is present, a null networkInfo throws
        // NullPointerException here, and the same holds for getSubtype and getTypeName.
        return networkInfo.getType();
    }

    public static int getSubtype(NetworkInfo networkInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22631, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, networkInfo);
        }
        return networkInfo.getSubtype();
    }

    public static String getTypeName(NetworkInfo networkInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22631, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, networkInfo);
        }
        return networkInfo.getTypeName();
    }

    /**
     * Callers must be on Lollipop or later; the annotation only drives lint and adds no runtime
     * check.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasTransport(NetworkCapabilities capabilities, int transportType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22631, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, capabilities, transportType);
        }
        return capabilities.hasTransport(transportType);
    }
}
