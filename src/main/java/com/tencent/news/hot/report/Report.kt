/*
 * Reports exposure of a view as an event section, tagged with the id of the item's first node
 * content.
 */
package com.tencent.news.hot.report

import android.view.View
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.model.pojo.Item

fun eventSectionAutoReport(view: View?, itemData: Item?) {
    view ?: return

    view.reportExposure("em_event_section") {
        it.putParam("section_id", itemData?.nodeContents?.firstOrNull()?.id)
    }
}
