package com.tencent.paysdk.api

interface IAppInfo {
    fun getAppId(): String
    fun getPlatform(): String
}
