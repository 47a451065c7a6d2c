/*
 * Caches the device brand, device name and manufacturer in public static fields, filling each
 * lazily through PrivacyMethodHookHelper on first use or while it still equals Build.UNKNOWN. It
 * then combines the three values in a case-insensitive vendor match.
 */
package com.tencent.ams.dynamicwidget.report.utils;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.news.startup.hook.PrivacyMethodHookHelper;

public class DeviceBuildUtils {
    public static String device;
    public static String manufacturer;
    public static String brand;

    public static String getBrand() {
        // Re-reads while the cache is null or Build.UNKNOWN, so a placeholder is not kept for
        // good; any other value, even an empty one, stays cached.
        if (brand == null || Build.UNKNOWN.equals(brand)) {
            brand = PrivacyMethodHookHelper.getBuildBrand();
        }
        return brand;
    }

    public static String getDevice() {
        if (device == null || Build.UNKNOWN.equals(device)) {
            device = PrivacyMethodHookHelper.getBuildDevice();
        }
        return device;
    }

    public static String getManufacturer() {
        // Unlike brand and device, an empty string also triggers a re-read here.
        if (TextUtils.isEmpty(manufacturer) || Build.UNKNOWN.equals(manufacturer)) {
            manufacturer = PrivacyMethodHookHelper.getBuildManufacture();
        }
        return manufacturer;
    }

    /**
     * 判断是否为华为设备（品牌、设备名或厂商）
     *
     * @return true 华为机型
     */
    public static boolean isHuawei() {
        String brand = getBrand();
        String device = getDevice();
        String manufacturer = getManufacturer();

        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().contains("huawei")) {
            return true;
        }
        // The device name is matched on the short substring "hw" in any case, so a name such as
        // "HWELE" returns true.
        if (!TextUtils.isEmpty(device) && device.toLowerCase().contains("hw")) {
            return true;
        }

        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains("huawei")) {
            return true;
        }
        return false;
    }
}
