/*
 * Backs RemoteConfig with an RDelivery client. initialize builds the client settings, optionally
 * sets up MMKV storage, and creates the client with this object as its init listener. When auto
 * pull is enabled, it then requests a full remote pull with this object as the pull listener. When
 * local data is ready, the registered OnConfigLoadedListener is called, while pull results are
 * only logged. Key reads go straight to the client and answer empty or null until initialize has
 * run.
 */
package com.tencent.qqlive.module.videoreport.remoteconfig;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.Log;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.dcl.library.common.utils.ProcessUtil;
import com.tencent.rdelivery.RDeliverySetting;
import com.tencent.rdelivery.RDeliveryDependencies;
import com.tencent.rdelivery.RDelivery;
import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.dependencyimpl.MmkvStorage;
import com.tencent.rdelivery.listener.InitFinishListener;
import com.tencent.rdelivery.listener.RDeliveryListener;
import com.tencent.rdelivery.listener.SuccessListenerDefaults;
import com.tencent.rdelivery.net.BaseProto;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * RDelivery实现的远程配置处理
 */
public class RDeliveryRemoteConfig implements RemoteConfig, InitFinishListener, RDeliveryListener {
    private static final String TAG = "DT.RemoteConfig";
    private static final String CONDITION_APP_ID = "dt_app_id";
    private static final String DELIVERY_APP_ID = "YOUR_RDELIVERY_APP_ID";
    private static final String DELIVERY_APP_KEY = "YOUR_RDELIVERY_APP_KEY";
    /**
     * Volatile so a thread polling isInitialized sees the value written at the end of initialize;
     * it turns true only after rDelivery has been assigned.
     */
    private volatile boolean initialized = false;
    /**
     * A listener set after onInitFinish has run is not called for that load.
     */
    private OnConfigLoadedListener listener;
    private RDelivery rDelivery;
    private static final long HOURS_TO_SECONDS_CONVERSION=3600L;

    private boolean needAutoPull() {
        if (!VideoReport.getConfiguration().enableRemoteConfigAutoPull()) {
            Log.i(TAG, "RDeliveryRemoteConfig auto pull disabled");
            return false;
        }
        return true;
    }

    @Override
    public Set<String> allKeys(final String prefix) {
        // Returns an empty set rather than null when the client is missing or has no keys;
        // matching is a plain startsWith, so prefix "a" keeps "ab" and "a" but drops "ba".
        Set<String> keysSet = new HashSet<>();
        if (rDelivery != null) {
            Set<String> allKeys = rDelivery.getAllData(true).keySet();
            if (allKeys == null) {
                return keysSet;
            }
            Iterator keys = allKeys.iterator();

            String key;
            while(keys.hasNext()) {
                key = (String)keys.next();
                if (key.startsWith(prefix)) {
                    keysSet.add(key);
                }
            }
        }
        return keysSet;
    }

    @Nullable
    @Override
    public String getConfigByKey(String key) {
        if (rDelivery != null) {
            return rDelivery.getString(key, null, true);
        }
        return null;
    }

    @Override
    public void initialize(Context context, String appId) {
        Log.d(TAG, "RDeliveryRemoteConfig initialize");
        Map<String, String> params = new HashMap<>();
        params.put(CONDITION_APP_ID, appId);
        // The configuration gives the interval in hours; e.g. 24 becomes 86400 seconds before the
        // int cast for the builder.
        long pullIntervalSeconds = VideoReport.getConfiguration().getRemoteConfigPullInterval()*HOURS_TO_SECONDS_CONVERSION;
        RDeliverySetting.Builder settingBuilder = new RDeliverySetting.Builder()
                .setAppId(DELIVERY_APP_ID)
                .setCustomParams(params)
                .setUpdateIntervalSeconds((int) pullIntervalSeconds)
                .setAppKey(DELIVERY_APP_KEY);
        if (!ProcessUtil.isMainProcess(context)) {
            // 非主进程只读取本地存储的配置
            settingBuilder.setRefreshMode(BaseProto.DataRefreshMode.FROM_LOCAL_STORAGE);
        }
        RDeliverySetting setting = settingBuilder.build();
        // MMKV has to be ready before the client uses the MmkvStorage factory; this step is
        // skipped when the configuration reports that no MMKV setup is needed here.
        if (VideoReport.getConfiguration().needInitMMKV()) {
            MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", null);
        }
        MmkvStorage.Factory storageFactory = new MmkvStorage.Factory();
        rDelivery = RDelivery.CREATOR.create(context, setting, new RDeliveryDependencies(new com.tencent.rdelivery.dependencyimpl.c_2(context), storageFactory, new com.tencent.rdelivery.dependencyimpl.DefaultTask(), new RDeliveryLogger()), this);
        // The pull request passes this object, so onSuccess or onFail below receive its outcome.
        if (needAutoPull()) {
            Log.i(TAG, "RDeliveryRemoteConfig pull all data");
            rDelivery.requestFullRemoteData(this);
        }
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onFail(@NotNull String reason) {
        Log.i(TAG, "RDeliveryRemoteConfig all data pull failed" + "reason: " + reason);
    }

    @Override
    public void onInitFinish() {
        Log.d(TAG, "RDeliveryRemoteConfig LocalDataInitFinish");
        if (null != listener) {
            listener.onConfigLoaded();
        }
    }

    @Override
    public void onSuccess() {
        Log.i(TAG, "RDeliveryRemoteConfig all data pull success");
    }

    @Override
    public void onSuccess(@NotNull List<? extends RDeliveryData> list, @NotNull List<? extends RDeliveryData> list1, @NotNull List<? extends RDeliveryData> list2) {
        // Delegates to the library's default handling of the three result lists, casting them to
        // match its parameter types.
        SuccessListenerDefaults.onSuccess(this, (List<RDeliveryData>) list, (List<RDeliveryData>) list1, (List<RDeliveryData>) list2);
    }

    @Override
    public void setOnConfigLoadedListener(OnConfigLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * 返回RDelivery实例及其拉取回调
     */
    public Pair<RDelivery, RDeliveryListener> getDeliveryPullPair() {
        // Gives callers the client together with this object as pull listener; the client is null
        // if initialize has not run.
        return new Pair(this.rDelivery, this);
    }
}
