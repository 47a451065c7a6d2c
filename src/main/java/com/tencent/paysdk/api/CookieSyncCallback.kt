package com.tencent.paysdk.api

fun interface CookieSyncCallback {
    fun onCompleted()
}
