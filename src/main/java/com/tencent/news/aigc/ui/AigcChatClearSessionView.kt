/*
 * A session-clear row that only shows its inflated layout and ignores the data it is bound with.
 */
package com.tencent.news.aigc.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tencent.news.aigc.AigcChatAdapter
import com.tencent.news.biz.msg.MsgStyleIds
import com.tencent.news.core.page.biz.aigc.model.AigcCommonResp
import com.tencent.news.extension.inflateFromGroup

class AigcChatClearSessionView : RelativeLayout, AigcChatAdapter.AigcDataBinder {
    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateFromGroup(MsgStyleIds.styleId05, this, true)
    }

    /**
     * Intentionally binds nothing, so every clear-session row looks the same.
     */
    override fun setData(resp: AigcCommonResp, presenter: AigcChatPresenter) {

    }
}
