/*
 * Chat list row that inflates the history-tips layout into itself and shows each item's localMsg
 * as its tip text. As an AigcDataBinder it gets items from the chat adapter through setData; the
 * presenter argument goes unused.
 */
package com.tencent.news.aigc.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.news.aigc.AigcChatAdapter
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.res.ResIds

class AigcHistoryTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AigcChatAdapter.AigcDataBinder {

    /**
     * Resolved lazily, after init has inflated the layout that holds it.
     */
    private val tips: TextView by lazy {
        findViewById(ResIds.tipsId)
    }

    init {
        inflateFromGroup(MsgStyleIds.historyTipsLayout, this, true)
    }

    override fun setData(item: AigcCommonResp, presenter: AigcChatPresenter) {
        tips.text = item.localMsg
    }
}
