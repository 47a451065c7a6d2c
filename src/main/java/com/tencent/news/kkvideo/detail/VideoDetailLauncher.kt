package com.tencent.news.kkvideo.detail

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tencent.news.kkvideo.player.VideoDetailNavigator
import com.tencent.news.model.pojo.Item

object VideoDetailLauncher {
    /**
     * 跳转详情页
     *
     * @param context 上下文
     * @param item 数据对象
     * @param replyId 评论id
     * @param listIndex item的列表序号
     * @param pageTag 页面tag
     * @param channelId 频道id
     * @param videoContainerParams 执行跳转的对象
     * @param pageStyle 页面样式
     * @param explicitOpenDetail 为 true 且 videoContainerParams 不为空时才跳转
     * @param jumpFromVideoPlayer 透传给 videoContainerParams
     * @param enterFrom 进入详情页的来源
     */
    @JvmStatic
    fun openVideoDetail(context: Context?, item: Item, replyId: String?, listIndex: Int, pageTag: String?, channelId: String?, videoContainerParams: VideoDetailNavigator?, pageStyle: Int, explicitOpenDetail: Boolean, jumpFromVideoPlayer: Boolean, enterFrom: String?) {
        val bundle = Bundle()
        bundle.putString("enter_detail_page_from", enterFrom)
        bundle.putInt("page_type", 6)
        bundle.putInt("page_style", pageStyle)

        // 评论样式时带上评论id
        if (pageStyle == 2 && !TextUtils.isEmpty(replyId)) {
            bundle.putString("reply_id_key", replyId)
        }
        bundle.putParcelable("com.tencent.news.detail", item)
        bundle.putString("com.tencent_news_detail_chlid", channelId)
        bundle.putString("com.tencent.news.newsdetail", item.title)
        // The list index is stored as a string, e.g. 3 becomes "3", so readers must parse it back.
        bundle.putString("com.tencent_news_list_item", "" + listIndex)
        // The bundle is always built, but nothing is launched unless both conditions hold;
        // otherwise the call has no effect.
        if (explicitOpenDetail && videoContainerParams != null) {
            videoContainerParams.enterVideoDetailPage(bundle, item, pageTag, jumpFromVideoPlayer)
        }
    }
}
