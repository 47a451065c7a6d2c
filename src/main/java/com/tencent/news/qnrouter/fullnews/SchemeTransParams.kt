/*
 * Holds scheme parameters as a serializable string map that is carried in a route request. The
 * constructor filters the input map, and the accessors treat one leading underscore as a key
 * prefix. forEachNoPrefix strips the prefix when walking entries, while getKeyAndValue adds it
 * before a lookup.
 */
package com.tencent.news.qnrouter.fullnews

import java.io.Serializable
import java.util.HashMap

class SchemeTransParams(data: Map<String, String?>? = null) : Serializable {
    private var dataMap = HashMap<String, String>()

    companion object {
        private const val serialVersionUID = -21412L
    }

    init {
        data?.forEach {
            // This key is skipped whatever its value.
            if (it.key == "__system_action_") {
                return@forEach
            }
            // Entries with an empty key or a null or empty value are dropped, so a lookup never
            // returns an empty string.
            val value = it.value
            if (it.key.isNotEmpty() && !value.isNullOrEmpty()) {
                dataMap[it.key] = value
            }
        }
    }

    /**
     * Removes only one underscore: "_id" becomes "id", "__x" becomes "_x".
     */
    private fun getRidOfPrefix(data: String): String {
        return if (data.startsWith("_")) {
            data.substring(1)
        } else {
            data
        }
    }

    fun forEachNoPrefix(action: (String, String) -> Unit) {
        dataMap.forEach {
            action(getRidOfPrefix(it.key), it.value)
        }
    }

    /**
     * Both "id" and "_id" look up "_id", so an entry stored without a leading underscore cannot be
     * found here.
     */
    fun getKeyAndValue(key: String): String? {
        var fkey = key
        if (!fkey.startsWith("_")) {
            fkey = "_$fkey"
        }
        if (dataMap.contains(fkey)) {
            return dataMap[fkey]
        }
        return null
    }

    /**
     * Follows the same non-empty rule as the constructor, and the key is stored as given, with no
     * underscore added.
     */
    fun put(key: String?, value: String?) {
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            this.dataMap[key] = value
        }
    }
}
