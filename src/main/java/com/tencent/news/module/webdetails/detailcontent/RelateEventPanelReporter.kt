/*
 * Tags the report builder it is given with context_type relate_event_panel, as a file-private
 * singleton usable as a builder callback.
 */
package com.tencent.news.module.webdetails.detailcontent

import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder

private object RelateEventPanelReporter: (ElementReporterBuilder) -> Unit {
    override fun invoke(builder: ElementReporterBuilder) {
        builder.putParam("context_type", "relate_event_panel")
    }
}
