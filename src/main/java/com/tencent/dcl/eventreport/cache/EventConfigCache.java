/*
 * Singleton string key-value store backed by MMKV. init must run first: it sets MMKV's root to the
 * app files directory plus "/mmkv", loading the native library through ReLinker, and then opens
 * the named store in multi-process mode. Until a store is open, reads return the given default,
 * and writes and removals do nothing.
 */
package com.tencent.dcl.eventreport.cache;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;

/**
 * SDK提供的键值对存储工具类
 */
public class EventConfigCache {

    private MMKV kv = null;

    private EventConfigCache() {}

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class.
     */
    public static class SingleTonHolder {
        private static final EventConfigCache INSTANCE = new EventConfigCache();

        private SingleTonHolder() {}
    }

    // 获取实例
    public static EventConfigCache getInstance() {
        return SingleTonHolder.INSTANCE;
    }


    // 以第三方库libReLinker加载mmkv库
    private void initMMKV(final Context context) {
        if(context == null)return;
        // 初始化mmkv，指定其存储目录为/files/mmkv
        MMKV.initialize(context.getFilesDir().getAbsolutePath()+"/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                ReLinker.loadLibrary(context,libName);
            }
        });

    }

    /**
     * 创建名称为mmkvName的一个文件
     *
     * @param mmkvName 文件名称
     */
    private void initMMKVPrefs(Context context ,String mmkvName) {
        // With a null context or name, kv stays unset and the cache keeps acting as empty.
        if(context == null)return;
        if(mmkvName == null)return;
        kv = MMKV.mmkvWithID(mmkvName, MMKV.MULTI_PROCESS_MODE);
    }

    public String getString(String key, String defaultValue) {
        if(kv == null)return defaultValue;
        return kv.decodeString(key, defaultValue);
    }

    /**
     * 获取已经存储在mmkvName文件中与key对应的值
     *
     * @param key 键值
     * @return Value
     */
    public String getString(String key) {
        // A missing key or an uninitialised store gives an empty string.
        return getString(key, "");
    }

    public void init(final Context context,String mmkvName) {
        initMMKV(context);
        initMMKVPrefs(context,mmkvName);
    }

    /**
     * 将key与value键值对存到mmkvName文件中
     *
     * @param key key
     * @param value value
     */
    public void put(String key, String value) {
        if(kv == null)return;
        kv.encode(key, value);
    }


    /**
     * 删除已经存储在mmkvName文件中与key对应的值
     *
     * @param key 键值
     */
    public void remove(String key) {
        if(kv == null)return;
        kv.remove(key);
    }
}
