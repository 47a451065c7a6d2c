/*
 * Process-wide store for user, device and network identifiers, filled by the host app through
 * setters and read by ad requests. Some getters return plain fields. Others load a value from the
 * installed AsyncDataGetter the first time the field is null or empty, then keep it. Raw device
 * ids fall back to system lookups while unset, and a set value that fails the AdCoreConfig check
 * reads back as "". Fields ending in Md5 hold AdAMSIdUtils output: either caches that setters
 * clear, or values encrypted at set time so the raw id is not stored.
 */
package com.tencent.ams.adcore.service;

import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.amsid.AdAMSIdUtils;

import java.util.List;
import java.util.Locale;

public class AdCoreStore {
    private String guid;
    /**
     * These account fields start as "" so their getters return "" rather than null until a setter
     * stores something else. The setters do store null if given it.
     */
    private String skey = "";
    private String qimei;
    private String qimei36;
    private String mid = "";
    private String uin = "";
    private String wxUin = "";
    private String qqOpenid = "";
    private String openid = "";
    private String consumerid = "";
    private String appid = "";
    private String qqAppid = "";
    private String amsQQOpenid = "";
    private String omgid;

    /**
     * A null raw id here means unset. The getter then asks AdCoreSystemUtil on every call and
     * stores nothing.
     */
    private String deviceId;
    /**
     * Setters such as setImei store only the encrypted form. While a field is null, its getter
     * returns the matching AdAMSIdUtils lookup instead.
     */
    private String imei0Md5;
    private String imei1Md5;
    private String imeiMd5;
    private String deviceId0Md5;
    private String deviceId1Md5;
    private String deviceIdMd5;
    private String bssid;
    private String bssidMd5;
    private String androidId;
    private String androidIdMd5;
    private String macAddress;
    private String macAddressMd5;
    private String wifiName;
    private String subscriberIdMd5;
    private String ipv4;

    private String meid0Md5;
    private String meid1Md5;
    private String meidMd5;

    /**
     * The default is 1. setDensityScale ignores 0 and the getter maps 0 to 1, so getDensityScale
     * never returns 0.
     */
    private float densityScale = 1.0f;
    private String appName;
    private String loginCookie;
    private boolean isOS;
    private String manufacturerOSVersion;
    private boolean isSupportWebP;
    private boolean isSupportSharpP;
    /**
     * This list and isWhiteList are only assigned together, through setInterceptList.
     */
    private List<String> mInterceptList;
    private boolean isWhiteList;
    private long timePeriod;

    private int pageFrom;
    private int notchHeight;

    private String userAgent;
    private String oaid;
    /**
     * Null until setDataGetter is called. Until then, the lazy getters return their fields
     * unchanged, getCreateTime returns 0 and the privacy getters return null.
     */
    private AsyncDataGetter dataGetter;
    private String taid;
    private String omgbizid;

    /**
     * The JVM initialises this holder on the first getInstance call, which creates the single
     * shared instance at that point.
     */
    public static class AdCoreStoreHolder {
        private static AdCoreStore INSTANCE = new AdCoreStore();

        private AdCoreStoreHolder() {
        }
    }

    public static AdCoreStore getInstance() {
        return AdCoreStoreHolder.INSTANCE;
    }

    private AdCoreStore() {

    }

    /**
     * Supplied by the host app. Most identifiers are fetched once and kept by the store's getters,
     * but getCreateTime and the two privacy flags are queried on every call.
     */
    public interface AsyncDataGetter {
        String getQIMEI();

        String getQIMEI36();

        String getMid();

        String getGuid();

        String getOaid();

        long getCreateTime();

        String getAppName();

        String getTaid();

        String getOmgId();

        String getOmgBizId();

        boolean isPrivacyDeviceDisabled();

        boolean isPrivacyUserDisabled();
    }

    public String getAmsQQOpenid() {
        return amsQQOpenid;
    }

    /**
     * There are three outcomes. An unset id gives the system value, a stored id that passes
     * isValidAndroidId is returned as stored, and a stored id that fails the check gives "" with
     * no system fallback.
     */
    public String getAndroidId() {
        if (androidId == null) {
            return AdCoreSystemUtil.getAndroidId();
        }

        if (AdCoreConfig.getInstance().isValidAndroidId(androidId)) {
            return androidId;
        }

        return "";
    }

