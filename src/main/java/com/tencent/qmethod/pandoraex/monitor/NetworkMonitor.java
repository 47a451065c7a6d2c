package com.tencent.qmethod.pandoraex.monitor;

import android.net.wifi.WifiInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The monitored form of network hardware address reads; each read is made on the object given.
 */
public class NetworkMonitor {

    public static String getMacFromInfo(WifiInfo wifiInfo) {
        return wifiInfo.getMacAddress();
    }

    public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    public static byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        return networkInterface.getHardwareAddress();
    }
}
