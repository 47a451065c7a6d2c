/*
 * Registered as a @Service, it turns PropertyReporter calls into reports. Property reports go
 * through BeaconEventBuilder, and exposure and single key-value detail reports go through
 * ReportBuilder. Item events pass through a name mapping first.
 */
package com.tencent.news.report

import com.tencent.news.articleprovider.api.IItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.api.PropertyReporter
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import java.util.Properties

@Service
class ReportEventSender : PropertyReporter {
    override fun reportWithProps(event: String, properties: Properties?) {
        BeaconEventBuilder(event).withProperties(properties).report()
    }

    override fun reportExposure(event: String, props: Properties?) {
        ReportBuilder(event).withProperties(props).report()
    }

    override fun reportDetail(event:String, propertyKey: String?, propertyValue: String?) {
        ReportBuilder(event).put2(propertyKey, propertyValue).report()
    }

    /**
     * 上报Item相关事件
     */
    override fun reportItem(item: IItem?, event: String, pageId: String) {
        // Only "second_timeline" and "detail" are reported, as their _exp variants; any other
        // event returns without reporting.
        val itemEvent = when (event) {
            "second_timeline" -> "second_timeline_exp"
            "detail" -> "detail_exp"
            else -> return
        }
        // An item that is not an Item is passed on as null, and comment_num is reported as 0.
        BeaconEventBuilder(itemEvent).withItem(item as? Item).withChannel(pageId)
            .put2("comment_num", (item as? Item)?.commentNumLong ?: 0L)
            .report()
    }
}
