/*
 * Registered as DismissApi; on dismissal it looks up PushApi through Services and opens the push
 * settings page.
 */
package com.tencent.news.service

import com.tencent.news.biz.push.api.PushApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.DismissApi

@Service(service = DismissApi::class)
class DismissServiceImpl : DismissApi {
    override fun onDismiss() {
        Services.call(PushApi::class.java).openPushSettingPage()
    }
}
