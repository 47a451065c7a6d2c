/*
 * Navigates to an item's comments for the "navigateToDetailComment" protocol. handle parses the
 * "item" JSON into an Item and drops items that the topic service treats as actionable or that are
 * non-interactive weibo. It then tries to jump straight to the first comment. Only if that returns
 * false does openDetailComment build comment extras and pass them to routeToDetailPage, which
 * routes to the item's detail page. No path invokes the callback.
 */
package com.tencent.news.basic.ability

import android.content.Context
import android.os.Bundle
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.data.toItem
import com.tencent.news.data.model.ItemDto
import com.tencent.news.kkvideo.shortvideo.ItemHolderCache
import com.tencent.news.kkvideo.shortvideo.LocalShortVideoList
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.topic.api.TopicItemActions
import com.tencent.news.ui.WebDetailApi
import com.tencent.news.ui.listitem.CommentJumpHelper
import com.tencent.news.ui.listitem.ListItemUtils
import org.json.JSONObject

@Protocol(name = "navigateToDetailComment")
class DetailCommentNavigator : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, context: AbilityContext?) {
        // Each guard returns silently: no context, no "item" object, an item that fails to parse,
        // or no TopicItemActions service.
        val appContext = context?.context ?: return
        val itemJson = params.optJSONObject("item") ?: return
        val item = GsonProvider.getGsonInstance().fromJson(itemJson.toString(), ItemDto::class.java).toItem() ?: return
        val channelId = params.getChannelId()
        val topicActions = Services.get(TopicItemActions::class.java) ?: return
        if (topicActions.isItemActionable(item) || ListItemUtils.isWeiboNonInteraction(item)) {
            return
        }
        // A true result means the first comment was opened directly, so no detail page is routed.
        if (CommentJumpHelper.openFirstComment(appContext, item, true, false)) {
            return
        }
        openDetailComment(appContext, item, channelId)
    }

    fun openDetailComment(context: Context, item: Item, channelId: String) {
        val extras = Bundle()
        // When WebDetailApi intercepts this channel and item, only the bottom-comment flag is set.
        // Otherwise the page is asked to open at comments with page style 2 and no publish dialog.
        if (Services.call(WebDetailApi::class.java).interceptUrl(channelId, item)) {
            extras.putInt("is_bottom_comment", 1)
        } else {
            extras.putInt("is_comment", 1)
            extras.putInt("page_style", 2)
            extras.putBoolean("show_publish_dialog", false)
        }
        routeToDetailPage(context, item, extras, channelId)
    }

    fun routeToDetailPage(context: Context, item: Item, extras: Bundle?, channelId: String) {
        val req = RouterFacade.requestForItemChannel(context, item, channelId)
        req.putExtras(extras)
        // Video weibo items also mark the request as coming from a list and ask to resume the last
        // video.
        if (item.isVideoWeiBo()) {
            req.putBoolean("key_from_list", true)
            req.putBoolean("key_video_resume_last", true)
        }
        // A one-item short video list is stored in ItemHolderCache under the item before req.go(),
        // so it is in place when navigation starts.
        val shortVideoList = LocalShortVideoList().apply {
            addItem(item)
        }
        ItemHolderCache.getInstance().putHolder(item, shortVideoList)
        req.go()
    }

}
