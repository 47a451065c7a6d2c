/*
 * String storage addressed by a store name plus a key.
 */
package com.tencent.news.wuweiconfig

interface KvStore {
    fun getStageValue(store: String, key: String, default: String): String?
    fun putStageValue(store: String, key: String, value: String)
}
