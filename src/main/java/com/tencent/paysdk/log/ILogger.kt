package com.tencent.paysdk.log

interface ILogger {
    fun i(tag: String?, message: String?)
    fun e(tag: String?, message: String?)
}
