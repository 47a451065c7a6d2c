/*
 * Registers a list-fragment factory that builds an InnerTeamRootComponentFragment for item type
 * 167 and returns null for any other type.
 */
package com.tencent.news.tag.biz.innerteam.page

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel

@RegFragmentCreator(priority = 1400)
class InnerTeamFragmentCreator : ListFragmentFactory {

    override fun create(type: Int): BaseListFragment? {
        return if (type == 167) {
            InnerTeamRootComponentFragment()
        } else null
    }

    override fun getDefaultItemType(model: IChannelModel?): Int = -1

    /**
     * The cache count is one for every index, and the default item type is -1 whatever model is
     * passed.
     */
    override fun getMaxCacheCount(index: Int): Int = 1
}
