/*
 * Key-value storage split into named buckets, where remove drops a whole bucket.
 */
package com.tencent.news.core.platform.api

/**
 * 轻量级 KV 存储接口。
 */
interface AppStorage {
    fun put(bucket: String, key: String, value: String)
    fun get(bucket: String, key: String, default: String): String
    fun remove(bucket: String)
}
