/*
 * Looks up the routed CleanService implementation. If none is found, it falls back to a no-op
 * instance whose reportEvent ignores its arguments.
 */
package com.tencent.news.clean.export.service

import com.tencent.news.qnrouter.service.Services

import java.util.Properties

import kotlin.jvm.JvmStatic

object CleanServiceProvider {
    // 未找到实现时返回空实现
    @JvmStatic
    fun getService(): CleanService {
        Services.instance()
        return Services.get(CleanService::class.java)
            ?: object : CleanService {
                override fun reportEvent(eventId: String, properties: Properties) {}
            }
    }
}
