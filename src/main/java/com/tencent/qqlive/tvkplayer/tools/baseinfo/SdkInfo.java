package com.tencent.qqlive.tvkplayer.tools.baseinfo;

import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;

/**
 * What the player reports about the SDK it runs in.
 */
public class SdkInfo {

    /**
     * The platform id the host gave the SDK.
     */
    public static String getPlatform() {
        return TVKSDKMgr.getPlatform();
    }

    /**
     * The traffic source id (sdtfrom) the host gave the SDK through the "PROPERTY_SDTFROM"
     * property, else empty.
     */
    public static String getSdtfrom() {
        String sdtfrom = TVKSDKMgr.getSDKProperty("PROPERTY_SDTFROM");
        return sdtfrom != null ? sdtfrom : "";
    }

    /**
     * The version of the player SDK.
     */
    public static String getSdkVersion() {
        return TVKSDKMgr.getSdkVersion();
    }
}
