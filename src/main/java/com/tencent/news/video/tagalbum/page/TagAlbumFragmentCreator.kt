/*
 * Registers a list fragment factory at priority 1600 that builds the all-video component fragment
 * for a single channel type and caches at most one fragment per channel type.
 */
package com.tencent.news.video.tagalbum.page

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel

@RegFragmentCreator(priority = 1600)
class TagAlbumFragmentCreator : ListFragmentFactory {
    override fun create(type: Int): BaseListFragment? {
        return when (type) {
            // Any other type yields null.
            172 -> AllVideoComponentFragment()
            else -> null
        }
    }

    override fun getMaxCacheCount(channelType: Int): Int {
        return 1
    }

    override fun getDefaultItemType(channelModel: IChannelModel): Int {
        return -1
    }
}
