/*
 * Renders AIGC chat responses as list rows. Each item's type picks a layout resource, and that
 * resource id is also used as the view type and inflated directly. The inflated root view is
 * expected to implement AigcDataBinder. Binding then passes the response and the shared presenter
 * to that view.
 */
package com.tencent.news.aigc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.aigc.ui.AigcChatPresenter
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.list.framework.RecyclerListAdapter
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx

class AigcChatAdapter(presenter: AigcChatPresenter) : RecyclerListAdapter<Any>() {
    lateinit var presenter: AigcChatPresenter
    init {
        this.presenter = presenter
    }

    override fun getNormalItemType(position: Int): Int {
        // A null item or an unlisted type falls to the else layout; several types share one
        // layout, so they reuse the same view holders.
        return when ((getItem(position) as AigcCommonResp?)?.type) {
            AigcCommonResp.Type.CHAT_RECEIVE, AigcCommonResp.Type.HISTORY_RECEIVE -> MsgStyleIds.styleId19
            AigcCommonResp.Type.PROMPT -> MsgStyleIds.styleId15
            AigcCommonResp.Type.CLEAR_SESSION -> MsgStyleIds.styleId07
            AigcCommonResp.Type.PROCESS -> MsgStyleIds.styleId19
            AigcCommonResp.Type.HISTORY_TIME -> MsgStyleIds.styleId27
            AigcCommonResp.Type.HISTORY_TIPS -> MsgStyleIds.styleId11
            AigcCommonResp.Type.HISTORY_SEND, AigcCommonResp.Type.CHAT_SEND -> MsgStyleIds.styleId23
            else -> NewsListResourceIds.resId008
        }
    }

    override fun getLayoutViewByViewType(
        parent: ViewGroup?,
        viewType: Int
    ): View {
        // viewType is inflated as a layout id, so every value returned by getNormalItemType must
        // be a layout resource; attachToRoot is false because the list attaches the row itself.
        return context.let {
            LayoutInflater.from(it)
                .inflate(viewType, parent, false)
        }
    }

    override fun bindData(
        holder: RecyclerViewHolderEx?,
        item: Any?,
        position: Int
    ) {
        bindResp(holder, item as AigcCommonResp, position)
    }

    fun bindResp(
        holder: RecyclerViewHolderEx?,
        resp: AigcCommonResp,
        position: Int
    ) {
        (holder?.itemView as? AigcDataBinder)?.setData(resp, presenter)
    }

    /**
     * Implemented by row root views so that the adapter can bind them without knowing their
     * concrete class.
     */
    interface AigcDataBinder {
        fun setData(resp: AigcCommonResp, presenter: AigcChatPresenter)
    }
}
