/*
 * Router API with one method that returns the implementer's implementation name.
 */
package com.tencent.news.video

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ImplNameApi {
    /**
     * 实现方的实现ID
     */
    fun getImplName(): String
}
