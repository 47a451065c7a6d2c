package com.tencent.news.tad.common.config

import com.tencent.news.qnrouter.service.Services

/**
 * 配置值解析器。
 *
 * 外部服务未注册或未提供值时返回默认值。
 */
object ConfigValueResolver {
    /**
     * 读取字符串配置值。
     *
     * @param key 配置 key
     * @param default 外部未提供时的默认值
     * @return 外部提供的值；否则返回 default
     */
    @JvmStatic
    fun resolveString(key: String, default: String): String {
        // Returns default when no implementation is registered, or when the registered one returns
        // null, so callers never get null.
        return Services.get(AdConfigService::class.java, "_default_impl_", null)?.getConfigValue(key, default) ?: default
    }
}
