/*
 * Shows a time label in the AIGC chat list. The layout is inflated into this view once, at
 * construction. Each setData call then copies the response's localMsg into the label and ignores
 * the presenter.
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

/**
 * 时间标签
 */
class AigcTimeView : ConstraintLayout, AigcChatAdapter.AigcDataBinder {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Both shorter constructors end here, so the layout is attached before the lazy label lookup
     * can run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateFromGroup(MsgStyleIds.aigcTimeLayout, this, true)
    }

    private val time by lazy {
        findViewById<TextView>(ResIds.timeLabel)
    }

    override fun setData(resp: AigcCommonResp, presenter: AigcChatPresenter) {
        time.text = resp.localMsg
    }
}
