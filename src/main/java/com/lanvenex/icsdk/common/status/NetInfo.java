/*
 * Plain holder for one network snapshot: NetworkStatus writes its package-private fields in place,
 * attaching fresh ActiveWifi and ActiveProxy objects, and toString renders the whole tree for
 * logging.
 */
package com.lanvenex.icsdk.common.status;

import androidx.annotation.NonNull;

public class NetInfo {
    String ipAddress;
    /**
     * Starts as DISCONNECT, so anything read before the first update shows no connection.
     */
    NetworkType networkType = NetworkType.DISCONNECT;

    boolean isAirModeOn;

    boolean hasSimCard;

    boolean isWifiEnabled;

    /**
     * Null until a Wi-Fi reading is taken, and set back to null whenever Wi-Fi is switched off.
     */
    ActiveWifi activeWifi;

    ActiveProxy activeProxy;

    /**
     * Address fields hold dotted IPv4 text and stay empty when no DHCP details were read; rssi is
     * the platform's signal strength in dBm.
     */
    public static class ActiveWifi {
        String ipAddress = "";
        int networkId;

        int linkSpeed; //Mbps
        int rssi;

        String netMask = "";
        String gateWay = "";
        String serverAddress = "";
        String dns1 = "";
        String dns2 = "";

        @NonNull
        @Override
        public String toString() {
            return "ActiveWifi{" +
                    ", mIpAddress='" + ipAddress + '\'' +
                    ", mNetworkId=" + networkId +
                    ", mLinkSpeed=" + linkSpeed + "Mbps" +
                    ", mRssi=" + rssi +
                    ", mNetMask=" + netMask +
                    ", mGateWay=" + gateWay +
                    ", mServerAddress=" + serverAddress +
                    ", mDns1=" + dns1 +
                    ", mDns2=" + dns2 +
                    '}';
        }
    }

    /**
     * Both values come from JVM proxy properties and are empty, never null, once NetworkStatus
     * fills them.
     */
    public static class ActiveProxy {
        String proxyHost;
        String proxyPort;

        @NonNull
        @Override
        public String toString() {
            return "ActiveProxy{" +
                    "mProxyHost='" + proxyHost + '\'' +
                    ", mProxyPort='" + proxyPort + '\'' +
                    '}';
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "NetInfo{" +
                ", mIpAddress='" + ipAddress + '\'' +
                ", mNetworkType=" + networkType +
                ", mIsAirModeOn=" + isAirModeOn +
                ", mHasSimCard=" + hasSimCard +
                ", mIsWifiEnabled=" + isWifiEnabled +
                ", mActiveWifi=" + activeWifi +
                ", mActiveProxy=" + activeProxy +
                '}';
    }
}
