/*
 * Router-exposed contract that builds a network request for a nullable item and channel, and
 * reports an element action under a business key.
 */
package com.tencent.news.report.api

import com.tencent.news.articleprovider.api.IItem
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.renews.network.base.command.RequestBehavior

@Api
interface ItemReportHelper {

    fun buildCommand(item: IItem?, channel: String?): RequestBehavior

    fun reportAction(elementId: String, bizKey: String)
}
