/*
 * Keeps two string-to-string experiment maps: a client map from the expdata field and a remote map
 * from remoteExpData, both parsed from one JSON reply of the getUserExpConfs POST endpoint.
 * requestConfig fetches that reply at most once per 10 seconds per instance. Its parser stores the
 * raw body in prefs when expdata is legal, and onSuccess swaps the new maps into the caches under
 * mLock. getConfig and getRemoteConfig fill the volatile caches from the stored JSON on first use,
 * and clear empties them so the next read goes back to prefs. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, lets it handle the call instead of
 * the body.
 */
package com.tencent.news.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.annotation.HippyTurboObj;
import com.tencent.mtt.hippy.annotation.HippyTurboProp;
import com.tencent.mtt.hippy.common.TurboMap;
import com.tencent.news.config.api.rxevent.RxEventHub;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.utils.debug.DebugConfigApi;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.sp.MmkvSwitch;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.Map;

@HippyTurboObj
public class ExpConfigHelper {
    /**
     * Holds 10000, the same millisecond window that requestConfig compares against using a
     * literal.
     */
    public static final int DELTA_TIME = 10000;
    private static final String TAG = "ExpConfigHelper";
    /**
     * Cached client map. It is volatile so the unlocked null check in getConfig sees a map
     * published by another thread; null means not loaded yet or nothing legal stored.
     */
    private static volatile Map<String, String> mExpConfig;
    /**
     * Shared by the double-checked loads and by onSuccess, so a network update and a lazy load
     * never write a cache at the same time.
     */
    private static Object mLock;
    private static volatile Map<String, String> mRemoteExpConfig;
    /**
     * Time of the last request in epoch milliseconds; starting at 0 lets the first call pass the
     * throttle. It is per instance, so the throttle holds only when callers share getInstance.
     */
    private long requestConfigTime;

