package com.tencent.news

import android.view.View
import com.tencent.news.autoreport.ElementReporter

/**
 * Report of a channel bar's function button: binds its element id with the tab and the button's
 * type, so its exposure and clicks are reported.
 */
object ButtonReporter {
    fun report(view: View?, tabId: String?, btnType: String?) {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_tab_func_btn")
            .putParam("tab_id", tabId)
            .putParam("tab_func_type", btnType)
            .report()
    }
}