    /**
     * The encrypted value is cached only when the id is non-empty. An empty id returns "" and is
     * retried on the next call, and setAndroidId clears the cache.
     */
    public String getAndroidIdMd5() {
        if (androidIdMd5 != null) {
            return androidIdMd5;
        }

        String androidId = getAndroidId();
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        return androidIdMd5 = AdAMSIdUtils.encryptId(androidId);
    }

    public String getAppId() {
        return appid;
    }

    public String getAppName() {
        // An appName of null from the getter is not kept as a result, so the getter is asked again
        // on the next call.
        if (appName == null && dataGetter != null) {
            appName = dataGetter.getAppName();
        }
        return appName;
    }

    /**
     * Uses the same three-way rule as getAndroidId, but the check is isValidMac.
     */
    public String getBssid() {
        if (bssid == null) {
            return AdCoreSystemUtil.getRouterMacAddress();
        }

        if (AdCoreConfig.getInstance().isValidMac(bssid)) {
            return bssid;
        }

        return "";
    }

    /**
     * Uses encryptMac rather than encryptId. The result is cached and setBssid resets it.
     */
    public String getBssidMd5() {
        if (bssidMd5 != null) {
            return bssidMd5;
        }

        String bssid = getBssid();
        if (TextUtils.isEmpty(bssid)) {
            return "";
        }
        return bssidMd5 = AdAMSIdUtils.encryptMac(bssid);
    }

    public String getConsumerId() {
        return consumerid;
    }

    public long getCreateTime() {
        if (dataGetter != null) {
            return dataGetter.getCreateTime();
        }
        return 0;
    }

    public float getDensityScale() {
        // 为0时返回1
        return densityScale == 0f ? 1 : densityScale;
    }

    /**
     * Uses the same three-way rule as getAndroidId, but the check is isValidImei.
     */
    public String getDeviceId() {
        if (deviceId == null) {
            return AdCoreSystemUtil.getImei();
        }

        if (AdCoreConfig.getInstance().isValidImei(deviceId)) {
            return deviceId;
        }

        return "";
    }

    public String getDeviceId0Md5() {
        // Nothing is cached here. While no value was set, every call goes to AdAMSIdUtils.
        return deviceId0Md5 == null ? AdAMSIdUtils.getDeviceId0() : deviceId0Md5;
    }

    public String getDeviceId1Md5() {
        return deviceId1Md5 == null ? AdAMSIdUtils.getDeviceId1() : deviceId1Md5;
    }

    /**
     * The hash is cached after the first non-empty device id; setDeviceId clears it.
     */
    public String getDeviceIdMd5() {
        if (deviceIdMd5 != null) {
            return deviceIdMd5;
        }

        // Going through getDeviceId means a stored id that fails validation yields "" here and
        // leaves the cache empty.
        String deviceId = getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }

