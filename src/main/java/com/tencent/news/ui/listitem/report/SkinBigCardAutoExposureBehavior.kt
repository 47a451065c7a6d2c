/*
 * Auto-exposure behaviour registered for cells of type 24. When asked to report, it takes the item
 * from the holder and reports the view as a big event element. The report has exposure and full
 * click reporting enabled and carries the item's report map plus its bigevent_type extra.
 */
package com.tencent.news.ui.listitem.report

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.data.getExtraDataJsonValue
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.report.auto.RegCellAutoExposureBehavior
import com.tencent.news.ui.listitem.ItemReportParams

@RegCellAutoExposureBehavior(cellType = 24)
class SkinBigCardAutoExposureBehavior: AutoReportCallback<Any> {


    override fun reportExposure(view: View?, viewHolder: Any?) {
        // A holder that is not a ListItemHolder makes this cast throw; null passes through.
        onDataExposure(view, (viewHolder as ListItemHolder?))
    }

    fun onDataExposure(view: View?, viewHolder: ListItemHolder?){
        val item = (viewHolder as? NewsListItem)?.item
        val params = ItemReportParams.getItemReportMap(item)
        // Falls back to an empty string when the extra is absent or not a string, including when
        // item is null.
        val extraData = item?.getExtraDataJsonValue("bigevent_type") as? String ?: ""
        view?.let {
            ElementReporter.resetParams(it)

            it.reportExposure("em_mod_bigevent") { builder ->
                builder.setEnableExposure(true)
                builder.setClickReportAll(true)
                builder.putParams(params)
                builder.putParam("bigevent_type", extraData)
            }
        }

    }
}
