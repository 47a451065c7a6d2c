/*
 * Contract for turning one raw string into string key-value parameters.
 */
package com.tencent.news.debug.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 将原始字符串解析为参数键值对
 */
@Api
interface ParamParser {
    fun parseParams(raw: String): Map<String, String>
}
