/*
 * Creates a BaseDetailPresenter, with its type argument left open, for a given Context.
 */
package com.tencent.news.biz.weibo.api

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboDetailViewFactory {
    fun create(context: Context): BaseDetailPresenter<*>
}
