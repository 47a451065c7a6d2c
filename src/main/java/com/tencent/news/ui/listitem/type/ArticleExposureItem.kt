/*
 * List model that is marked not visible and, on bind, sends an element report for the view. The
 * report uses the element id "em_mod_article", puts mod_article_ptype "9004" in its params and
 * takes the model's stableId as its unique id.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.IndexedCardModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.vip.VipResIdsC
import java.util.HashMap

class ArticleExposureItem(item: Item, position: Int) : IndexedCardModel(item, position) {
    override fun getViewType(): Int {
        return VipResIdsC.vipResIdC_20
    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun getTitleStyleConfig(): ListItemTitleStyleConfig {
        val attr = AttrRes2.attrGroup4Sub6
        // The same attribute fills both style slots, and the size comes from resId280.
        return ListItemTitleStyleConfig(DimenUtils.getDimenPxInt(ResourceIds.resId280), attr, attr)
    }

    override fun onBindView(view: View) {
        val map = HashMap<String,String?>()
        map["mod_article_ptype"] = "9004"
        ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, "em_mod_article")
                .setUniqueId(stableId.toString())
                .putParams(map)
                .report()
    }
}
