package com.tencent.news.longvideo.tvcategory.root

import android.content.Context
import com.tencent.news.qnrouter.RouterFacade

fun launchTvCategory(
    context: Context,
    categoryId: String,
    channelId: String,
    refSource: String
) {
    RouterFacade.requestFromString(context, "/shell")
        .addParam("routingKey", "/video/tv/category")
        .addParam("com.tencent_news_detail_chlid", channelId)
        .addParam("tv_category_id", toCategoryKey(categoryId))
        .addParam("ref_source", refSource)
        .start()
}
