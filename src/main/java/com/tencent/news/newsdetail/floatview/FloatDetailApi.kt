/*
 * Declares an empty interface that carries only the router @Api annotation.
 */
package com.tencent.news.newsdetail.floatview

import com.tencent.news.qnrouter.annotation.Api

@Api
interface FloatDetailApi {
}
