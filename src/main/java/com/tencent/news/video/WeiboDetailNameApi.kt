/*
 * Router API with one method that returns an implementation name.
 */
package com.tencent.news.video

import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboDetailNameApi {
    /**
     * 实现方的实现ID
     */
    fun getImplName(): String
}
