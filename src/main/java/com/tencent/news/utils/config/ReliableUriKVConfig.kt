/*
 * Batch-loaded host list. A host counts as reliable when it equals some row's host or is a
 * subdomain of it, compared case-insensitively.
 */
package com.tencent.news.utils.config

import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig
@WuWeiKey(batchLoad = true, value = "wuwei_ww_reliable_host_set")
class ReliableUriKVConfig : BaseWuWeiConfig<ReliableUriKVConfig.Data>() {
    class Data : BaseWuWeiConfig.WuWeiConfigRow() {
        var host: String? = null
    }

    fun isReliable(host: String): Boolean {
        return data?.any { row -> row.host?.let { rowHost -> matchesHost(host, rowHost) } == true } == true
    }

    private fun matchesHost(host: String, rowHost: String): Boolean {
        // Leading dots are dropped, so " .example.com" matches "example.com" and "a.example.com"
        // but not "badexample.com".
        val domain = rowHost.trim().trimStart('.')
        // A blank or dot-only row matches no host.
        if (domain.isEmpty()) return false
        return host.equals(domain, true) || host.endsWith(".$domain", true)
    }
}
