/*
 * Publishes with a Context and a Bundle of parameters, returning nothing.
 */
package com.tencent.news.biz.weibo.api

import android.content.Context
import android.os.Bundle
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboPublisher {
    fun publish(context: Context, params: Bundle)
}
