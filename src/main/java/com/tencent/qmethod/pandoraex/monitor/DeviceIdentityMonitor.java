package com.tencent.qmethod.pandoraex.monitor;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The monitored form of device identity reads (model, serial, settings ids, telephony ids); each read is made
 * on the object given.
 */
public class DeviceIdentityMonitor {

    /** The device model. */
    public static String getModel() {
        return Build.MODEL;
    }

    /** The build serial. */
    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL;
    }

    /** A secure setting, such as the Android id. */
    public static String getSecureString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }

    /** A system setting. */
    public static String getSystemString(ContentResolver resolver, String name) {
        return Settings.System.getString(resolver, name);
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceId(TelephonyManager manager) {
        return manager.getDeviceId();
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceId(TelephonyManager manager, int slot) {
        return manager.getDeviceId(slot);
    }

    public static String getImei(TelephonyManager manager) {
        return manager.getImei();
    }

    public static String getImei(TelephonyManager manager, int slot) {
        return manager.getImei(slot);
    }

    public static String getMeid(TelephonyManager manager) {
        return manager.getMeid();
    }

    public static String getMeid(TelephonyManager manager, int slot) {
        return manager.getMeid(slot);
    }

    /** The subscriber id (IMSI). */
    public static String getSubscriberId(TelephonyManager manager) {
        return manager.getSubscriberId();
    }

    /** The SIM serial number (ICCID). */
    public static String getSimSerialNumber(TelephonyManager manager) {
        return manager.getSimSerialNumber();
    }

    /** The operator's MCC and MNC. */
    public static String getNetworkOperator(TelephonyManager manager) {
        return manager.getNetworkOperator();
    }
}
