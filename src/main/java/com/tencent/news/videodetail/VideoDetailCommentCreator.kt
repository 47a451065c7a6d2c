package com.tencent.news.videodetail

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator

/**
 * Builds the comment tab of the video detail page: VideoDetailPanelView gives that tab the show
 * type 154 (ChannelShowType.VIDEO_DETAIL_COMMENT_TAB), which is used as the item type.
 */
@RegFragmentCreator(priority = 400)
class VideoDetailCommentCreator : ListFragmentFactory {
    override fun create(type: Int): BaseListFragment? {
        return when (type) {
            154 -> VideoDetailCommentFragment()
            else -> null
        }
    }
}
