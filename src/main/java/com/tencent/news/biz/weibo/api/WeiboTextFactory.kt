/*
 * Builds a WeiboTitleProvider from a Context and optional SelectableParams.
 */
package com.tencent.news.biz.weibo.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.topic.topic.util.selectable.SelectableParams

@Api
interface WeiboTextFactory {
    fun createTextProvider(context: Context, params: SelectableParams?): WeiboTitleProvider
}
