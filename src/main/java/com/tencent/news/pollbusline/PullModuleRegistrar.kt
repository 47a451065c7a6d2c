/*
 * Router-registered service through which other modules register poll items; each add is
 * synchronized on this instance and lands in the shared PullModuleSet.
 */
package com.tencent.news.pollbusline

import com.tencent.news.pollbusline.api.PollBusLineService
import com.tencent.news.pollbusline.api.PollItem
import com.tencent.news.qnrouter.annotation.Service

@Service
class PullModuleRegistrar : PollBusLineService {

    @Synchronized
    override fun addPollItem(item: PollItem) {
        PullModuleSet.modules.add(item)
    }

}
