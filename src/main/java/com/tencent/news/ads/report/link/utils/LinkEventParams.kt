/*
 * Builds one-entry report parameter maps. A null or empty key gives null, while a null value is
 * kept.
 */
package com.tencent.news.ads.report.link.utils

/**
 * 把一个 key-value 对转换成只含一项的参数表。key 为空时返回 null。
 */
fun toParamMap(key: String?, value: Any?): Map<String, Any?>? =
        if (key == null || key.isEmpty()) {
            null
        } else {
            mapOf(key to value)
        }
