/*
 * Fragment factory registered with priority 600. It builds a FullScreenVideoFragment for channel
 * id 57 and returns null for every other id. It leaves intent compatibility and item type hooks to
 * ListHookUtils.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.content.Intent
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListHookUtils
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel

@RegFragmentCreator(priority = 600)
class ShortVideoFragmentCreator : ListFragmentFactory {
    override fun create(channelId: Int): BaseListFragment? {
        return when (channelId) {
            57 -> FullScreenVideoFragment()
            else -> null
        }
    }

    override fun compatIntentData(intent: Intent, model: IChannelModel) {
        ListHookUtils.applyCompatIntent(this, intent, model)
    }

    override fun hookItemType(model: IChannelModel): Int {
        return ListHookUtils.hookedItemType(this, model)
    }

    /**
     * Reports -1 as the default item type for any model, null included.
     */
    override fun getDefaultItemType(model: IChannelModel?): Int = -1

    /**
     * Reports a cache count of 1 for every view type.
     */
    override fun getMaxCacheCount(viewType: Int): Int = 1
}
