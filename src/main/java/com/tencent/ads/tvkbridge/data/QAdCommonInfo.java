/*
 * Holds ad request context in two scopes. Instance values (mid, staGuid and the mobile-network
 * flag) are set through setters that return this, so they can be chained. Static values (the
 * free-flow request map, original upc, player level, platform and sdtfrom) are shared by every
 * caller in the process, and the last write wins. The instance strings start empty, while the
 * static upc and map stay null until they are set.
 */
package com.tencent.ads.tvkbridge.data;

import com.tencent.ads.utility.Utils;

import java.util.HashMap;
import java.util.Map;

public class QAdCommonInfo {

    private String mid;
    private String mStaGuid;
    private boolean isNetworkTypeMobile;

    /**
     * Null until setFreeNetFlowRequestMap stores a copy; the getter hands out the stored map
     * itself, so callers can change the shared copy.
     */
    private static Map<String, String> mFreeNetFlowRequestMap;

    private static String mOriginalUpc;
    private static int mPlayerLevel;
    private static String mPlatform = "";
    private static String mSdtform = "";

    /**
     * Mid and staGuid start as empty strings rather than null; the mobile flag keeps its default
     * of false.
     */
    public QAdCommonInfo() {
        this.mid = "";
        this.mStaGuid = "";
    }

    public static Map<String, String> getFreeNetFlowRequestMap() {
        return mFreeNetFlowRequestMap;
    }

    public static String getOriginalUpc() {
        return mOriginalUpc;
    }

    public static String getPlatform() {
        return mPlatform;
    }

    public static int getPlayerLevel() {
        return mPlayerLevel;
    }

    public static String getSdtform() {
        return mSdtform;
    }

    public String getMid() {
        return this.mid;
    }

    public String getStaGuid() {
        return this.mStaGuid;
    }

    public boolean isNetworkTypeMobile() {
        return this.isNetworkTypeMobile;
    }

    public static void setFreeNetFlowRequestMap(Map<String, String> freeNetFlowRequestMap) {
        // When Utils.isEmpty reports the argument empty, the previously stored map is kept, so
        // this setter cannot clear it.
        if (!Utils.isEmpty(freeNetFlowRequestMap)) {
            // Copying means later edits to the caller's map do not reach the stored one.
            mFreeNetFlowRequestMap = new HashMap<>(freeNetFlowRequestMap);
        }
    }

    public static void setOriginalUpc(String originalUpc) {
        mOriginalUpc = originalUpc;
    }

    public static void setPlatform(String mPlatform) {
        QAdCommonInfo.mPlatform = mPlatform;
    }

    public static void setPlayerLevel(int mPlayerLevel) {
        QAdCommonInfo.mPlayerLevel = mPlayerLevel;
    }

    /**
     * Writes mSdtform, which getSdtform returns; the setter and getter spell the name differently.
     */
    public static void setSdtfrom(String sdtfrom) {
        mSdtform = sdtfrom;
    }

    public QAdCommonInfo setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public QAdCommonInfo setNetworkTypeMobile(boolean isNetworkTypeMobile) {
        this.isNetworkTypeMobile = isNetworkTypeMobile;
        return this;
    }

    public QAdCommonInfo setStaGuid(String mStaGuid) {
        this.mStaGuid = mStaGuid;
        return this;
    }
}
