package com.lanvenex.projection.manager.qqlivetv.wan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Splits a reported SSID string into a wifi name and a gateway tag. Either field may stay null.
 */
public  class SsidTag {
    public String wifiSsid;     //wifi名称
    public String gateway;      //网关标识：带"+"时取最后一段，否则按"."切分至少3段时取整个字符串

    public SsidTag(@Nullable String ssid) {
        if (ssid != null) {
            // Example: "Home+a.b" gives wifiSsid "Home" and gateway "a.b". "a+b+c" gives gateway
            // "c" and wifiSsid "a+b". A trailing "+" yields an empty gateway, because split keeps
            // trailing empties.
            String and[] = ssid.split("\\+", -1);
            if (and != null && and.length >= 2) {
                gateway = and[and.length - 1];
                wifiSsid = ssid.substring(0, ssid.length() - gateway.length() - 1);
            } else {
                // Example: "10.0.1" becomes the gateway with a null wifiSsid. "Home" becomes the
                // wifiSsid.
                String points[] = ssid.split("\\.");
                if (points != null && points.length >= 3) { //按"."切分至少3段
                    gateway = ssid; //当作gateway
                } else {
                    wifiSsid = ssid; //当做wifi名称
                }
            }
        }
    }
    @NonNull
    @Override
    public String toString() {
        return "SSIDTag{" +
                "wifissid='" + wifiSsid + '\'' +
                ", gateway='" + gateway + '\'' +
                '}';
    }
}
