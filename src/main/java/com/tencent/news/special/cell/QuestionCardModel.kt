/*
 * Models a question card cell that reports itself as not visible, yet still reports a question
 * element when its view binds, with exposure switched off. One behavior object serves as both the
 * primary and the secondary behavior, and it anchors only when ItemClassifier.isPageArticleType116
 * and hasPageSkinRes both hold for the item.
 */
package com.tencent.news.special.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.VirtualParentParams
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.special.SpecialLayoutTypeIds
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.listitem.ItemReportParams

class QuestionCardModel(item: Item) : NewsListItem(item) {

    init {
        val mBehavior = object: LowPriorityBehavior() {
            override fun isAnchored(): Boolean {
                // The qualified this is needed here, since a bare this inside the object
                // expression would mean the behavior rather than the model.
                return ItemClassifier.isPageArticleType116(this@QuestionCardModel.item) && ItemClassifier.hasPageSkinRes(this@QuestionCardModel.item)
            }
        }
        setBehavior(mBehavior)
        setSecondaryBehavior(mBehavior)
    }

    override fun onBindView(view: View) {
        // 上报
        ElementReporter
            .ElementReporterBuilder()
            .setElementWithId(view, "em_mod_question")
            .putParams(ItemReportParams.getItemReportMap(item))
            .setVirtualParent(virtualParentParams)
            .setEnableExposure(false)
            .setEndExposeAll(false)
            .report()
    }

    override fun getVirtualParentParams(): VirtualParentParams? = ListItemUtils2.getItemModuleParams(item)

    override fun getViewType(): Int = SpecialLayoutTypeIds.layoutSpecialAvatar

    /**
     * What a jump from the card into the inserted content carries: the list's channel.
     */
    fun getInsertParams(): String? = channel

    override fun isVisible(): Boolean = false
}
