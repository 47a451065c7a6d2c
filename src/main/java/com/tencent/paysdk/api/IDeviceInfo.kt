package com.tencent.paysdk.api

interface IDeviceInfo {
    fun getGuid(): String
    fun getQimei36(): String
    fun getOmgId(): String
}
