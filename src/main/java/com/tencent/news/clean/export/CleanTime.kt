package com.tencent.news.clean.export

/**
 * 缓存清理的时机
 */
enum class CleanTime {
    BACKGROUND,
    EXCEPTION,
    MANUAL,
    UPGRADE,
}
