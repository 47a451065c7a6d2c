/*
 * Checks whether a web page URL's host belongs to one of the domains in a remotely delivered
 * config list. The host is taken from the URL and compared with each configured domain, either as
 * an exact case-insensitive match or as a subdomain of it.
 */
package com.tencent.news.webview.jsapi

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utils.text.StringUtil

object ShareJsApiHost {

    /**
     * The config item is built lazily, on the first host check, from the class type, config key
     * and JSON default string given here.
     */
    private val hostConfig by lazy {
        RDeliveryConfigItem(
            ConfigList::class.java,
            "share_jsapi_domain",
            "[{\"domain\":\"qq.com\"}]\n"
        )
    }

    /**
     * 校验该h5的host是否位于配置的host区信内（rdelivery做配置）
     */
    fun isHostValid(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val host = StringUtil.getHost3(url)
        // A null config value or no matching domain both give false.
        val firstOrNull = hostConfig.value?.firstOrNull {
            isHostInDomain(host, it.domain.trim())
        }
        return firstOrNull != null
    }

    private fun isHostInDomain(host: String?, domain: String): Boolean {
        if (host.isNullOrEmpty() || domain.isEmpty()) return false
        // The leading dot is required, so "news.qq.com" matches domain "qq.com" but "fakeqq.com"
        // does not.
        return host.equals(domain, ignoreCase = true) ||
            host.endsWith(".$domain", ignoreCase = true)
    }
}
