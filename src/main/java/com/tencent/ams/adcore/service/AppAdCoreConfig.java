/*
 * Process-wide singleton holding the host app's settings for the ad core: the channel, service
 * handler, logging flag, landing-page opening mode, class loader and latest location fix. All
 * values are plain fields with defaults. setShowAdLog is the only setter with a side effect.
 */
package com.tencent.ams.adcore.service;

import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;

public class AppAdCoreConfig {

    private String mAppChannel = "";
    private AdCoreServiceHandler mAdCoreServiceHandler;
    private boolean mUseMma = true;
    private boolean mShowAdLog = false;
    private String mAssetsPath = null;
    private boolean mIsForGoogle = false;
    /**
     * BROWSER, WEBVIEW and NOT_SET are the values meant for this field. setOpenLandingPageWay
     * stores any int without checking it.
     */
    private int mOpenLandingPageWay = WEBVIEW;
    public static final int NOT_SET = -99;
    public static final int BROWSER = 0;
    public static final int WEBVIEW = 1;
    /**
     * When this is null, getCurrentClassLoader falls back to the loader of this class. Setting
     * null restores that fallback.
     */
    private ClassLoader mOuterClassLoader;
    private LbsThing lbsThing;

    public static class AppAdCoreConfigHolder {
        private static AppAdCoreConfig INSTANCE = new AppAdCoreConfig();

        private AppAdCoreConfigHolder() {
        }
    }

    public static AppAdCoreConfig getInstance() {
        return AppAdCoreConfigHolder.INSTANCE;
    }

    private AppAdCoreConfig() {
    }

    public AdCoreServiceHandler getAdServiceHandler() {
        return mAdCoreServiceHandler;
    }

    public String getAppChannel() {
        return mAppChannel;
    }


    public String getAssetsPath() {
        return mAssetsPath;
    }

    public ClassLoader getCurrentClassLoader() {
        return mOuterClassLoader == null ? AppAdCoreConfig.class.getClassLoader() : mOuterClassLoader;
    }


    public LbsThing getLbsThing() {
        return lbsThing;
    }

    public int getOpenLandingPageWay() {
        return mOpenLandingPageWay;
    }

    public boolean isForGoogle() {
        return mIsForGoogle;
    }

    public boolean isShowAdLog() {
        return mShowAdLog;
    }

    public boolean isUseMma() {
        return mUseMma;
    }

    public void setAdServiceHandler(AdCoreServiceHandler serviceHandler) {
        mAdCoreServiceHandler = serviceHandler;
    }

    public void setAppChannel(String appChannel) {
        mAppChannel = appChannel;
    }

    public void setAssetsPath(String assetsPath) {
        mAssetsPath = assetsPath;
    }

    public void setCurrentClassLoader(ClassLoader classLoader) {
        mOuterClassLoader = classLoader;
    }

    public void setIsForGoogle(boolean isForGoogle) {
        mIsForGoogle = isForGoogle;
    }

    public void setLbsThing(LbsThing lbsThing) {
        this.lbsThing = lbsThing;
    }

    public void setOpenLandingPageWay(int way) {
        mOpenLandingPageWay = way;
    }

    public void setShowAdLog(boolean showAdLog) {
        mShowAdLog = showAdLog;
        // The flag is also pushed to AdCoreSetting so logging follows it. The default of false is
        // not pushed until this setter is called.
        AdCoreSetting.enableAdLog(mShowAdLog);
    }

    public void setUseMma(boolean isUseMma) {
        mUseMma = isUseMma;
    }

    /**
     * Holds one location fix with public, mutable fields. setLbsThing keeps the reference, so
     * later edits to the object show through getLbsThing.
     */
    public static class LbsThing {

        public String city;
        public String cityId;
        public double latitude;
        public double longitude;
        public float accuracy;
        public long lbsTime;
        public String street;
        public String adCode;
        public String provinceId;

        public LbsThing(String city, String cityId, double latitude, double longitude, float accuracy, long lbsTime,
                        String street, String adCode, String provinceId) {
            this.city = city;
            this.cityId = cityId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.lbsTime = lbsTime;
            this.street = street;
            this.adCode = adCode;
            this.provinceId = provinceId;
        }
    }
}