        return deviceIdMd5 = AdAMSIdUtils.encryptId(deviceId);
    }

    public String getGuid() {
        if (guid == null && dataGetter != null) {
            guid = dataGetter.getGuid();
        }
        return guid;
    }

    public String getImei0Md5() {
        return imei0Md5 == null ? AdAMSIdUtils.getImei0() : imei0Md5;
    }

    public String getImei1Md5() {
        return imei1Md5 == null ? AdAMSIdUtils.getImei1() : imei1Md5;
    }

    public String getImeiMd5() {
        return imeiMd5 == null ? AdAMSIdUtils.getRealImei() : imeiMd5;
    }

    public List<String> getInterceptList() {
        return mInterceptList;
    }

    public String getIpv4() {
        return ipv4;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public String getMacAddress() {
        if (macAddress == null) {
            return AdCoreSystemUtil.getMac();
        }

        if (AdCoreConfig.getInstance().isValidMac(macAddress)) {
            return macAddress;
        }

        return "";
    }

    public String getMacAddressMd5() {
        if (macAddressMd5 != null) {
            return macAddressMd5;
        }

        String macAddress = getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            return "";
        }

        return macAddressMd5 = AdAMSIdUtils.encryptMac(macAddress);
    }

    public String getManufacturerOSVersion() {
        if (manufacturerOSVersion == null) {
            manufacturerOSVersion = AdCoreSystemUtil.getManufacturerOSVersion();
        }
        return manufacturerOSVersion;
    }

    public String getMeid0Md5() {
        return meid0Md5 == null ? AdAMSIdUtils.getMeid0() : meid0Md5;
    }

    public String getMeid1Md5() {
        return meid1Md5 == null ? AdAMSIdUtils.getMeid1() : meid1Md5;
    }

    public String getMeidMd5() {
        return meidMd5 == null ? AdAMSIdUtils.getMeid() : meidMd5;
    }

    public String getMid() {
        // mid starts as "", so the data getter is consulted only after setMid(null).
        if (mid == null && dataGetter != null) {
            mid = dataGetter.getMid();
        }
        return mid;
    }


    public int getNotchHeight() {
        return notchHeight;
    }

    public String getOaid() {
        // This uses isEmpty rather than a null check, so an empty result is fetched again on each
        // call. getOmgid and getTaid behave the same way.
        if (TextUtils.isEmpty(oaid) && dataGetter != null) {
            oaid = dataGetter.getOaid();
        }
        return oaid;
    }

    public String getOmgBizId() {
        if (omgbizid == null && dataGetter != null) {
            omgbizid = dataGetter.getOmgBizId();
        }
        return omgbizid;
    }

    public String getOmgid() {
        if (TextUtils.isEmpty(omgid) && dataGetter != null) {
            omgid = dataGetter.getOmgId();
        }
        return omgid;
    }

    public String getOpenId() {
        return openid;
    }

    public int getPageFrom() {
        return pageFrom;
    }

    public String getPrivacyDeviceDisabled() {
        // Returns "1" or "0" from a live query, or null when no data getter is installed.
        return dataGetter != null ? (dataGetter.isPrivacyDeviceDisabled() ? "1" : "0") : null;
    }

    public String getPrivacyUserDisabled() {
        return dataGetter != null ? (dataGetter.isPrivacyUserDisabled() ? "1" : "0") : null;
    }

    public String getQIMEI() {
        // Whatever the getter returns, even "", is kept, and the getter is not asked again unless
        // the field is set back to null.
        if (qimei == null && dataGetter != null) {
            qimei = dataGetter.getQIMEI();
        }

        return qimei;
    }

    public String getQIMEI36() {
        if (qimei36 == null && dataGetter != null) {
            qimei36 = dataGetter.getQIMEI36();
        }

        return qimei36;
    }

    public String getQqAppid() {
        return qqAppid;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getSkey() {
        return skey;
    }

    public String getSubscriberIdMd5() {
        return subscriberIdMd5 == null ? AdAMSIdUtils.getSubscriberId() : subscriberIdMd5;
    }

    public String getTaid() {
        if (TextUtils.isEmpty(taid) && dataGetter != null) {
            taid = dataGetter.getTaid();
        }
        return taid;
    }

    public long getTimePeriod() {
        return timePeriod;
    }

    public String getUin() {
        return uin;
    }

    public String getUserAgent() {
        // setUserAgent ignores null, so once a value is set this getter no longer falls back to
        // AdAMSIdUtils.
        return userAgent == null ? AdAMSIdUtils.getUserAgent() : userAgent;
    }

    public String getWifiName() {
        return wifiName == null ? AdCoreSystemUtil.getWifiName() : wifiName;
    }

    public String getWxUin() {
        return wxUin;
    }

    public boolean isOS() {
        return isOS;
    }

    public boolean isSupportSharpP() {
        return isSupportSharpP;
    }

    public boolean isSupportWebP() {
        return isSupportWebP;
    }

    public boolean isWhiteList() {
        return isWhiteList;
    }

    public void setAmsQQOpenid(String amsqqopenid) {
        this.amsQQOpenid = amsqqopenid;
    }

    public void setAndroidId(String id) {
        if (id != null) {
            // The id is lowercased with Locale.US and the cached encrypted value is cleared so it
            // is recomputed. Passing null leaves the current value unchanged.
            androidId = id.toLowerCase(Locale.US);
            androidIdMd5 = null;
        }
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public void setBssid(String bssid) {
        if (bssid != null) {
            // The value is uppercased and the cached encrypted bssid is cleared.
            this.bssid = bssid.toUpperCase();
            bssidMd5 = null;
        }
    }

    public void setConsumerId(String consumerid) {
        this.consumerid = consumerid;
    }

    public void setDataGetter(AsyncDataGetter dataGetter) {
        this.dataGetter = dataGetter;
    }

    public void setDensityScale(float scale) {
        if (scale != 0f) {
            densityScale = scale;
        }
    }

    public void setDeviceId(String deviceId) {
        if (deviceId != null) {
            // The id is stored without case change and the cached encrypted value is cleared.
            // Passing null is ignored.
            this.deviceId = deviceId;
            deviceIdMd5 = null;
        }
    }

    public void setDeviceId0(String deviceId0) {
        if (deviceId0 != null) {
            // Only the encrypted form is stored, so the raw id cannot be read back.
            this.deviceId0Md5 = AdAMSIdUtils.encryptId(deviceId0);
        }
    }

    public void setDeviceId1(String deviceId1) {
        if (deviceId1 != null) {
            this.deviceId1Md5 = AdAMSIdUtils.encryptId(deviceId1);
        }
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImei(String imei) {
        if (imei != null) {
            this.imeiMd5 = AdAMSIdUtils.encryptId(imei);
        }
    }

    public void setImei0(String imei0) {
        if (imei0 != null) {
            this.imei0Md5 = AdAMSIdUtils.encryptId(imei0);
        }
    }

    public void setImei1(String imei1) {
        if (imei1 != null) {
            this.imei1Md5 = AdAMSIdUtils.encryptId(imei1);
        }
    }

    public void setInterceptList(List<String> interceptList, boolean isWhiteList) {
        // The list is kept as passed, without copying, so later changes to it by the caller show
        // through getInterceptList.
        mInterceptList = interceptList;
        this.isWhiteList = isWhiteList;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public void setIsSupportSharpP(boolean isSupportSharpP) {
        this.isSupportSharpP = isSupportSharpP;
    }

    public void setIsSupportWebP(boolean isSupportWebP) {
        this.isSupportWebP = isSupportWebP;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public void setMacAddress(String macAddress) {
        if (macAddress != null) {
            // The value is uppercased with Locale.US and the cached encrypted MAC is cleared.
            this.macAddress = macAddress.toUpperCase(Locale.US);
            macAddressMd5 = null;
        }
    }

    public void setManufacturerOSVersion(String version) {
        manufacturerOSVersion = version;
    }

    public void setMeid(String meid) {
        if (meid != null) {
            this.meidMd5 = AdAMSIdUtils.encryptId(meid);
        }
    }

    public void setMeid0(String meid0) {
        if (meid0 != null) {
            this.meid0Md5 = AdAMSIdUtils.encryptId(meid0);
        }
    }

    public void setMeid1(String meid1) {
        if (meid1 != null) {
            this.meid1Md5 = AdAMSIdUtils.encryptId(meid1);
        }
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNotchHeight(int height) {
        this.notchHeight = height;
    }

    public void setOS(boolean OS) {
        isOS = OS;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOpenId(String openid) {
        this.openid = openid;
    }

    public void setPageFrom(int pageFrom) {
        this.pageFrom = pageFrom;
    }


    public void setQqAppid(String qqappid) {
        this.qqAppid = qqappid;
    }

    public void setQqOpenid(String qqopenid) {
        this.qqOpenid = qqopenid;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setSubscriberId(String subscriberId) {
        if (subscriberId != null) {
            this.subscriberIdMd5 = AdAMSIdUtils.encryptId(subscriberId);
        }
    }

    public void setTaid(String taid) {
        this.taid = taid;
    }

    public void setTimePeriod(long timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setUserAgent(String userAgent) {
        if (userAgent != null) {
            this.userAgent = userAgent;
        }
    }

    public void setWifiName(String wifiName) {
        if (wifiName != null) {
            // One pair of surrounding double quotes is removed, so a quoted Home is stored as
            // Home. A quote on only one side is kept.
            if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
                this.wifiName = wifiName.substring(1, wifiName.length() - 1);
            } else {
                this.wifiName = wifiName;
            }
        }
    }

    public void setWxUin(String wxuin) {
        this.wxUin = wxuin;
    }
}
