/*
 * Contract for looking up configuration strings by key.
 */
package com.tencent.news.utils.remotevalue

interface RemoteValueSource {
    fun getString(key: String): String
    fun getStringOrEmpty(key: String): String
}