    static {
        // Without a redirector, the shared lock is created here, before any instance method can
        // synchronize on it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24);
        } else {
            mLock = new Object();
        }
    }

    public ExpConfigHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.requestConfigTime = 0L;
    }

    /**
     * Delegates to InstanceHolder, whose class initializer builds the single instance the first
     * time it is touched.
     */
    public static ExpConfigHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 1);
        if (redirector != null) {
            return (ExpConfigHelper) redirector.redirect((short) 1);
        }
        return InstanceHolder.getInstance();
    }

    private boolean isLegalConfig(ExpConfig expConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, expConfig);
        }
        // Legal means present, ret equal to 0 and a non-empty expdata map; an empty map counts as
        // no config, so it never replaces a cached one.
        return expConfig != null && expConfig.ret == 0 && !CollectionUtils.isEmptyMap(expConfig.expdata);
    }

    /**
     * Same test as isLegalConfig but on remoteExpData, so one response can be legal for one map
     * and not for the other.
     */
    private boolean isLegalRemoteConfig(ExpConfig expConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, expConfig);
        }
        return expConfig != null && expConfig.ret == 0 && !CollectionUtils.isEmptyMap(expConfig.remoteExpData);
    }

    private Map<String, String> readConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 10);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 10, this);
        }
        // Both read methods parse the same stored JSON, the raw body of the last response whose
        // expdata was legal; this one keeps expdata.
        String expConfig = PrefsHelper.getExpConfig();
        if (!TextUtils.isEmpty(expConfig)) {
            ExpConfig expConfig2 = GsonProvider2.getGson().fromJson(expConfig, ExpConfig.class);
            if (isLegalConfig(expConfig2)) {
                return expConfig2.expdata;
            }
        }
        return null;
    }

    private Map<String, String> readRemoteConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 13);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 13, this);
        }
        // Takes remoteExpData from that same stored string, so a remote map is stored only
        // alongside a legal expdata.
        String expConfig = PrefsHelper.getExpConfig();
        if (!TextUtils.isEmpty(expConfig)) {
            ExpConfig expConfig2 = GsonProvider2.getGson().fromJson(expConfig, ExpConfig.class);
            if (isLegalRemoteConfig(expConfig2)) {
                return expConfig2.remoteExpData;
            }
        }
        return null;
    }

    private void saveConfig(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        // Stores the raw response body rather than the maps, so createTime and both maps are
        // re-parsed together later.
        PrefsHelper.saveExpConfig(str);
    }

    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Only the in-memory caches are dropped; the stored JSON stays, so the next getConfig or
        // getRemoteConfig reloads it.
        mExpConfig = null;
        mRemoteExpConfig = null;
    }

    @Nullable
    public Map<String, String> getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 3);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 3, this);
        }
        // Double-checked load: the outer check skips the lock once the cache is filled, and the
        // inner one stops two threads from both reading prefs. If readConfig returns null, the
        // cache stays null and each later call retries the read.
        if (mExpConfig == null) {
            synchronized (mLock) {
                if (mExpConfig == null) {
                    mExpConfig = readConfig();
                    // The loaded map, possibly null, is also passed to DebugConfigApi.applyParams,
                    // the same call onSuccess makes for fresh data.
                    Services.call(DebugConfigApi.class).applyParams(mExpConfig);
                }
            }
        }
        return mExpConfig;
    }

    @HippyTurboProp(expose = true)
    public TurboMap getConfigRef() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 14);
        if (redirector != null) {
            return (TurboMap) redirector.redirect((short) 14, this);
        }
        // Builds a new TurboMap on each call and pushes the current client map into it; the
        // annotation exposes this property to Hippy.
        TurboMap turboMap = new TurboMap();
        turboMap.pushAll(getConfig());
        return turboMap;
    }

    @Nullable
    public Map<String, String> getRemoteConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 4);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 4, this);
        }
        // Same double-checked load as getConfig, for the remote map; a null result is retried on
        // the next call.
        if (mRemoteExpConfig == null) {
            synchronized (mLock) {
                if (mRemoteExpConfig == null) {
                    mRemoteExpConfig = readRemoteConfig();
                    Services.callMayNull(DebugConfigApi.class, debugConfigApi -> debugConfigApi.updateParams(mRemoteExpConfig));
                }
            }
        }
        return mRemoteExpConfig;
    }

    @HippyTurboProp(expose = true)
    public TurboMap getRemoteConfigRef() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 15);
        if (redirector != null) {
            return (TurboMap) redirector.redirect((short) 15, this);
        }
        TurboMap turboMap = new TurboMap();
        turboMap.pushAll(getRemoteConfig());
        return turboMap;
    }

    /**
     * Reads prefs on every call and neither uses nor updates the cache, so it reports what is
     * stored even after the cache was replaced by onSuccess.
     */
    public Map<String, String> readClientExpConfigForDebugMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 6);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 6, this);
        }
        return readConfig();
    }

    public Map<String, String> readRemoteExpConfigForDebugMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 7);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 7, this);
        }
        return readRemoteConfig();
    }

    public void requestConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14661, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Skip if a request was already made within the last 10 seconds
        if (System.currentTimeMillis() - this.requestConfigTime < 10000L) {
            return;
        }
        // Example: a call at 100000 ms sets this to 100000. A call at 105000 returns early, and
        // one at 110000 passes because 10000 is not below 10000. The time is set before the
        // request starts, so a failed request also blocks retries for the window.
        this.requestConfigTime = System.currentTimeMillis();
        // Posts to readHostUrl plus getUserExpConfs; the parser below runs first, then one of the
        // callbacks receives the parsed ExpConfig.
        new TNRequest.PostRequest<>(UrlConstants.readHostUrl + "getUserExpConfs").responseOnMain(false).jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14658, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ExpConfigHelper.this);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14658, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, str);
                }
                return parseConfig(str);
            }

            public ExpConfig parseConfig(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14658, (short) 2);
                if (redirector != null) {
                    return (ExpConfig) redirector.redirect((short) 2, this, str);
                }
                // createTime is handed to BeaconReporter before the legality check, so it is saved
                // even when ret is non-zero or expdata is empty.
                ExpConfig expConfig = GsonProvider2.getGson().fromJson(str, ExpConfig.class);
                BeaconReporter.getInstance().saveQimei36(expConfig.createTime);
                // Only a legal expdata leads to the MmkvSwitch update and to the whole body being
                // persisted; the in-memory caches are updated later in onSuccess.
                if (ExpConfigHelper.this.isLegalConfig(expConfig)) {
                    MmkvSwitch.INSTANCE.update(expConfig.expdata);
                    ExpConfigHelper.this.saveConfig(str);
                }
                return expConfig;
            }
        }).response(new ResponseCallback<ExpConfig>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14657, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ExpConfigHelper.this);
                }
            }

            @Override
            public void onCanceled(TNRequest<ExpConfig> tNRequest, CommandResult<ExpConfig> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14657, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, tNRequest, commandResult);
                }
            }

            @Override
            public void onError(TNRequest<ExpConfig> tNRequest, CommandResult<ExpConfig> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14657, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, tNRequest, commandResult);
                }
            }

            @Override
            public void onSuccess(TNRequest<ExpConfig> tNRequest, CommandResult<ExpConfig> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14657, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, tNRequest, commandResult);
                    return;
                }
                Map map;
                Map map2;
                ExpConfig data = commandResult.getData();
                // Each map is taken only if legal; an illegal one leaves its cache as it is
                // instead of clearing it.
                if (ExpConfigHelper.this.isLegalConfig(data)) {
                    map = data.expdata;
                    LogFacade.warnMessage(ExpConfigHelper.TAG, "expdata:" + map.toString());
                } else {
                    map = null;
                }
                if (ExpConfigHelper.this.isLegalRemoteConfig(data)) {
                    map2 = data.remoteExpData;
                    LogFacade.warnMessage(ExpConfigHelper.TAG, "remoteExpData:" + map2.toString());
                } else {
                    map2 = null;
                }
                // Writes happen under mLock so a concurrent lazy load cannot overwrite the fresh
                // map with older prefs data; the debug params are applied before each cache is
                // published.
                if (map != null || map2 != null) {
                    synchronized (ExpConfigHelper.mLock) {
                        if (map != null) {
                            Services.call(DebugConfigApi.class).applyParams(map);
                            ExpConfigHelper.mExpConfig = map;
                        }
                        if (map2 != null) {
                            Services.call(DebugConfigApi.class).updateParams(map2);
                            ExpConfigHelper.mRemoteExpConfig = map2;
                        }
                    }
                }
                // Posted sticky after every successful response, even when neither map was legal,
                // so later subscribers still receive the last event.
                RxBus.getDefault().postSticky(new RxEventHub());
            }
        }).build().start();
    }

    /**
     * Response model: createTime comes from the JSON key q36_create_time, expdata and
     * remoteExpData map by field name, and ret comes from TNBaseModel.
     */
    public static class ExpConfig extends TNBaseModel {
        @SerializedName("q36_create_time")
        public String createTime;
        public Map<String, String> expdata;
        public Map<String, String> remoteExpData;

        public ExpConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14659, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Holder idiom: the static initializer runs on first access, and JVM class initialization runs
     * it once, giving a lazily built single instance.
     */
    public static class InstanceHolder {
        public static ExpConfigHelper instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14660, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                instance = new ExpConfigHelper();
            }
        }

        public static ExpConfigHelper getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14660, (short) 2);
            if (redirector != null) {
                return (ExpConfigHelper) redirector.redirect((short) 2);
            }
            return instance;
        }
    }
}
