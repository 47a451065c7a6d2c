/*
 * Describes one network state: a connection type code, proxy, port value, APN, enabled flag and a
 * map of extra values. A Builder collects these fields, mapping telephony subtypes to type codes.
 * build() passes them to the constructor, which derives the key from the type name, the formatted
 * proxy address and the delegate's env string. toString produces a debug line of carrier (guessed
 * from the IMSI prefix), type, proxy and custom info.
 */
package com.tencent.renews.network.netstatus;

import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.renews.network.NetworkHolder;
import com.tencent.renews.network.utils.NetConfig;
import com.tencent.renews.network.utils.NetworkProxyUtils;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

public class NetworkStatus {

    /**
     * Compares type, key, port, proxy and customInfo. enabled and apn are ignored, so two statuses
     * that differ only in those fields are equal.
     */
    public boolean equals(Object obj){
        if(obj instanceof NetworkStatus){
            NetworkStatus info = (NetworkStatus) obj;
            return this.networkType == info.networkType && 
                    (TextUtils.equals(this.key, info.key)) && 
                    this.port == info.port && this.proxy.equals(info.proxy) && 
                    this.customInfo.equals(info.customInfo);
        }
        return false;
    }
    
    @Override
    public String toString() {

        StringBuilder desc = new StringBuilder(80);

        //network operators  ----- start
        desc.append(" 运营商：");
        desc.append("[");
        // Known IMSI prefixes map to fixed carrier labels. A null or empty IMSI, or any other
        // prefix, is shown as unknown together with the raw IMSI.
        String imsi = NetConfig.getImsi();
        if (imsi == null || "".equals(imsi)) {
            desc.append("未知 IMSI:").append(imsi);
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            desc.append("中国移动");
        } else if (imsi.startsWith("46001")) {
            desc.append("中国联通");
        } else if (imsi.startsWith("46003")) {
            desc.append("中国电信");
        } else {
            desc.append("未知 IMSI:").append(imsi);
        }
        desc.append("]");
        //network operators  ----- end

        desc.append(" 数据网络：");

        // Codes not listed here append nothing, which leaves the data-network part blank.
        switch (networkType) {
            case 0:
                desc.append("[未连接]");
                break;
            case 100:
                desc.append("[wifi]");
                break;
            case 201:
                desc.append("[2G]");
                break;
            case 202:
                desc.append("[3G]");
                break;
            case 203:
                desc.append("[4G]");
                break;
            case 204:
                desc.append("[5G]");
                break;
            case 200:
                desc.append("[未知]");
                break;
            default:
                break;
        }

        desc.append(" proxy ");
        desc.append(proxy);

        desc.append(" custom info: [");
        // Each entry is appended in key=value form, from the map entry's toString, followed by a
        // semicolon. The order follows the HashMap's iteration and is not fixed.
        for (Map.Entry<String, Object> entry : customInfo.entrySet()) {
            desc.append(entry).append(";");
        }
        desc.append("]");

        return desc.toString();
    }

    /**
     * The constructor fills this with putAll, so entries are copied from the Builder's map, and
     * later Builder changes do not reach an already built status.
     */
    public HashMap<String, Object> customInfo = new HashMap<String, Object>();

    public boolean enabled;
    // 0 disconnected, 100 wifi, 200 unknown mobile, 201-204 mobile 2G-5G
    public int networkType;
    /**
     * Derived once in the constructor from type name, proxy address and env. Changing networkType
     * or proxy afterwards leaves the key stale.
     */
    public String key;
    public Proxy proxy;
    public int port;
    public String apn;

    public String getApn() {
        return apn;
    }

    public Object getCustomInfo(String key) {
        return customInfo.get(key);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Any code except 0 counts as having a network, including unknown mobile (200) and codes
     * outside the known set.
     */
    public boolean hasNetwork() {
        return networkType != 0;
    }

    /**
     * 200 counts as mobile, so a status built from a null NetworkInfo or an unknown subtype still
     * reports mobile.
     */
    public boolean isMobile() {
        return networkType == 201
                || networkType == 202
                || networkType == 203
                || networkType == 204
                || networkType == 200;
    }

    public boolean is2G() {
        return networkType == 201;
    }

    public boolean is3G() {
        return networkType == 202;
    }

    public boolean is4G() {
        return networkType == 203;
    }

    public boolean is5G() {
        return networkType == 204;
    }

    public boolean isWifi() {
        return this.networkType == 100;
    }


    public int getNetworkType() {
        return networkType;
    }

    public String getKey() {
        return key;
    }

    /**
     * 0 and any unlisted code map to the disconnected name. This name is the first part of the
     * key.
     */
    public String getNetworkTypeName() {
        switch (networkType) {
            case 100:
                return "wifi";
            case 201:
                return "gsm_2g";
            case 202:
                return "gsm_3g";
            case 203:
                return "gsm_4g";
            case 204:
                return "gsm_5g";
            case 200:
                return "gsm_" + "unknown";
            default:
                return "inavailable";//对应DISCONNECT
        }
    }

    public Proxy getProxy() {
        return proxy;
    }

    public int getPort() {
        return port;
    }

    public NetworkStatus(Proxy proxy, boolean enabled, int networkType, int port, HashMap<String, Object> customInfo, String apn) {
        this.proxy = proxy;
        this.enabled = enabled;
        this.networkType = networkType;
        this.port = port;
        this.apn = apn;
        // For example, 4G gives a key starting "gsm_4g_" followed by the formatted proxy address
        // and the env string. Port, apn, enabled and customInfo do not affect the key.
        this.key = getNetworkTypeName() + "_" + NetworkProxyUtils.formatProxyAddress(proxy) + NetworkHolder.getDelegate().getEnv();
        this.customInfo.putAll(customInfo);
    }

    public static class Builder {
        public int networkType;
        public boolean enabled;
        public int port;
        /**
         * Defaults to NO_PROXY, so equals and the key only meet a null proxy if setProxy(null) is
         * called.
         */
        public Proxy proxy = Proxy.NO_PROXY;
        public HashMap<String, Object> customInfo = new HashMap<>();
        public String apn;

        public Builder setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder setApn(String apn) {
            this.apn = apn;
            return this;
        }

        /**
         * Each build copies customInfo, so one Builder can produce several independent statuses.
         */
        public NetworkStatus build() {
            return new NetworkStatus(proxy, enabled, networkType, port, customInfo, apn);
        }

        public Builder addCustomInfo(String key, Object value) {
            customInfo.put(key, value);
            return this;
        }

        /**
         * Sets only a mobile generation and never wifi or disconnected. A null info is treated as
         * unknown mobile (200), not as no network.
         */
        public void setNetworkInfo(NetworkInfo networkInfo) {
            if (networkInfo == null) {
                networkType = 200;
                return;
            }

            int subType = PrivacyMethodHookHelperForSystem.getSubtype(networkInfo);
            // Subtypes not listed here fall through to 3G (202). For example, LTE gives 203, NR
            // gives 204 and UNKNOWN gives 200.
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = 201;
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    networkType = 200;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE: //4G
                    networkType = 203;
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    networkType = 204;
                    break;
                default:
                    networkType = 202;
                    break;
            }
        }

        public Builder setNetworkType(int networkType) {
            this.networkType = networkType;
            return this;
        }

        /**
         * Code 0 is what hasNetwork, isMobile and isWifi all treat as no connection.
         */
        public Builder setDisconnected() {
            networkType = 0;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setWifi() {
            networkType = 100;
            return this;
        }

    }
}
