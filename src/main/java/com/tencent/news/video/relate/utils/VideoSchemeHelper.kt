/*
 * Returns the match info's scheme, adding a source marker for long videos only.
 */
package com.tencent.news.video.relate.utils

import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.utils.text.UrlParamBuilder

/**
 * 根据视频类型给scheme添加来源参数
 */
fun getRefScheme(info: VideoMatchInfo): String {
    // Every other content type gets the scheme back unchanged.
    var scheme = info.scheme

    // 长视频添加来源参数
    if (info.contentType == "long_video") {
        // The same marker goes in twice: as a URL parameter and inside the jumpinfo JSON
        // parameter.
        scheme = UrlParamBuilder(scheme)
            .appendParamIfAbsent("_ref_source", "40040")
            .buildUrl()
        scheme = UrlParamBuilder(scheme)
            .putJsonParam("jumpinfo", "ref_source", "40040")
            .buildUrl()
    }

    return scheme
}
