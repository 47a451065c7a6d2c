/*
 * Picks the ad point endpoint address from the app's test-mode flag, checked anew on every call.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.platform.api.appStatus


/**
 * 广告点位接口 URL 管理器。
 *
 * 测试模式下使用测试地址，否则使用正式地址。
 */
object AdPointUrlProvider {

    /** 获取当前环境的点位接口 URL */
    internal fun getPointUrl(): String {
        // A null appStatus counts as production.
        return if (appStatus?.isTestMode == true) {
            "http://test.adpoint.example/push_ad/get_ad_point"
        } else {
            "https://adpoint.example/push_ad/get_ad_point"
        }
    }
}
