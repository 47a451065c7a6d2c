/*
 * Wraps one template picture as a list item that carries its URL pair and aspect ratio.
 */
package com.tencent.news.qa.templete.view

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.qa.templete.TempleteLayouts

class TempletePicItem(val pair: Pair<String, String>, val aspectRatio: Float) : ListItemHolder() {

    override fun isVisible(): Boolean = false

    override fun getViewType(): Int {
        return TempleteLayouts.picItem
    }

    override fun onBindView(view: View) {
        // On bind, it tags the view as em_item_image, reporting exposure but not clicks.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_item_image")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .report()
    }

}
