package com.tencent.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The monitored form of device identity reads (model, serial, settings ids, telephony ids); each read is made
 * on the object given.
 */
public class f {

    /** The device model. */
    public static String ˉ() {
        return Build.MODEL;
    }

    /** The build serial. */
    @SuppressWarnings("deprecation")
    public static String ˋ() {
        return Build.SERIAL;
    }

    /** A secure setting, such as the Android id. */
    public static String ˑ(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    /** A system setting. */
    public static String י(ContentResolver resolver, String name) {
        return Settings.System.getString(resolver, name);
    }

    @SuppressWarnings("deprecation")
    public static String ʼ(TelephonyManager manager) {
        return manager.getDeviceId();
    }

    @SuppressWarnings("deprecation")
    public static String ʽ(TelephonyManager manager, int slot) {
        return manager.getDeviceId(slot);
    }

    public static String ʾ(TelephonyManager manager) {
        return manager.getImei();
    }

    public static String ʿ(TelephonyManager manager, int slot) {
        return manager.getImei(slot);
    }

    public static String ˆ(TelephonyManager manager) {
        return manager.getMeid();
    }

    public static String ˈ(TelephonyManager manager, int slot) {
        return manager.getMeid(slot);
    }

    /** The subscriber id (IMSI). */
    public static String ـ(TelephonyManager manager) {
        return manager.getSubscriberId();
    }

    /** The SIM serial number (ICCID). */
    public static String ˏ(TelephonyManager manager) {
        return manager.getSimSerialNumber();
    }

    /** The operator's MCC and MNC. */
    public static String ˊ(TelephonyManager manager) {
        return manager.getNetworkOperator();
    }
}
