/*
 * Binds a question card, with its title, two answer areas and a state button group, from a
 * TeacherBannerModel and opens items when they are tapped. onBindContent casts the holder data and
 * fills the views. bindAnswers reads the title and position from currentData, so it only works
 * after the base holder has stored the same model there. A write-back event re-binds both answers
 * when it applies to the first nested item of either answer. Each click handler wraps its router
 * call between EventCollector's before and after click calls.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import android.view.View
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qa.base.QaBaseColorIds
import com.tencent.news.qa.base.view.AnswerStateButtonGroup
import com.tencent.news.qa.event.EventResIdsA
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.scaleView
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QaEventListCell(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    val questionTitle by lazy { findChildView<TextView>(QaBaseColorIds.baseColorSlot17, view) }
    val qaArea1 by lazy { findChildView<QaAnswerItemView>(EventResIdsA.resId9, view) }
    val qaArea2 by lazy { findChildView<QaAnswerItemView>(EventResIdsA.resId11, view) }
    val statusButton by lazy { findChildView<AnswerStateButtonGroup>(QaBaseColorIds.baseColorSlot10, view) }

    init {
        view.scaleView()

        // The answer areas have their own listeners, so a tap on them opens an answer rather than
        // the whole question.
        view.setOnClickListener { handleItemClick(view, it) }
        qaArea1.setOnClickListener { handleFirstAnswerClick(view, it) }
        qaArea2.setOnClickListener { handleSecondAnswerClick(view, it) }
    }

    override fun onBindContent(data: ListItemHolder) {
        bindData(data as TeacherBannerModel)
    }

    fun bindData(data: TeacherBannerModel) {
        // With a null item, nothing is bound and the views keep whatever the previous bind left in
        // them.
        val item = data.item ?: return

        questionTitle.text = item.title
        bindAnswers(item)
        statusButton.setData(item, data.title)
    }

    fun bindAnswers(data: Item) {
        // getOrNull gives null past the end of the list, so an item with one module item passes
        // null to the second area.
        qaArea1.bindAnswer((data.moduleItemList?.let { CollectionUtils.getOrNull(it, 0) }), (currentData as TeacherBannerModel).title, (currentData as TeacherBannerModel).position)
        qaArea2.bindAnswer((data.moduleItemList?.let { CollectionUtils.getOrNull(it, 1) }), (currentData as TeacherBannerModel).title, (currentData as TeacherBannerModel).position)
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(event)
        val item = (currentData as TeacherBannerModel).item
        // Each answer's first nested item is the object matched against the event, for example
        // item.moduleItemList[1].moduleItemList[0] for the second answer.
        val answerItem1 = item.getModuleItemList()?.let { CollectionUtils.getOrNull(it, 0) }?.getModuleItemList()?.let { CollectionUtils.getOrNull(it, 0) }
        val answerItem2 = item.getModuleItemList()?.let { CollectionUtils.getOrNull(it, 1) }?.getModuleItemList()?.let { CollectionUtils.getOrNull(it, 0) }
        // Only answers are re-bound here; the title and the button group are left as they are.
        if (ListItemUtils.applyApproveEvent(event, answerItem1) || ListItemUtils.applyApproveEvent(event, answerItem2)) {
            bindAnswers(item)
        }
    }

    // Opens the first nested item of the answer if there is one, else the answer itself
    private fun handleFirstAnswerClick(rootView: View, view: View) {
        // The before and after collector calls bracket the navigation so the click is reported
        // around it.
        EventCollector.getInstance().onViewClickedBefore(view)
        (currentData as TeacherBannerModel).let { data ->
            var item = data.item.moduleItemList?.let { CollectionUtils.getOrNull(it, 0) }.let { it?.getModuleItemList()?.let { list -> CollectionUtils.getOrNull(list, 0) } ?: it }

            RouterFacade
                .requestForItemChannel(rootView.context, item, data.title)
                .open()
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun handleSecondAnswerClick(rootView: View, view: View) {
        // Same lookup as for the first answer but at index 1; with fewer than two answers the
        // routed item is null.
        EventCollector.getInstance().onViewClickedBefore(view)
        (currentData as TeacherBannerModel).let { data ->
            var item = data.item.moduleItemList?.let { CollectionUtils.getOrNull(it, 1) }.let { it?.getModuleItemList()?.let { list -> CollectionUtils.getOrNull(list, 0) } ?: it }

            RouterFacade
                .requestForItemChannel(rootView.context, item, data.title)
                .open()
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Opens the question item itself, not any of its answers.
     */
    private fun handleItemClick(rootView: View, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        (currentData as TeacherBannerModel).let { data ->
            RouterFacade
                .requestForItemChannel(rootView.context, data.item, data.title)
                .open()
        }
        EventCollector.getInstance().onViewClicked(view)
    }
}
