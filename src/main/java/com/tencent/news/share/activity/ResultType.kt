package com.tencent.news.share.activity

/**
 * How a QQ share ended; anything that is not a known success is UNKNOWN.
 */
enum class ResultType {
    UNKNOWN,
    SUCCESS,
}
