/*
 * Registers a list-fragment factory, at priority 1300, for TV category channels.
 * getDefaultItemType maps any TvCategoryChannelModel to list type 165, and create turns 165 into a
 * TvCategoryListFragment. Other channels get -1 and other types get null.
 */
package com.tencent.news.longvideo.tvcategory.root

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.longvideo.tvcategory.list.TvCategoryListFragment

@RegFragmentCreator(priority = 1300)
class TvCategoryFragmentCreator : ListFragmentFactory {
    override fun create(listType: Int): BaseListFragment? {
        return when (listType) {
            165 -> TvCategoryListFragment()
            else -> null
        }
    }

    override fun getDefaultItemType(channel: IChannelModel?): Int {
        return if (channel is TvCategoryChannelModel) {
            165
        } else {
            -1
        }
    }

    /**
     * Returns 1 for every list type.
     */
    override fun getMaxCacheCount(listType: Int): Int {
        return 1
    }
}
