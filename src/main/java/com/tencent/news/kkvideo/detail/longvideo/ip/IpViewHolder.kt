/*
 * Groups the views of the IP section so they can be passed around together: texts, channel bar,
 * pager, header panel, season widget, stubs, loading view and content view.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoItemView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.ui.view.ViewPagerEx

/**
 * seasonStub and errorStub are ViewStubs, so their layouts are not present until inflate is called
 * on them.
 */
class IpViewHolder(
        val seasonWidgetView: TextView, val titleView: TextView, val tipView: TextView,
        val channelBar: ChannelBar, val viewPager: ViewPagerEx,
        val headerWidgetView: LongVideoPanel,
        val seasonStub: ViewStub,
        val seasonWidgetHolder: LongVideoItemView,
        val errorStub: ViewStub,
        val loadingView: LoadingAnimView,
        val contentView: View)
