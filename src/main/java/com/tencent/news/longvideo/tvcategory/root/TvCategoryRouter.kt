/*
 * Opens the TV category page through the shell route. It passes the channel id, the prefixed
 * category key built by toCategoryKey, and the referral source as route parameters.
 */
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
        .withParam("routingKey", "/video/tv/category")
        .withParam("com.tencent_news_detail_chlid", channelId)
        .withParam("tv_category_id", toCategoryKey(categoryId))
        .withParam("ref_source", refSource)
        .start()
}
