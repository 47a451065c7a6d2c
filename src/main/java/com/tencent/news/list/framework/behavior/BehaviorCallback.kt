/*
 * Callback that binds a channel model to a list fragment, where both arguments may be null.
 */
package com.tencent.news.list.framework.behavior

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.protocol.IChannelModel

interface BehaviorCallback {
    fun bindChannel(channelInfo: IChannelModel?, fragment: BaseListFragment?)
}
