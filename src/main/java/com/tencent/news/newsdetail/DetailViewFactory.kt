package com.tencent.news.newsdetail

import android.content.Context
import android.view.View
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.qnrouter.annotation.Api

/**
 * 详情页View创建
 */
@Api
interface DetailViewFactory {

    /**
     * 创建View
     */
    fun createView(context: Context, host: DetailModel, layoutId: Int, enableOptimize: Boolean): View
}
