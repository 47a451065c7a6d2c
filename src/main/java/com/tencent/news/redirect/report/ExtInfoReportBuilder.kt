/*
 * Builds the GET request that reports ext_info to the launchApp endpoint on the write host. The
 * request saves its response to the local cache and does not ask for it on the main thread.
 */
package com.tencent.news.redirect.report

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.cache.QnLocalCacheType
import com.tencent.renews.network.base.command.CacheHttpRequest

object ExtInfoReportBuilder {
    private var LAUNCH_APP_ACTION: String? = null

    /**
     * 建立launchApp的GET请求, ext_info为空时返回null
     *
     * @param ext_info
     */
    @JvmStatic
    fun buildLaunchCommand(ext_info: String?): CacheHttpRequest? {
        val redirector = PatchRedirectCenter.getRedirector(19794, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), ext_info) as CacheHttpRequest?
        }
        // An empty or null ext_info gives null, so no request is made.
        if (StringUtil.isEmpty(ext_info)) return null
        val httpRequest = CacheHttpRequest()
        httpRequest.setCacheType(QnLocalCacheType.SAVE_CACHE_AND_LOAD_CALLBACK)
        httpRequest.setResponseOnMain(false)
        httpRequest.setMethod("GET")
        // For ext_info "abc" the URL is writeHostUrl + "launchApp", with ext_info=abc added as a
        // parameter.
        httpRequest.setUrl(UrlConstants.writeHostUrl + LAUNCH_APP_ACTION)
        httpRequest.addUrlParam("ext_info", ext_info)
        return httpRequest
    }

    /**
     * The object initializer runs before buildLaunchCommand can first be called, so the action
     * name is set by then unless a redirector takes over.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(19794, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort())
        } else {
            LAUNCH_APP_ACTION = "launchApp"
        }
    }
}
