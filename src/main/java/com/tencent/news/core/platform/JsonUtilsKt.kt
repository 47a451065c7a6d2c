package com.tencent.news.core.platform

/**
 * 判断 json 是不是空内容
 */
fun isEmptyJson(json: String?): Boolean {
    // Blank text and an empty object count as empty; "[]" or "{ }" with a space do not.
    return json.isNullOrBlank() || json == "{}"
}
