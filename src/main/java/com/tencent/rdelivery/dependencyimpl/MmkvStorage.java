package com.tencent.rdelivery.dependencyimpl;

import com.tencent.mmkv.MMKV;
import com.tencent.raft.standard.storage.IRStorage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a store of the remote config client in MMKV, one MMKV file per store name.
 */
public class MmkvStorage implements IRStorage {

    private final MMKV mMmkv;

    public MmkvStorage(String name) {
        mMmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return mMmkv.decodeString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        mMmkv.encode(key, value);
    }

    @Override
    public void remove(String key) {
        mMmkv.remove(key);
    }

    public Set<String> allKeys() {
        String[] keys = mMmkv.allKeys();
        return keys == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(keys));
    }

    /**
     * Makes the stores, one per name.
     */
    public static class Factory implements IRStorage.IRStorageFactory {
        public MmkvStorage create(String name) {
            return new MmkvStorage(name);
        }
    }
}
