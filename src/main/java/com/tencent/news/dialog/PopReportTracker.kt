/*
 * Reports two popup outcomes, no exposure and dismissal, each as one event sent through both
 * ReportBuilder and BeaconEventBuilder with the same subType, activityId and popUpType fields.
 */
package com.tencent.news.dialog

import com.tencent.news.dialog.base.PopReportCallback
import com.tencent.news.report.ReportBuilder
import com.tencent.news.report.beaconreport.BeaconEventBuilder

class PopReportTracker(
    var activityId: String,
    var popUpType: String
) : PopReportCallback {
    /**
     * Keys and the event name are mutable properties, so a change only affects reports made after
     * it.
     */
    var subTypeKey: String = "subType"
    var activityIdKey: String = "activityId"
    var popUpTypeKey: String = "popUpType"

    var reportEventName :String = "boss_h5_popup_action"

    override fun reportNoneExposure() {
        ReportBuilder(reportEventName)
            .put2(subTypeKey,"priority_none_exposure")
            .put2(activityIdKey, activityId)
            .put2(popUpTypeKey, popUpType)
            .report()

        // The second channel gets the same fields, so editing one chain without the other makes
        // the channels disagree.
        BeaconEventBuilder(reportEventName)
            .put2(subTypeKey,"priority_none_exposure")
            .put2(activityIdKey, activityId)
            .put2(popUpTypeKey, popUpType)
            .report()
    }

    override fun reportDismiss() {
        ReportBuilder(reportEventName)
            .put2(subTypeKey,"priority_dismiss")
            .put2(activityIdKey, activityId)
            .put2(popUpTypeKey, popUpType)
            .report()

        BeaconEventBuilder(reportEventName)
            .put2(subTypeKey,"priority_dismiss")
            .put2(activityIdKey, activityId)
            .put2(popUpTypeKey, popUpType)
            .report()
    }
}
