/*
 * Reports an element for an indexed card when it is bound. Cards whose view type is the pay panel
 * type report a pay panel element with exposure enabled. Every other card reports an article
 * element that carries fixed article type params. Both use the card's stableId as the unique id.
 */
package com.tencent.news.ui.listitem.model

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.IndexedCardModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.vip.VipResIdsC

class ArticleItemModel(item: Item, position: Int) : IndexedCardModel(item, position) {

    override fun onBindView(view: View) {
        if (viewType == VipResIdsC.payPanelViewType) {
            ElementReporter.Builder().setElementWithId(view, "em_cp_pay_panel")
                .setEnableExposure(true)
                .setUniqueId(stableId.toString())
                .report()
        } else {
            ElementReporter.Builder().setElementWithId(view, "em_mod_article")
                .setUniqueId(stableId.toString())
                .putParams(reportParams)
                .report()
        }
    }

    override fun isVisible(): Boolean {
        return false
    }


    companion object

    /**
     * A new map is built on each read, so changes a caller makes to it never reach later reports.
     */
    val reportParams: HashMap<String, Any>
        get() {
            val params = HashMap<String, Any>()
            params["mod_article_type"] = "2205"
            params["mod_article_ptype"] = "10070"
            return params
        }
}
