/*
 * Supplies the list page fragment for one channel: create builds a Channel724RootComponentFragment
 * only when the id is 168 and returns null for any other id. Intent compatibility and item-type
 * hooking both pass this creator to ListHookUtils. The default item type is fixed at -1.
 */
package com.tencent.news.biz.channel724.page

import android.content.Intent
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.ListHookUtils
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel

@RegFragmentCreator(priority = 1500)
class Channel724FragmentCreator : ListFragmentFactory {
    override fun create(channelId: Int): BaseListFragment? {
        return if (168 == channelId) {
            Channel724RootComponentFragment()
        } else null
    }

    override fun compatIntentData(intent: Intent?, channelModel: IChannelModel) {
        ListHookUtils.applyCompatIntent(this, intent, channelModel)
    }

    override fun hookItemType(channelModel: IChannelModel): Int {
        return ListHookUtils.hookedItemType(this, channelModel)
    }

    override fun getDefaultItemType(channelModel: IChannelModel?): Int {
        return -1
    }

    /**
     * Returns 1 for every channel id, including ids this factory does not create.
     */
    override fun getMaxCacheCount(channelId: Int): Int {
        return 1
    }
}
