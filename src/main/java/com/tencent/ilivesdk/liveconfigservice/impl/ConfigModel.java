/*
 * Holds one uid's config as a concurrent key-to-value map, plus an optional set of keys already
 * marked as updated. merge folds a newer model with the same uid into this one in place.
 * filterUpdatedKeys drops keys that are already in the updated set. The Parcelable methods write
 * the uid and then the map and read them back in that order; neither they nor clone carry the
 * updated set, so copies made that way lose it.
 */
package com.tencent.ilivesdk.liveconfigservice.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class ConfigModel implements Parcelable, Cloneable {
    private static final String TAG = "ConfigModel";

    public static final Creator<ConfigModel> CREATOR = new Creator<ConfigModel>() {
        @Override
        public ConfigModel createFromParcel(Parcel source) {
            long uid = source.readLong();
            ConfigModel configModel = new ConfigModel(uid);
            LiveConfigUtils.log(TAG, "createFromParcel " + configModel);
            // getClass() here is the anonymous Creator class, and its class loader is used to read
            // the map.
            ConcurrentHashMap<String, String> temp = LiveConfigUtils.toConcurrentMap(source.readHashMap(getClass().getClassLoader()));
            configModel.setCommonConfigMap(temp);
            return configModel;
        }

        @Override
        public ConfigModel[] newArray(int size) {
            return new ConfigModel[size];
        }
    };

    private long mUid;
    private ConcurrentHashMap<String, String> mCommonConfigMap;
    /**
     * While null, filterUpdatedKeys returns its input list unchanged.
     */
    private ConcurrentSkipListSet<String> mUpdatedKeysSet;

    /**
     * Leaves the map null, so getConfigString and isEmpty must not run before a map is set.
     */
    public ConfigModel(long uid) {
        mUid = uid;
    }

    public ConfigModel(long uid, ConcurrentHashMap<String, String> commonConfigMap) {
        this.mUid = uid;
        this.mCommonConfigMap = commonConfigMap;
    }

    /**
     * Returns the keys that are not in the updated keys set; null for a null or empty list.
     */
    public List<String> filterUpdatedKeys(List<String> paramList) {
        // With set {"a"}, the input ["a","","b"] gives ["b"]: empty strings are dropped and "a" is
        // already updated. With no set, the same list object comes back with its empty strings
        // included.
        if (paramList != null && !paramList.isEmpty()) {
            if (mUpdatedKeysSet != null) {
                List<String> result = new ArrayList<>();
                for (String param : paramList) {
                    if (!TextUtils.isEmpty(param)) {
                        if (!mUpdatedKeysSet.contains(param)) {
                            result.add(param);
                            LiveConfigUtils.log(TAG, "filterUpdatedKeys-> key[" + param + "] need to update");
                        } else {
                            LiveConfigUtils.log(TAG, "filterUpdatedKeys-> key[" + param + "] is not need to update");
                        }
                    }
                }
                return result;
            } else {
                return paramList;
            }
        } else {
            return null;
        }
    }

    public Map<String, String> getCommonConfigMap() {
        return mCommonConfigMap;
    }

    public String getConfigString(String key) {
        // ConfigCenter rejects empty keys before calling, which matters because ConcurrentHashMap
        // throws on a null key.
        if (mCommonConfigMap.containsKey(key)) {
            return mCommonConfigMap.get(key).toString();
        } else {
            return null;
        }
    }

    public long getUid() {
        return mUid;
    }

    public ConcurrentSkipListSet<String> getUpdatedKeysSet() {
        return mUpdatedKeysSet;
    }

    public boolean isEmpty() {
        return mCommonConfigMap.isEmpty();
    }

    public ConfigModel merge(ConfigModel newModel) {
        long newUid = newModel.getUid();
        // A different uid makes the new model win outright and leaves this one untouched.
        if (mUid != newUid) {
            return newModel;
        }

        ConcurrentHashMap<String, String> newCommonConfigMap = (ConcurrentHashMap<String, String>) newModel.getCommonConfigMap();
        if (newCommonConfigMap != null && !newCommonConfigMap.isEmpty()) {
            if (mCommonConfigMap == null) {
                // When this map is null, the other model's map object is adopted, so both models
                // share it from then on.
                mCommonConfigMap = newCommonConfigMap;
            } else {
                // Incoming values overwrite matching keys. For example, {a:1,b:2} merged with
                // {b:3} gives {a:1,b:3}, and an empty incoming map changes nothing.
                mCommonConfigMap.putAll(newCommonConfigMap);
            }
        }

        ConcurrentSkipListSet<String> newUpdatedKeysSet = newModel.getUpdatedKeysSet();
        if (newUpdatedKeysSet != null && !newUpdatedKeysSet.isEmpty()) {
            if (mUpdatedKeysSet == null) {
                mUpdatedKeysSet = newUpdatedKeysSet;
            } else {
                mUpdatedKeysSet.addAll(newUpdatedKeysSet);
            }
        }

        // Returns this same mutated instance for the same uid, so callers must keep the return
        // value, as ConfigCenter does.
        return this;
    }

    public void setCommonConfigMap(ConcurrentHashMap<String, String> configMap) {
        mCommonConfigMap = configMap;
    }

    public void setUpdatedKeysSet(ConcurrentSkipListSet<String> keysSet) {
        this.mUpdatedKeysSet = keysSet;
    }

    public String toString() {
        int mapSize = 0;
        if (mCommonConfigMap != null) {
            mapSize = mCommonConfigMap.size();
        }
        return "[ConfigModel] hash " + hashCode() + " uid " + mUid + " size " + mapSize;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mUid);
        LiveConfigUtils.log(TAG, "writeToParcel " + this);
        ConcurrentHashMap<String, String> temp = mCommonConfigMap;
        // writeMap takes the map as it is. On the reading side readHashMap returns a HashMap,
        // which CREATOR converts.
        dest.writeMap(temp);
    }

    @Override
    public ConfigModel clone() throws CloneNotSupportedException {
        // The result of super.clone() is discarded. The new model shares this map object rather
        // than copying it, and it has no updated-key set.
        super.clone();
        ConfigModel model = new ConfigModel(mUid);
        model.setCommonConfigMap(mCommonConfigMap);
        return model;
    }


}
