/*
 * JvmName exposes these functions to Java as static methods of SchemeSourceChecker. checkSource
 * and checkSourceFallback are identical wrappers around isFromKnownSource.
 */
@file:JvmName("SchemeSourceChecker")

package com.tencent.news.ui

import com.tencent.news.kkvideo.detail.controller.isMixedLandingType
import com.tencent.news.kkvideo.detail.controller.isPushLanding
import com.tencent.news.model.pojo.SchemeFromValuesHelper

fun checkSource(schemeFrom: String?, source: String?): Boolean {
    return isFromKnownSource(schemeFrom, source)
}

// 来自 QQ/微信等外部来源、推送落地或混合落地类型时返回 true
fun isFromKnownSource(schemeFrom: String?, source: String?): Boolean {
    // The checks run left to right and stop at the first true. Only the last check reads source,
    // so source alone can make the result true.
    return SchemeFromValuesHelper.isQQorWXorOther(schemeFrom) || isPushLanding(
        schemeFrom
    ) || isMixedLandingType(source)
}

fun checkSourceFallback(schemeFrom: String?, source: String?): Boolean {
    return isFromKnownSource(schemeFrom, source)
}
