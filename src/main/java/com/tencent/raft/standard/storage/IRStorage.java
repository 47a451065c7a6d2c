package com.tencent.raft.standard.storage;

/**
 * A key-value store a component of the framework keeps its data in.
 */
public interface IRStorage {

    /**
     * Makes stores, one per name.
     */
    interface IRStorageFactory {
    }

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    void remove(String key);
}
