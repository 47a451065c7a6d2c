/*
 * Holds the ad server base URLs and gzip header constants, and decides whether a URL targets the
 * ad server host. The host check rereads the test-server flag on every call. Gzip applies only
 * when the switch is on and the host matches.
 */
package com.tencent.ads.service

import com.tencent.news.ads.webview.config.AdSwitchConfig
import com.tencent.news.utils.text.StringUtil

//  ********        联盟、TA        ********
// 资讯ads服务地址
const val SSP_DOMAIN = "https://news.ssp.example"

// ssp测试environment
const val SSP_DOMAIN_TEST = "https://ssptest.ssp.example"

// 实时流服务
const val SSP_RT_STREAM_AD_SERVER = "$SSP_DOMAIN/app"
const val SSP_RT_STREAM_AD_SERVER_TEST = "$SSP_DOMAIN_TEST/app"

const val KEY_HEADERS_COMPRESS = "Compress"
const val VALUE_HEADERS_GZIP = "gzip"

/**
 * 判断给定的url，是否是应该使用ssp域名的接口（含测试）。
 * 此方式在[AdDebug.enableSspTestServer]发生变化时，总是可以正确判断，无需重启App。
 */
fun String?.isSppUrlHost(): Boolean {
    // If no host can be extracted from the receiver, the result is no match.
    val givenHost = StringUtil.getHost3(this) ?: return false
    val sspHost = if (AdDebug.enableSspTestServer) {
        StringUtil.getHost3(SSP_DOMAIN_TEST) ?: return false
    } else {
        StringUtil.getHost3(SSP_DOMAIN) ?: return false
    }
    return givenHost == sspHost
}

fun String?.isSspOpenGzip(): Boolean = AdSwitchConfig.switchSspGzip && isSppUrlHost()
