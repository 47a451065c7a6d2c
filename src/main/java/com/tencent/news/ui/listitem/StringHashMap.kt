/*
 * A mutable String-to-String hash map whose overridden members each forward directly to HashMap,
 * so lookups, removals and the entry, key and value views behave exactly as in the parent class.
 */
package com.tencent.news.ui.listitem

internal class StringHashMap : HashMap<String, String>() {

    override fun containsKey(key: String): Boolean = super.containsKey(key)
    override fun containsValue(value: String): Boolean = super.containsValue(value)
    override val entries: kotlin.collections.MutableSet<kotlin.collections.MutableMap.MutableEntry<String, String>> get() = super.entries
    override val keys: kotlin.collections.MutableSet<String> get() = super.keys
    override val values: kotlin.collections.MutableCollection<String> get() = super.values
    override val size: Int get() = super.size
    override fun get(key: String): String? = super.get(key)
    override fun getOrDefault(key: String, defaultValue: String) = super.getOrDefault(key, defaultValue)
    override fun remove(key: String): String? = super.remove(key)
    /**
     * The two-argument remove deletes the entry only when the key currently maps to an equal
     * value, and returns whether it did.
     */
    override fun remove(key: String, value: String): Boolean = super.remove(key, value)

}
