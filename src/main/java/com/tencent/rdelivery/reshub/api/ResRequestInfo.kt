package com.tencent.rdelivery.reshub.api

/**
 * What a report tells of one resource request.
 */
interface ResRequestInfo {
    fun getResIdKey(): String

    fun getVersion(): String

    fun getAppName(): String

    fun getAppVersion(): String

    fun getCacheKey(): String
}
