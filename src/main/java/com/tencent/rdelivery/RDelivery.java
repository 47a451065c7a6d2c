package com.tencent.rdelivery;

import android.content.Context;

import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.dependency.AbsLog;
import com.tencent.rdelivery.dependencyimpl.MmkvStorage;
import com.tencent.rdelivery.dependencyimpl.c_2;
import com.tencent.rdelivery.listener.ConfigChangeListener2;
import com.tencent.rdelivery.listener.DataChangeListener;
import com.tencent.rdelivery.listener.InitFinishListener;
import com.tencent.rdelivery.listener.ListDataListener;
import com.tencent.rdelivery.listener.RDeliveryListener;
import com.tencent.rdelivery.listener.SingleRemoteDataListener;
import com.tencent.rdelivery.net.BaseProto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Remote config client. Configs are kept per user in the store the dependencies make, read into
 * memory at start, and answered from there; a pull from the server (at start, periodically or on
 * request, as the setting says) replaces them and tells the change listeners.
 * <p>
 * Created by {@code RDelivery.CREATOR.create(context, setting, dependencies, initListener)}.
 * getData reads one config, getJSONArray one config as a JSON array, getAllData all configs;
 * addConfigChangeListener adds a change listener, switchUser switches the user,
 * requestFullRemoteData pulls all configs from the server.
 */
public class RDelivery implements FetchTask {

    public static final Creator CREATOR = new Creator();

    private static final String TAG = "RDelivery";
    private static final String KEY_VALUE = "value";
    private static final String KEY_SWITCH = "switch";
    private static final String KEY_KEY = "key";
    private static final String KEY_CONFIGS = "configs";

    private final Context context;
    private final RDeliveryDependencies dependencies;
    private volatile RDeliverySetting setting;
    private volatile MmkvStorage storage;
    private final Map<String, RDeliveryData> dataMap = new ConcurrentHashMap<>();
    private final List<ConfigChangeListener2> changeListeners = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<String, List<DataChangeListener>> dataChangeListeners = new ConcurrentHashMap<>();
    private volatile boolean loaded;
    private Timer periodicTimer;

    private RDelivery(Context context, RDeliverySetting setting, RDeliveryDependencies dependencies) {
        this.context = context;
        this.setting = setting;
        this.dependencies = dependencies;
    }

    public static class Creator {
        /**
         * Makes a client and loads its stored configs on the task runner; initListener (may be
         * null) hears when they are loaded.
         */
        public RDelivery create(Context context, RDeliverySetting setting, RDeliveryDependencies dependencies, final InitFinishListener initListener) {
            final RDelivery delivery = new RDelivery(context, setting, dependencies);
            dependencies.task.execute(() -> {
                delivery.loadStorage();
                if (initListener != null) {
                    initListener.onInitFinish();
                }
                if (delivery.setting.hasStrategy(RDeliverySetting.UpdateStrategy.START_UP)) {
                    delivery.requestFullRemoteData(null);
                }
            });
            delivery.startPeriodicUpdate();
            return delivery;
        }
    }

    /**
     * The config of key, or defaultData; readStorage reads the store when the configs are not in
     * memory yet.
     */
    public RDeliveryData getData(String key, RDeliveryData defaultData, boolean readStorage) {
        if (!loaded && readStorage) {
            loadStorage();
        }
        RDeliveryData data = dataMap.get(key);
        return data != null ? data : defaultData;
    }

    /**
     * The config of key, reading the store first when the configs are not in memory yet.
     */
    public RDeliveryData getData(String key) {
        return getData(key, null, true);
    }

    /**
     * The config of key as it is in memory now, without touching the store.
     */
    public RDeliveryData getDataFromMemory(String key) {
        return getData(key, null, false);
    }

    public JSONArray getJSONArray(String key) {
        return getJSONArray(key, null, true);
    }

    /**
     * The value of key read as a JSON array, or defaultValue when there is none or it is no array.
     */
    public JSONArray getJSONArray(String key, JSONArray defaultValue, boolean readStorage) {
        RDeliveryData data = getData(key, null, readStorage);
        if (data == null || data.getConfigValue() == null) {
            return defaultValue;
        }
        try {
            return new JSONArray(data.getConfigValue());
        } catch (JSONException e) {
            log(AbsLog.Level.WARN, "config is not an array: " + key, e);
            return defaultValue;
        }
    }

    /**
     * All configs by key.
     */
    public Map<String, RDeliveryData> getAllData(boolean readStorage) {
        if (!loaded && readStorage) {
            loadStorage();
        }
        return new HashMap<>(dataMap);
    }

