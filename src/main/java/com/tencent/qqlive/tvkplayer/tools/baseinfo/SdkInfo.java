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

    /** The version of the player reported with plays: the SDK's version. */
    public static String getPlayerVersion() {
        return getSdkVersion();
    }

    /**
     * Compares two dotted versions ("V1.2.3.4" or "1.2.3"; a leading "V" is ignored) part by
     * part as numbers, a missing part counting as 0: negative when v1 is earlier, 0 when equal,
     * positive when later. A part that is not a number throws NumberFormatException.
     */
    public static int compareVersion(String v1, String v2) {
        String[] parts1 = strip(v1).split("\\.");
        String[] parts2 = strip(v2).split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int n1 = i < parts1.length && !parts1[i].isEmpty() ? Integer.parseInt(parts1[i].trim()) : 0;
            int n2 = i < parts2.length && !parts2[i].isEmpty() ? Integer.parseInt(parts2[i].trim()) : 0;
            if (n1 != n2) {
                return n1 < n2 ? -1 : 1;
            }
        }
        return 0;
    }

    /** The same comparison as compareVersion. */
    public static int compareVersions(String v1, String v2) {
        return compareVersion(v1, v2);
    }

    private static String strip(String version) {
        String text = version == null ? "" : version.trim();
        if (text.startsWith("V") || text.startsWith("v")) {
            text = text.substring(1);
        }
        return text;
    }

    /**
     * The business type the host gave the SDK through the "PROPERTY_BIZ_TYPE" property, else
     * empty.
     */
    public static boolean isHostApp() {
        return "1".equals(TVKSDKMgr.getSDKProperty("PROPERTY_IS_HOST_APP"));
    }

    /**
     * The business type the host gave the SDK through the "PROPERTY_BIZ_TYPE" property, else
     * empty.
     */
    public static String getBizType() {
        String bizType = TVKSDKMgr.getSDKProperty("PROPERTY_BIZ_TYPE");
        return bizType != null ? bizType : "";
    }
}
