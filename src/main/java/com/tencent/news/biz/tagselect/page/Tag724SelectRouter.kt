/*
 * Opens the tag-select page through the shell route, passing the channel, the transition
 * animations, the sliding direction and the tags to insert.
 */
package com.tencent.news.biz.tagselect.page

import android.content.Context
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.component.DrawableIds

/**
 * insertTagIds defaults to an empty string and is passed unchanged as insert_tag_ids.
 */
fun openTag724Select(context: Context, channel: String, insertTagIds: String = "") {
    RouterFacade.requestFromString(context, "/shell")
        .putString("routingKey", "/page/tag724select")
        .putString("com.tencent_news_detail_chlid", channel)
        .putInt("in_animation", DrawableIds.ICON_06)
        .putInt("out_animation", DrawableIds.ICON_05)
        .putInt("finish_enter_anim", DrawableIds.ICON_05)
        .putInt("finish_exit_anim", DrawableIds.ICON_11)
        .putInt("page_sliding_direction", 5)
        .putString("insert_tag_ids", insertTagIds)
        .go()
}
