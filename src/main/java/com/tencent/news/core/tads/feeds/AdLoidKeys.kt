package com.tencent.news.core.tads.feeds

/**
 * 构建带 loid 的业务键。
 *
 * 键格式：
 * ```
 * {prefix}/loid[{loid}]
 * {prefix}/loid[{loid}]_{userId}
 * ```
 *
 * @param prefix  键前缀（由调用方提供）
 * @param loid    广告位标识
 * @param userId  可选后缀（为空时不附加）
 * @return 格式化后的键名
 */
fun buildLoidKey(prefix: String?, loid: Int, userId: String?): String {
    // A null prefix is interpolated as the text "null", e.g. "null/loid[5]".
    var key = "$prefix/loid[$loid]"
    // Empty or null userId leaves no suffix; with "u1" the key becomes "p/loid[5]_u1".
    if (!userId.isNullOrEmpty()) {
        key += "_$userId"
    }
    return key
}
