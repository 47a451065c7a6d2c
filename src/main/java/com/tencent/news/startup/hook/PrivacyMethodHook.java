/*
 * Declares the device, package, Wi-Fi, location-flag and SIM-operator queries that
 * PrivacyMethodHookHelper forwards to. Each static helper calls the method of the same name on an
 * implementation obtained through Services.call.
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

import com.tencent.news.qnrouter.annotation.Api;

import java.util.List;

@Keep
@Api
public interface PrivacyMethodHook {

    String getBuildManufacture();

    String getBuildBoard();

    String getBuildBrand();

    String getBuildProduct();

    String getBuildDevice();

    int getAndroidApiLevel();

    //获取硬件名称
    String getBuildHardware();

    List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags);

    /**
     * Unlike its siblings it declares NameNotFoundException, which the helper passes on to its own
     * callers.
     */
    List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flags) throws PackageManager.NameNotFoundException;

    List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flags);

    Intent getLaunchIntentForPackage(PackageManager packageManager, String packageName);

    /**
     * @return 返回的是 扫描结果
     */
    List<ScanResult> getScanResults(WifiManager wifiManager);

    /**
     * This is the read side of the flag written by setUserRequestingLocation; where the value is
     * kept is up to the implementation.
     */
    boolean isUserRequestingLocation();

    void setUserRequestingLocation(boolean userRequestingLocation);

    /**
     * 获取运营商的id
     */
    String getSimOperator(TelephonyManager telephonyManager);

}
