/*
 * Registers a fixed fragment creator for slot 169. Its factory returns ChannelComponentFragment
 * when the channel-component performance switch is on, and ImportantNewsContentViewNew otherwise.
 */
package com.tencent.news.channel.page

import com.tencent.news.list.framework.FixedFragmentCreator
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.ui.mainchannel.ImportantNewsContentViewNew
import com.tencent.news.utils.remotevalue.PerformanceExpSwitches

@RegFragmentCreator(priority = 1400)
class ChannelComponentFragmentCreator : FixedFragmentCreator(169, {
    if (PerformanceExpSwitches.isChannelComponentEnabled()) {
        ChannelComponentFragment()
    } else {
        ImportantNewsContentViewNew()
    }
})
