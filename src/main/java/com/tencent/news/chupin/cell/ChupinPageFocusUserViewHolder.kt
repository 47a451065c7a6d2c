/*
 * View holder for the user card cell. It finds a CommonUserView, gives it a ListBehaviorConfig for
 * its focus button, and routes that view's clicks to this holder. Binding passes the item's card
 * and the model's title to the view. On a click, GuestPortraitChecker gets the first chance to
 * handle it, and CpLauncher.openCpSimple runs only when that check does not claim it. Write-back
 * events with code 3 refresh the focus state.
 */
package com.tencent.news.chupin.cell

import android.view.View
import com.tencent.news.focus.behavior.config.ListBehaviorConfig
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.view.CommonUserView
import com.tencent.news.user.api.GuestPortraitChecker
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class ChupinPageFocusUserViewHolder(view: View) : BaseNewsViewHolder<ChupinPageFocusUserCellModel>(view), View.OnClickListener {
    /**
     * Null when the layout lacks the view; then no listener is set and each later use is skipped
     * through ?.
     */
    var commonUserView: CommonUserView? =
        view.findViewById<CommonUserView?>(ResIds.cc)?.apply {
            setFocusBtnConfigBehavior(ListBehaviorConfig())
        }.also {
            it?.setOnClickListener(this)
        }

    override fun onBindContent(data: ListItemHolder?) {
        bindItem(data as ChupinPageFocusUserCellModel)
    }

    fun bindItem(data: ChupinPageFocusUserCellModel) {
        val item = data.item
        commonUserView?.setData(item.getCard(), data.title)
    }

    override fun onClick(view: View?) {
        // The before and after EventCollector calls bracket the whole handler, so the click is
        // collected whether or not the item has a card.
        EventCollector.getInstance().onViewClickedBefore(view)
        val item = (currentData as ChupinPageFocusUserCellModel).item
        val card = item?.getCard()
        if (card != null) {
            val guestPortraitChecker = Services.get(GuestPortraitChecker::class.java)
            // 处理头像点击时候引发的事件
            val clickHandled = guestPortraitChecker?.handlePortraitClick(context, (currentData as ChupinPageFocusUserCellModel).item, card, commonUserView?.portraitSize) == true
            // A missing checker leaves clickHandled false through the == true test, so the
            // CpLauncher path runs.
            if (!clickHandled) {
                Services.get(CpLauncher::class.java)?.openCpSimple(commonUserView?.context, card, (currentData as ChupinPageFocusUserCellModel).title, "")
            }
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun allowClick(): Boolean {
        return false
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent) {
        super.onReceiveWriteBackEvent(event)
        // Only code 3 triggers a refresh; other events get just the base handling.
        if (event.code == 3) {
            commonUserView?.refreshFocusState()
        }
    }
}
