/*
 * Supplies the list framework with the fragment for category content, registered at priority 1200.
 * A CategoryInfo model maps to item type 163, and only that type produces a
 * CategoryContentFragment. Any other model gets -1 and any other type gets null.
 */
package com.tencent.news.tag.biz.hometeam.page

import android.content.Intent
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.tag.biz.hometeam.model.CategoryInfo

@RegFragmentCreator(priority = 1200)
class CategoryFragmentCreator: ListFragmentFactory{
    override fun create(itemType: Int): BaseListFragment? {
        return when (itemType) {
            // item type of the main category content page
            163 -> CategoryContentFragment()
            else -> null
        }
    }
    override fun compatIntentData(intent: Intent?, model: IChannelModel?) {
        super.compatIntentData(intent, model)
    }

    override fun getDefaultItemType(model: IChannelModel?): Int {
        return when(model) {
            is CategoryInfo -> 163
            else -> -1
        }
    }

    /**
     * Returns 3 for every item type, including types that create() does not handle.
     */
    override fun getMaxCacheCount(itemType: Int): Int {
        return 3
    }

    override fun hookItemType(model: IChannelModel?): Int {
        return super.hookItemType(model)
    }
}
