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
public class NetworkIdentityMonitor {

    public static String getBSSID(WifiInfo info) {
        return info.getBSSID();
    }

    public static String getSSID(WifiInfo info) {
        return info.getSSID();
    }

    public static String getMacAddress(WifiInfo info) {
        return info.getMacAddress();
    }

    public static int getIpAddress(WifiInfo info) {
        return info.getIpAddress();
    }

    public static String getExtraInfo(NetworkInfo info) {
        return info.getExtraInfo();
    }

    public static DhcpInfo getDhcpInfo(WifiManager manager) {
        return manager.getDhcpInfo();
    }

    public static boolean startScan(WifiManager manager) {
        return manager.startScan();
    }

    public static List<ScanResult> getScanResults(WifiManager manager) {
        return manager.getScanResults();
    }

    public static List<WifiConfiguration> getConfiguredNetworks(WifiManager manager) {
        return manager.getConfiguredNetworks();
    }

    public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    public static Enumeration<InetAddress> getInetAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInetAddresses();
    }

    public static List<InterfaceAddress> getInterfaceAddresses(NetworkInterface networkInterface) {
        return networkInterface.getInterfaceAddresses();
    }
}
