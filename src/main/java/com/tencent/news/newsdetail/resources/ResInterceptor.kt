/*
 * @Api contract that turns a resource path into an input stream.
 */
package com.tencent.news.newsdetail.resources

import com.tencent.news.qnrouter.annotation.Api
import java.io.InputStream

@Api
interface ResInterceptor {
    fun intercept(resPath: String): InputStream
}
