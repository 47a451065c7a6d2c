/*
 * Shows a list item with two stacked DetailFocusMoreMediaView slots and swaps between them when
 * guest info arrives. Binding writes the item into whichever slot is current. When the holder's
 * item logic is a GuestInfoCallback3, a guest info result is stored on the item, the hidden slot
 * animates in, the visible one out, and the new slot is bound through the task dispatcher.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import com.tencent.news.autoreport.setElementId
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.task.entry.TaskBridge

open class DetailFocusMoreMediaViewHolder(view: View) : BaseViewHolder<CpItem>(view), GuestInfoCallback2 {
    private val itemView1Lazy = kotlin.lazy { view.findViewById<DetailFocusMoreMediaView>(ListResourceIds.focusMediaView1) }
    val itemView1: DetailFocusMoreMediaView get() = itemView1Lazy.value
    private val itemView2Lazy = kotlin.lazy { view.findViewById<DetailFocusMoreMediaView>(ListResourceIds.focusMediaView2) }
    val itemView2: DetailFocusMoreMediaView get() = itemView2Lazy.value

    /**
     * Visible slot; starts as itemView1 and flips on each non-null guest info result.
     */
    var currentView: DetailFocusMoreMediaView

    init {
        // Both slots get this holder, because either can become current after a swap.
        itemView1.setLoader(this)
        itemView2.setLoader(this)
        currentView = itemView1
    }

    private fun bindViewData(currentView: DetailFocusMoreMediaView, holder: DetailFocusMoreMediaViewHolder) {
        // Reads holder.data when the task runs, so the guestInfo stored just before is included.
        currentView.onBindData(holder.data as CpItem)
    }

    /**
    异步绑定当前视图的数据
     */
    open fun postBindView(currentView: DetailFocusMoreMediaView) {
        val holder = this
        TaskBridge.dispatcher.execute {
            bindViewData(currentView, holder)
        }
    }

    override fun onBindContent(item: CpItem) {
        bindData(item)
    }

    open fun bindData(q: CpItem) {
        currentView.onBindData(q)
        itemView.setElementId("em_item_user")
    }

    override fun onGuestInfo(info: GuestInfo) {
        val logic: Any? = getItemLogic()
        (logic as? GuestInfoCallback3)?.onGuestInfoReady(info, object : GuestInfoCallback {
            override fun onGuestInfo(info: GuestInfo?) {
                // A null result leaves the item, both slots and currentView unchanged.
                if (info == null) {
                    return
                }
                (data as CpItem).guestInfo = info
                // 获取要显示的View和折叠/隐藏的View
                val showingView: DetailFocusMoreMediaView
                val hidingView: DetailFocusMoreMediaView

                // Example: currentView is itemView1, so itemView2 animates in, itemView1 out, and
                // currentView becomes itemView2; the next result reverses this.
                if (itemView1 == currentView) {
                    showingView = itemView2
                    hidingView = itemView1
                } else {
                    showingView = itemView1
                    hidingView = itemView2
                }
                showingView.animationIn()
                hidingView.animationOut()
                // Updated before the deferred bind, so a later bindData writes to the slot now
                // shown.
                currentView = showingView
                postBindView(showingView)
            }
        })
    }
}
