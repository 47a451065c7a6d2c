/*
 * Builds a view for a detail model, given its index and whether the request comes from comments.
 */
package com.tencent.news.qa.api

import android.content.Context
import android.view.View
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.annotation.Api

/**
 * 问答模块创建view的工厂接口
 *
 *
 */
@Api
interface QaViewFactory {
    fun createView(
        context: Context,
        model: DetailModel,
        index: Int,
        fromComment: Boolean
    ): View
}
