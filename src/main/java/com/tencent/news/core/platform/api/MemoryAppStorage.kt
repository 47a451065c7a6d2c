/*
 * In-memory AppStorage that keeps a map of buckets, each mapping keys to values, and loses
 * everything when the process ends. Reads and writes create a missing bucket on demand.
 */
package com.tencent.news.core.platform.api

class MemoryAppStorage : AppStorage {
    private val store = mutableMapOf<String, MutableMap<String, String>>()

    override fun put(bucket: String, key: String, value: String) {
        getOrCreateBucket(bucket)[key] = value
    }

    override fun get(bucket: String, key: String, default: String): String {
        // A read of an unknown bucket leaves an empty bucket behind before it returns the default.
        return getOrCreateBucket(bucket)[key] ?: default
    }

    override fun remove(bucket: String) {
        store.remove(bucket)
    }

    private fun getOrCreateBucket(bucket: String): MutableMap<String, String> {
        return store.getOrPut(bucket) { mutableMapOf() }
    }
}
