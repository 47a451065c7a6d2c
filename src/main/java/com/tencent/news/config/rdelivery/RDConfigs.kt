package com.tencent.news.config.rdelivery

/**
 * intent_action_package_x 的自动反注册延迟，懒加载
 */
val ACTION_PACKAGE_X_AUTO_UNREGISTER_DELAY: Int by lazy {
    // Read once on first access. The fallback is 10 * 60 * 1000 = 600000 ms, i.e. ten minutes.
    RDConfig.getInt("intent_action_package_x", 10 * 60 * 1000, false)
}

/**
 * 需要重试的 http 返回码，配置为逗号分隔，无法解析的项被忽略
 */
val RET_HTTP_CODES_SHOULD_RETRY: List<Int> by lazy {
    // Example: "500, 502,abc" yields [500, 502]. Entries are trimmed before toIntOrNull.
    RDConfig.getString("ret_http_codes_should_retry").split(",").mapNotNull { it.trim().toIntOrNull() }
}
