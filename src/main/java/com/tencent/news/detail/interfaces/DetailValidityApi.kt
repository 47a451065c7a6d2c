/*
 * Routed API that decides whether a SimpleNewsDetail is valid; callers reach it through the
 * isDetailValid extension.
 */
package com.tencent.news.detail.interfaces

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DetailValidityApi {
    fun isDetailValid(simpleNewsDetail: SimpleNewsDetail): Boolean
}
