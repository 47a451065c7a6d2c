/*
 * Single-method sink that receives log message strings.
 */
package com.tencent.news.wuweiconfig

fun interface WwLogSink {
    fun log(message: String)
}
