package com.tencent.news.basebiz

/**
 * Store for page data looked up by a DataKey.
 */
interface DataStore {
    fun setValue(key: DataKey?, value: Any?)

    fun getValue(key: DataKey?): Any?
}

/**
 * Returns the value stored under key; when none is stored, the factory's value is stored and
 * returned.
 */
inline fun <reified T> DataStore.getValueWithFactory(key: DataKey?, factory: () -> T): T {
    val stored = getValue(key)
    if (stored != null && stored is T) {
        return stored
    }
    return factory().also { setValue(key, it) }
}
