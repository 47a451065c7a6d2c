/*
 * Exposes a ConcurrentHashMap through the Kotlin MutableMap interface by forwarding every member
 * to the backing map. The entries, keys and values views are the backing map's own live views, so
 * edits through them change the map. As with ConcurrentHashMap, a null key or value throws
 * NullPointerException.
 */
package com.tencent.news.core.platform

import java.util.AbstractMap
import java.util.concurrent.ConcurrentHashMap

class ConcurrentHashMapWrapper<K, V> : MutableMap<K, V> {

    val map = ConcurrentHashMap<K, V>()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = map.entries

    // 以 AbstractMap 的 keySet 签名调用
    override val keys: MutableSet<K>
        get() = (map as AbstractMap<K, V>).keys

    override val size: Int
        get() = map.size

    override val values: MutableCollection<V>
        get() = map.values

    override fun clear() {
        map.clear()
    }

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun put(key: K, value: V): V? = map.put(key, value)

    override fun putAll(from: Map<out K, V>) {
        map.putAll(from)
    }

    override fun remove(key: K): V? = map.remove(key)

    override fun get(key: K): V? = map[key]

    override fun containsValue(value: V): Boolean = map.containsValue(value)

    override fun containsKey(key: K): Boolean = map.containsKey(key)
}
