/*
 * Keeps a thread-safe map from a key to the pendant ID taken from a uri's "pendantid" query
 * parameter, so resolveUri can return it later; onOpen removes the entry, and null or empty keys
 * are ignored throughout.
 */
package com.tencent.news.usergrowth.impl

import android.net.Uri
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.GrowthUriHandler
import java.util.concurrent.ConcurrentHashMap

@Service
class SimplePendantServiceImpl : GrowthUriHandler {
    private val pendantMap: ConcurrentHashMap<String, String> by lazy {
        ConcurrentHashMap()
    }

    override fun onOpen(key: String?) {
        if (key.isNullOrEmpty()) return
        pendantMap.remove(key)
    }

    /**
     * A uri without a non-empty pendantid leaves any earlier entry for the key in place instead of
     * clearing it.
     */
    override fun onOpenWithUri(key: String?, uri: Uri?) {
        if (key.isNullOrEmpty()) return
        val newPendantId = uri?.getQueryParameter("pendantid")
        if (newPendantId.isNullOrEmpty()) return

        pendantMap[key] = newPendantId
    }

    override fun resolveUri(key: String?): String? {
        if (key.isNullOrEmpty()) return null
        return pendantMap[key]
    }
}
