/*
 * Registers a list fragment factory that builds a StructEventPageFragment for item types 192 and
 * 402. It returns null for any other type.
 */
package com.tencent.news.tag.biz.structevent.page

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel

@RegFragmentCreator(priority = 601)
class StructEventFragmentCreator : ListFragmentFactory {
    override fun create(type: Int): BaseListFragment? {
        return when (type) {
            192, 402 -> StructEventPageFragment()
            else -> null
        }
    }

    override fun getDefaultItemType(channelModel: IChannelModel?): Int = -1

    /**
     * The cache count is capped at one for every type.
     */
    override fun getMaxCacheCount(type: Int): Int =1
}
