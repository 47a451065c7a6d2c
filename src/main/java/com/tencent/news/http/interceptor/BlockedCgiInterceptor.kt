/*
 * Cancels requests to a fixed set of CGIs until the privacy policy has been accepted. The CGI name
 * is taken from the request URL and looked up in BlockedCgiList.
 */
package com.tencent.news.http.interceptor

import com.tencent.news.extension.isFalse
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.interceptor.RequestInterceptor

class BlockedCgiInterceptor : RequestInterceptor {

    override fun <T> intercept(chain: RequestInterceptor.Chain<T>): CommandResult<T> {
        val request = chain.request()
        // The same request object is passed to chain.proceed on every path. It is only marked
        // cancelled when the policy check fails and its CGI is listed.
        if (Services.get(PrivacyService::class.java)?.isPolicyAccepted().isFalse()) {
            val cgi = StringUtil.getUrlFileName(request.getUrlString())
            if (BlockedCgiList.getBlockedCgis().contains(cgi)) {
                request.cancelRequest()
            }
        }
        return chain.proceed(request)
    }
}
