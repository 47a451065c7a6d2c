/*
 * Writes pageJumpType routing data into a ComponentRequest and, in one tag case, builds a video
 * Item for the detail page. handle does nothing and returns false when pageJumpType is null.
 * Otherwise it writes the scheme override and channel extras first, then lets matchTag decide the
 * result. matchTag adds data only when type "5" carries jumpinfo JSON whose tag_scene is "6".
 */
package com.tencent.news.redirect.processor.article

import android.net.Uri
import com.tencent.news.extension.parseJsonObject
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoChannel
import com.tencent.news.model.pojo.VideoInfo
import com.tencent.news.model.pojo.tag.RelateTagInfo
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2

/**
 * 处理带pageJumpType的跳转，写入跳转参数
 *
 */
class AttachmentMatch(
    private val request: ComponentRequest,
    private val uri: Uri,
    private val pageJumpType: String?,
    private val newsId: String?
) {
    /**
     * 写入pageJumpType相关的跳转参数，并处理Tag规则
     *
     */
    fun handle(): Boolean {
        if (pageJumpType == null) {
            return false
        }
        val channel = uri.getQueryParameter("channel")
        val channelName = uri.getQueryParameter("channelName")
        // For example, pageJumpType "5" gives the override "_ext_5".
        val schemeOverride = "_ext_$pageJumpType"

        // channel is stored under both sub_channel_key and the list ChannelKey, and null channel
        // values are passed on as they are.
        request.setSchemeOverride(schemeOverride)
            .putString("scheme_from", request.rawUri)
            .putString("sub_channel_key", channel)
            .putString("scheme_param", uri.toString())
            .putString("pageJumpType", pageJumpType)
            .putString("com.tencent.news.list.protocol.ChannelKey", channel)
            .putString("com.tencent.news.list.protocol.ChannelName", channelName)
            .putSerializable("news_jump_target", NewsJumpTarget.PAGE_JUMP_TYPE)

        // The extras written above stay on the request even when matchTag fails.
        if (!matchTag(pageJumpType, request, newsId, uri)) return false
        return true
    }

    /**
     * pageJumpType为5且jumpinfo中tag_scene为6时，构造带Tag的视频文章
     *
     */
    private fun matchTag(pageJumpType: String, request: ComponentRequest, newsId: String?, uri: Uri): Boolean {
        val jumpinfo = uri.getQueryParameter("jumpinfo")
        // Other page types, or a missing jumpinfo, count as success with no tag data added.
        if (pageJumpType != "5" || jumpinfo.isNullOrEmpty()) return true

        val vId = uri.getQueryParameter("vid")
        // jumpinfo that does not parse is treated as having no tag rule.
        val json = jumpinfo.parseJsonObject() ?: return true
        val tagId: String? = json.optString("tag_id")
        val tagScene: String? = json.optString("tag_scene")
        val tagName: String? = json.optString("tag_name")

        // Only tag_scene "6" goes on to build the tagged video item.
        if (!StringUtil.isEqualNonEmpty(tagScene, "6"))  return true
        // If any of the four values is missing, a tip is shown, /home is opened and false is
        // returned, so routeRequest falls through to paramsError.
        if (tagId.isNullOrEmpty() || tagName.isNullOrEmpty() || vId.isNullOrEmpty() || newsId.isNullOrEmpty()) {
            ToastHelper2.getInstance().showTip("数据异常\n加载文章失败")
            QNRouter.requestFromString(request.context, "/home").go()
            return false
        }

        val tagInfoItem = TagInfoItem(tagId).apply {
            tag_scene = tagScene
            name = tagName
        }
        val videoInfo = VideoInfo().apply {
            this.vid = vId
        }
        val videoChannel = VideoChannel().apply {
            this.video = videoInfo
        }
        // The news id is trimmed before use, and the single tag item is shared by tagInfoItem and
        // relate_taginfos.
        val item = Item(newsId.trim()).apply {
            articletype = "118"
            this.pageJumpType = pageJumpType
            this.tagInfoItem = tagInfoItem
            this.video_channel = videoChannel
            relate_taginfos = arrayOf(RelateTagInfo().apply { basic = tagInfoItem }).toMutableList()
        }
        // The same item is stored under two keys.
        request.putParcelable("com.tencent.news.detail", item)
            .putParcelable("collection_item", item)
        return true
    }
}
