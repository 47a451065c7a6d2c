package com.tencent.news.basic.ability.api

/**
 * The errCode an ability hands back to its caller (a web page, hippy or native code).
 */
enum class AbilityCallbackErrorCode(val eCode: Int) {
    SUCCESS(0),
    FAIL(-1),
    UNKNOWN_METHOD(-2),
}
