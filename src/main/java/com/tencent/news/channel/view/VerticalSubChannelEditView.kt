/*
 * A panel that wraps a VerticalChannelFlowLayout and a confirm button, inflating its own layout
 * during construction. Channel data, active keys and the item click listener are passed straight
 * to the flow layout, and the confirm listener goes to okTv. The panel decides whether to hide
 * from where a touch lands relative to the inner container. Clicks on the container itself are
 * absorbed by an empty listener.
 */
package com.tencent.news.channel.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.mainpage.tab.news.NewsTabAttrRes
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper

class VerticalSubChannelEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsVerticalSubChannelView(context, attrs, defStyleAttr) {
    /**
     * These lazy lookups run on first access and are then cached, so they must not be read before
     * the inflateFromGroup call in init has added the children.
     */
    private val container by lazy {
        findViewById<View>(ResIds.container)
    }

    private val verticalChannelFlowLayout by lazy {
        findViewById<VerticalChannelFlowLayout>(NewsTabIdRes.verticalChannelFlowLayout)
    }

    private val okTv by lazy { findViewById<TextView>(NewsTabIdRes.okTv) }

    init {
        inflateFromGroup(NewsTabLayoutRes.verticalSubChannelEditView, this, true)

        SkinHelper.setViewBackgroundRes(okTv, NewsTabAttrRes.btnOkBackground)

        // The scene is set before any data is bound, so the flow layout already has it when
        // bindData runs.
        verticalChannelFlowLayout.scene = 1

        ElementReporter.ElementReporterBuilder()
            .setElementWithId(okTv, "em_confirm")
            .report()

        // Swallow clicks on the panel itself
        container.setOnClickListener { }
    }

    /**
     * The panel asks to hide when isInsideTouch reports the touch outside container, so touches on
     * the panel content keep it open.
     */
    override fun shouldHideWhenTouchOutside(ev: MotionEvent): Boolean {
        return !isInsideTouch(container, ev)
    }

    /**
     * The list is copied with toMutableList, so the flow layout never holds the caller's list.
     */
    fun bindData(list: List<ChannelItem>, key: String?) {
        verticalChannelFlowLayout.bindData(list.toMutableList(), key)
    }

    fun setActive(list: List<String>) {
        verticalChannelFlowLayout.setActive(list.toMutableList())
    }

    fun setOnChannelViewClickedListener(listener: ChannelItemClickListener) {
        verticalChannelFlowLayout.setOnChannelViewClickedListener(listener)
    }

    fun setOnOkTvClickedListener(listener: OnClickListener) {
        okTv.setOnClickListener(listener)
    }
}
