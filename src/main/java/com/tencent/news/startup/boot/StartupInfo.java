/*
 * Keeps start-up context for reporting. Five string fields are filled by load methods from
 * StartFromManager, StringCache and the remote config, and onIndexChanged reloads all of them
 * together before notifying AppSessionManager. Until that happens, or a load method is called,
 * every field is null. Getters return the cached fields, except getDeviceModel and getStartUrl,
 * which read StartFromManager directly on each call. SingletonHolder creates one shared instance
 * on first access, and StartupParams reads it through getInstance.
 */
package com.tencent.news.startup.boot;

import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.api.IndexListener;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.core.platform.AppSessionManager;
import com.tencent.news.redirect.cache.StringCache;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.utils.text.StringUtil;

public class StartupInfo implements IndexListener {
    /**
     * Holds StartFromManager.getStartArticleType, not a channel, once loadChannelId runs.
     */
    public String channelId;
    /**
     * Holds StartFromManager.getArticleId despite its name.
     */
    public String deviceId;
    /**
     * Comes from StringCache, or else from the extinfo query parameter of the pending start link;
     * it stays null if both are empty.
     */
    public String extInfo;
    /**
     * Holds StartFromManager.getExtras despite its name.
     */
    public String imei;
    public String newTown;

    public StartupInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Without a redirector the builder argument is never read, so SingletonHolder can pass null.
     * this() runs first, so the default constructor's redirect is also applied.
     */
    public StartupInfo(StartupInfoBuilder startupInfoBuilder) {
        this();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, startupInfoBuilder);
        }
    }

    public static StartupInfo getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 2);
        if (redirector != null) {
            return (StartupInfo) redirector.redirect((short) 2);
        }
        // SingletonHolder's static block runs once, on first access, so the instance is created
        // lazily and the same object is returned every time.
        return SingletonHolder.getInstance();
    }

    @Override
    public void onIndexChanged(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, i);
            return;
        }
        // Every index change reloads all five fields in this order, and the session notification
        // goes out only after they are refreshed. loadExtInfo depends on getQueryParam, and so on
        // the current pending start link.
        loadDeviceId();
        loadChannelId();
        loadImei();
        loadExtInfo();
        loadNewTown();
        AppSessionManager.INSTANCE.notifyDtSessionChanged(i);
    }

    public String getDeviceModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // Returns the start-from value on every call rather than a cached field, despite the
        // method name.
        return StartFromManager.getStartFrom();
    }

    public String getStartUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        // A null pending link is turned into an empty string.
        return StringUtil.emptyIfNull(StartFromManager.getPendingFrom());
    }

    public String getNewTown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return this.newTown;
    }

    @VisibleForTesting
    public String getDeviceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.deviceId;
    }

    @VisibleForTesting
    public String getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.channelId;
    }

    @VisibleForTesting
    public String getImei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return this.imei;
    }

    @VisibleForTesting
    public String getExtInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        // Unlike the other field getters, this one never returns null: a missing value becomes an
        // empty string.
        return StringUtil.emptyIfNull(this.extInfo);
    }

    public static class SingletonHolder {
        public static final StartupInfo INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3412, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new StartupInfo(null);
            }
        }

        public static StartupInfo getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3412, (short) 2);
            if (redirector != null) {
                return (StartupInfo) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    public final String getQueryParam(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this, str);
        }
        try {
            String pendingFrom = StartFromManager.getPendingFrom();
            if (StringUtil.isEmpty(pendingFrom)) {
                return null;
            }
            return Uri.parse(pendingFrom).getQueryParameter(str);
        } catch (Exception unused) {
            return null;
        }
    }

    public final void loadNewTown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        } else {
            // Reads new_town from the remote config on each call, so a later config update is
            // picked up on the next index change.
            this.newTown = RemoteConfigHelper.getInstance().getRemoteConfig().new_town;
        }
    }

    public final void loadDeviceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            this.deviceId = StartFromManager.getArticleId();
        }
    }

    public final void loadChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else {
            this.channelId = StartFromManager.getStartArticleType();
        }
    }

    public final void loadImei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        } else {
            this.imei = StartFromManager.getExtras();
        }
    }

    public final void loadExtInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3413, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // The StringCache value wins when it is non-empty; otherwise the pending link's extinfo
        // parameter is used, and that can itself be null.
        String str = StringCache.get();
        this.extInfo = str;
        // Fall back to the "extinfo" query parameter of the pending start link
        if (StringUtil.isEmpty(str)) {
            this.extInfo = getQueryParam("extinfo");
        }
    }
}
