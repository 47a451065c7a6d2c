package com.tencent.news.basebiz

/**
 * Store for page data looked up by a DataKey.
 */
interface DataStore {
    fun setValue(key: DataKey?, value: Any?)

    fun getValue(key: DataKey?): Any?
}
