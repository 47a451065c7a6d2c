package com.tencent.qmethod.pandoraex.monitor;

import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * The monitored form of network identity reads (Wi-Fi names and addresses, interfaces); each read is made on
 * the object given.
 */
public class k {

    public static String ʻ(WifiInfo info) {
        return info.getBSSID();
    }

    public static String ˎ(WifiInfo info) {
        return info.getSSID();
    }

    public static String ˉ(WifiInfo info) {
        return info.getMacAddress();
    }

    public static int ˈ(WifiInfo info) {
        return info.getIpAddress();
    }

    public static String ˑ(NetworkInfo info) {
        return info.getExtraInfo();
    }

    public static DhcpInfo ʽ(WifiManager manager) {
        return manager.getDhcpInfo();
    }

    public static boolean י(WifiManager manager) {
        return manager.startScan();
    }

    public static List<ScanResult> ˏ(WifiManager manager) {
        return manager.getScanResults();
    }

    public static List<WifiConfiguration> ʼ(WifiManager manager) {
        return manager.getConfiguredNetworks();
    }

    public static Enumeration<NetworkInterface> ˋ() throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    public static Enumeration<InetAddress> ʿ(NetworkInterface networkInterface) {
        return networkInterface.getInetAddresses();
    }

    public static List<InterfaceAddress> ˆ(NetworkInterface networkInterface) {
        return networkInterface.getInterfaceAddresses();
    }
}
