package com.tencent.news.channel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper

/**
 * A top-positioned version of the sub-channel edit panel, without outside-touch handling. It
 * forwards data, active keys and listeners to its VerticalChannelFlowLayout in the same way. The
 * okTv button switches between two styles as the active selection changes. The button starts in
 * the cancel style during init. Each call to setActive picks the style again: it uses the cancel
 * style when no keys are active and the ok style otherwise.
 */
class VerticalTopSubChannelEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val verticalChannelFlowLayout by lazy {
        findViewById<VerticalChannelFlowLayout>(NewsTabIdRes.verticalChannelFlowLayout)
    }

    private val okTv by lazy { findViewById<TextView>(NewsTabIdRes.okTv) }

    init {
        inflateFromGroup(NewsTabLayoutRes.verticalTopSubChannelEditView, this, true)

        // This runs right after inflation so the button never appears unstyled, because nothing is
        // active before the first setActive call.
        setBtnCancelState()

        verticalChannelFlowLayout.scene = 1

        ElementReporter.ElementReporterBuilder()
            .setElementWithId(okTv, "em_confirm")
            .report()
    }

    fun bindData(list: List<ChannelItem>, key: String?) {
        verticalChannelFlowLayout.bindData(list.toMutableList(), key)
    }

    fun setActive(list: List<String>) {
        verticalChannelFlowLayout.setActive(list.toMutableList())

        // For example, setActive(emptyList()) gives the cancel style and label, and
        // setActive(listOf("a")) gives the ok style; one active key is enough.
        if (list.isEmpty()) {
            setBtnCancelState()
        } else {
            setBtnOkState()
        }
    }

    fun setOnChannelViewClickedListener(listener: ChannelItemClickListener) {
        verticalChannelFlowLayout.setOnChannelViewClickedListener(listener)
    }

    fun setOnOkTvClickedListener(listener: OnClickListener) {
        okTv.setOnClickListener(listener)
    }

    /**
     * The background, text colour and label are set together here and in setBtnOkState, so
     * switching state fully overwrites the previous look.
     */
    private fun setBtnCancelState() {
        okTv.apply {
            SkinHelper.setViewBackgroundRes(this, NewsTabAttrRes.btnCancelBackground)
            SkinHelper.setTextColorRes(this, AttrRes2.btnCancelTextColor)
            this.text = "跳过"
        }
    }

    private fun setBtnOkState() {
        okTv.apply {
            SkinHelper.setViewBackgroundRes(this, NewsTabAttrRes.btnOkBackground)
            SkinHelper.setTextColorRes(this, AttrRes2.btnOkTextColor)
            this.text = "确定"
        }
    }
}
