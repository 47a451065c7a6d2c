/*
 * Builds the list fragments for the two IP detail tabs, registered as a factory at priority 400.
 * getDefaultItemType turns a channel's page key into item type 174 or 175, and create turns that
 * type into the matching fragment. Intent compatibility and type hooking are passed to
 * ListHookUtils.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.content.Intent
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.ListHookUtils
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel

/**
 * IP 页的 Fragment 工厂实现。
 */
@RegFragmentCreator(priority = 400)
internal class IpFragmentCreator : ListFragmentFactory {
    override fun create(itemType: Int): BaseListFragment? {
        return when (itemType) {
            // Type 174 pairs with the video tab key and 175 with the comment tab key below; keep
            // both mappings in sync.
            174 -> IpLongVideoDetailFragment()
            175 -> IpLongVideoCommentFragment()
            else -> null
        }
    }

    /**
     * A null channel or an unknown page key gives -1, which create then answers with null.
     */
    override fun getDefaultItemType(channel: IChannelModel?): Int {
        return when (channel?.channelPageKey) {
            "ip_video_detail_video_tab" -> 174
            "ip_video_detail_video_comment_tab" -> 175
            else -> -1
        }
    }

    override fun compatIntentData(intent: Intent, channel: IChannelModel) {
        ListHookUtils.applyCompatIntent(this, intent, channel)
    }

    override fun getMaxCacheCount(itemType: Int): Int {
        // Returns 1 for every item type.
        return 1
    }

    override fun hookItemType(channel: IChannelModel): Int {
        return ListHookUtils.hookedItemType(this, channel)
    }
}
