/*
 * Service interface, marked for the router, that accepts PollItem registrations.
 */
package com.tencent.news.pollbusline.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PollBusLineService {
    fun addPollItem(item: PollItem)
}
