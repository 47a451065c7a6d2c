package com.tencent.tddiag.proguard

internal object MessageUtil {
    fun concat(first: String, second: String): String = first + second
}