    /**
     * Adds a listener that hears each config that a pull adds, changes or deletes.
     */
    public void addConfigChangeListener(ConfigChangeListener2 listener) {
        if (listener != null) {
            changeListeners.add(listener);
        }
    }

    /**
     * Adds a listener that hears each change a pull makes to the config of the given key.
     */
    public void addDataChangeListener(String key, DataChangeListener listener) {
        if (key == null || listener == null) {
            return;
        }
        List<DataChangeListener> listeners = dataChangeListeners.get(key);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            List<DataChangeListener> old = dataChangeListeners.putIfAbsent(key, listeners);
            if (old != null) {
                listeners = old;
            }
        }
        listeners.add(listener);
    }

    /**
     * Moves to the configs of another user: they are loaded from that user's store, and listener
     * (may be null) hears when that is done.
     */
    public void switchUser(final String newUserId, final InitFinishListener listener) {
        dependencies.task.execute(() -> {
            synchronized (RDelivery.this) {
                setting = setting.withUserId(newUserId);
                storage = null;
                loaded = false;
                dataMap.clear();
            }
            loadStorage();
            if (listener != null) {
                listener.onInitFinish();
            }
        });
    }

    /**
     * Pulls all configs of the app from the server; listener (may be null) hears the added,
     * updated and deleted configs, or why the pull failed.
     */
    public void requestFullRemoteData(final RDeliveryListener listener) {
        RDeliverySetting current = setting;
        if (current.refreshMode == BaseProto.DataRefreshMode.FROM_LOCAL_STORAGE) {
            if (listener != null) {
                listener.onFail("refresh mode is local storage only");
            }
            return;
        }
        Map<String, String> params = new HashMap<>(current.customParams);
        params.put("appId", current.appId);
        params.put("userId", current.userId);
        params.put("devId", current.devId);
        params.put("model", current.model);
        params.put("manufacturer", current.manufacturer);
        params.put("osVersion", current.osVersion);
        params.put("packageName", current.packageName);
        params.put("channel", current.channel);
        dependencies.network.requestConfigs(params, new c_2.Callback() {
            @Override
            public void onSuccess(String body) {
                dependencies.task.execute(() -> {
                    synchronized (RDelivery.this) {
                        if (setting != current) {
                            if (listener != null) {
                                listener.onFail("user changed during pull");
                            }
                            return;
                        }
                        loadStorage();
                        applyRemoteData(body, listener);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
                log(AbsLog.Level.WARN, "pull configs fail: " + reason, null);
                if (listener != null) {
                    listener.onFail(reason);
                }
            }
        });
    }

    /**
     * Pulls the configs from the server for the config of key: listener hears that config once the
     * pull is applied (null when the server has none), or why the pull failed.
     */
    public void requestSingleRemoteData(final String key, final SingleRemoteDataListener listener) {
        requestFullRemoteData(new RDeliveryListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess(dataMap.get(key));
                }
            }

            @Override
            public void onSuccess(List<? extends RDeliveryData> addList, List<? extends RDeliveryData> updateList,
                    List<? extends RDeliveryData> deleteList) {
                onSuccess();
            }

            @Override
            public void onFail(String reason) {
                if (listener != null) {
                    listener.onFail(reason);
                }
            }
        });
    }

    /**
     * Pulls the configs from the server for the configs of keys: listener hears those the server
     * has (onFail "config result empty" when it has none of them), or why the pull failed.
     */
    public void requestMultiRemoteData(final List<String> keys, final ListDataListener listener) {
        requestFullRemoteData(new RDeliveryListener() {
            @Override
            public void onSuccess() {
                List<RDeliveryData> result = new ArrayList<>();
                if (keys != null) {
                    for (String key : keys) {
                        RDeliveryData data = dataMap.get(key);
                        if (data != null) {
                            result.add(data);
                        }
                    }
                }
                if (listener == null) {
                    return;
                }
                if (result.isEmpty()) {
                    listener.onFail("config result empty");
                } else {
                    listener.onDataReady(result);
                }
            }

            @Override
            public void onSuccess(List<? extends RDeliveryData> addList, List<? extends RDeliveryData> updateList,
                    List<? extends RDeliveryData> deleteList) {
                onSuccess();
            }

            @Override
            public void onFail(String reason) {
                if (listener != null) {
                    listener.onFail(reason);
                }
            }
        });
    }

    /**
     * The value of key, or defaultValue when there is none.
     */
    public String getString(String key, String defaultValue, boolean readStorage) {
        RDeliveryData data = getData(key, null, readStorage);
        return data == null || data.getConfigValue() == null ? defaultValue : data.getConfigValue();
    }

    /**
     * The value of key read as a JSON object, or defaultValue when there is none or it is no object.
     */
    public JSONObject getJSONObject(String key, JSONObject defaultValue, boolean readStorage) {
        String value = getString(key, null, readStorage);
        if (value == null) {
            return defaultValue;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            log(AbsLog.Level.WARN, "config is not an object: " + key, e);
            return defaultValue;
        }
    }

    private void applyRemoteData(String body, RDeliveryListener listener) {
        List<RDeliveryData> remote = new ArrayList<>();
        try {
            JSONArray configs = new JSONObject(body).optJSONArray(KEY_CONFIGS);
            for (int i = 0; configs != null && i < configs.length(); i++) {
                JSONObject item = configs.getJSONObject(i);
                remote.add(new RDeliveryData(item.getString(KEY_KEY),
                        item.has(KEY_VALUE) ? item.optString(KEY_VALUE) : null,
                        item.has(KEY_SWITCH) ? item.optBoolean(KEY_SWITCH) : null));
            }
        } catch (JSONException e) {
            log(AbsLog.Level.ERROR, "decode configs fail", e);
            if (listener != null) {
                listener.onFail("decode fail: " + e.getMessage());
            }
            return;
        }
        List<RDeliveryData> added = new ArrayList<>();
        List<RDeliveryData> updated = new ArrayList<>();
        List<RDeliveryData> deleted = new ArrayList<>();
        Map<String, RDeliveryData> old = new HashMap<>(dataMap);
        MmkvStorage store = getStorage();
        for (RDeliveryData data : remote) {
            RDeliveryData before = old.remove(data.getKey());
            if (before == null) {
                added.add(data);
            } else if (!same(before, data)) {
                updated.add(data);
            } else {
                continue;
            }
            dataMap.put(data.getKey(), data);
            store.putString(data.getKey(), encode(data));
            notifyChange(data.getKey(), before, data);
        }
        for (RDeliveryData before : old.values()) {
            dataMap.remove(before.getKey());
            store.remove(before.getKey());
            deleted.add(before);
            notifyChange(before.getKey(), before, null);
        }
        if (listener != null) {
            listener.onSuccess(added, updated, deleted);
        }
    }

    private static boolean same(RDeliveryData a, RDeliveryData b) {
        return equal(a.getConfigValue(), b.getConfigValue()) && equal(a.getSwitchValue(), b.getSwitchValue());
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private void notifyChange(String key, RDeliveryData before, RDeliveryData after) {
        for (ConfigChangeListener2 listener : changeListeners) {
            listener.onConfigChanged(key, before, after);
        }
        List<DataChangeListener> listeners = dataChangeListeners.get(key);
        if (listeners != null) {
            for (DataChangeListener listener : listeners) {
                listener.onDataChange(before, after);
            }
        }
    }

    private synchronized MmkvStorage getStorage() {
        if (storage == null) {
            storage = dependencies.storageFactory.create("rdelivery_" + setting.appId + "_" + setting.userId);
        }
        return storage;
    }

    private synchronized void loadStorage() {
        if (loaded) {
            return;
        }
        MmkvStorage store = getStorage();
        for (String key : store.allKeys()) {
            RDeliveryData data = decode(key, store.getString(key, null));
            if (data != null) {
                dataMap.put(key, data);
            }
        }
        loaded = true;
    }

    private static String encode(RDeliveryData data) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_VALUE, data.getConfigValue());
            json.put(KEY_SWITCH, data.getSwitchValue());
        } catch (JSONException ignore) {
            // the keys are non-null strings, so put does not throw
        }
        return json.toString();
    }

    private RDeliveryData decode(String key, String stored) {
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            return new RDeliveryData(key, json.has(KEY_VALUE) ? json.optString(KEY_VALUE) : null,
                    json.has(KEY_SWITCH) ? json.optBoolean(KEY_SWITCH) : null);
        } catch (JSONException e) {
            log(AbsLog.Level.WARN, "stored config unreadable: " + key, e);
            return null;
        }
    }

    private void startPeriodicUpdate() {
        int interval = setting.updateIntervalSeconds;
        if (!setting.hasStrategy(RDeliverySetting.UpdateStrategy.PERIODIC) || interval <= 0) {
            return;
        }
        periodicTimer = new Timer("rdelivery_periodic", true);
        periodicTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestFullRemoteData(null);
            }
        }, interval * 1000L, interval * 1000L);
    }

    private void log(AbsLog.Level level, String content, Throwable throwable) {
        AbsLog log = dependencies.log;
        if (log != null) {
            log.log(TAG, level, content, throwable);
        }
    }
}
