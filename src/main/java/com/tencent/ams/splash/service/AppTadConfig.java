/*
 * Holds process-wide splash ad settings in one lazily created instance and passes the channel to
 * the ad core when applyAdSettings runs. Callers set the public fields first and then call
 * applyAdSettings, because that method reads chid and appType only at the moment it runs. An
 * explicit chid of zero or more takes priority over appType. The enum supplies its numeric code as
 * text through toString.
 */
package com.tencent.ams.splash.service;

import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.view.PageServiceHandler;

public class AppTadConfig {

    public boolean adEnabled = true;
    public APPTYPE appType;
    /**
     * -1 means unset, and in that case applyAdSettings falls back to appType.
     */
    public int chid = -1;
    public boolean forceDebug = false;
    public PageServiceHandler splashView;

    private AppTadConfig() {
    }

    public enum APPTYPE {
        VIDEO(0),
        MUSIC(1),
        SPORT(8),
        MAP(11),
        AUTO(15),
        STOCK(16),
        TTKB(14),
        QQBROWSER(38);
        /**
         * toString returns this number as text, so TTKB yields "14" rather than its name.
         */
        private int appChid;

        APPTYPE(int chid) {
            appChid = chid;
        }

        public String toString() {
            return String.valueOf(appChid);
        }

    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        public static final AppTadConfig instance = new AppTadConfig();

        public static AppTadConfig getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static AppTadConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public ClassLoader resolveClassLoader() {
        ClassLoader classloader = AppAdCoreConfig.getInstance().getCurrentClassLoader();
        // Uses this class's own loader when the ad core config supplies none.
        return classloader == null ? AppTadConfig.class.getClassLoader() : classloader;
    }

    public String getMid2() {
        return AdCoreStore.getInstance().getMid();
    }

    public PageServiceHandler getSplashView() {
        return splashView;
    }

    public void applyAdSettings() {
        AdCoreSetting.enableAdLog(AppAdCoreConfig.getInstance().isShowAdLog());
        // Example: chid 0 passes this check and sends "0". Chid -1 with appType SPORT sends "8".
        // If both are unset, only the log switch is applied.
        if (chid > -1) {
            String chidStr = String.valueOf(chid);
            AdCoreSetting.initAdSetting(chidStr);
            SLog.d("AppTadConfig", "set int chid: " + chidStr);
        } else if (appType != null) {
            AdCoreSetting.initAdSetting(appType.toString());
            SLog.d("AppTadConfig", "set emun chid: " + appType.toString());
        }
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isForceDebug() {
        return forceDebug;
    }
}
