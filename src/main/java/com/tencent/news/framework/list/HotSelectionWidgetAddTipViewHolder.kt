/*
 * Binds the list row that holds the widget add tip. Each bind sets a click listener that passes
 * clicks to EventCollector, sets up full exposure reporting under em_widget_bar with the item's
 * report params, and then shows the tip view.
 */
package com.tencent.news.framework.list

import android.view.View
import com.tencent.news.appwidget.hotspot.view.HotSelectionWidgetAddTipView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class HotSelectionWidgetAddTipViewHolder(itemView: View) : BaseViewHolder<ItemCellModel>(itemView) {
    /**
     * Looked up in itemView on first access and reused on later binds.
     */
    val widgetAddTip: HotSelectionWidgetAddTipView by lazy { itemView.findViewById(ResIds.widgetAddTipView) }

    override fun onBindContent(dataHolder: ItemCellModel?) {
        itemView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
        itemView.reportExposureFull("em_widget_bar", false, true) {
            // When dataHolder is null, a null item is passed on to getItemReportMap.
            it.putParams(ItemReportParams.getItemReportMap(dataHolder?.item))
        }
        widgetAddTip.from = "525"
        widgetAddTip.show()
    }
}
