/*
 * Router-exposed contract for reporting by id, with optional Properties, as plain reports or
 * exposures, plus reports for a nullable item and for a detail page, each with a string real-time
 * flag.
 */
package com.tencent.news.report.api

import com.tencent.news.articleprovider.api.IItem
import com.tencent.news.qnrouter.annotation.Api
import java.util.Properties

@Api
interface PropertyReporter {
    fun reportWithProps(id: String, properties: Properties?)

    fun reportExposure(id: String, properties: Properties?)

    fun reportItem(item: IItem?, id: String, realTimeFlag: String)

    fun reportDetail(realTimeFlag: String, bizKey: String?, reportId: String?)
}
