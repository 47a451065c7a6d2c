/*
 * Wraps an Android ValueCallback as a Kotlin function and hands each injected-script result to it
 * unchanged, including null.
 */
package com.tencent.news.ads.report.link.biz.landingpage

import android.webkit.ValueCallback

/**
 * 将注入脚本返回的结果转交给 [cb]。
 */
internal class ReportOnExitInjectCallback(private val cb: ValueCallback<String?>) : (String?) -> Unit {
    override fun invoke(value: String?) {
        cb.onReceiveValue(value)
    }
}
