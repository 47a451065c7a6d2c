/*
 * Visitor-mode home channel bar: the init block inflates its layout into this FrameLayout, and
 * initViews must be called afterwards to find the child views, fill the ChannelBar with a channel
 * list built in code, and attach one click listener to both the submenu button and the click area.
 * No channel data comes from outside; the same list is rebuilt on every initViews call. Each entry
 * point hands the call to a PatchRedirectCenter redirector instead when one is returned.
 */
package com.tencent.news.visitor.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.channelbar.ChannelBar
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.privacy.PrivacyLayoutRes
import com.tencent.news.res.ResIds
import com.tencent.news.submenu.DefaultChannels
import com.tencent.news.submenu.QnChannelInfo
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper
import com.tencent.news.visitor.home.channel.VisitorChannel

class VisitorModeHomeChannelBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * All three views are looked up in initViews and stay null before it runs or when the inflated
     * layout lacks the id.
     */
    private var channelBar: ChannelBar? = null
    private var subMenuBtn: View? = null
    private var clickArea: View? = null

    fun initViews(listener: View.OnClickListener) {
        val redirector = PatchRedirectCenter.getRedirector(12098, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, listener)
            return
        }
        channelBar = findViewById(ResIds.channel_bar)
        // run on a null channelBar skips the whole channel setup without error.
        channelBar?.run {
            val list = mutableListOf<IChannelModel?>()
            // Only this first entry is a VisitorChannel with its fields set by hand; every other
            // entry is built through DefaultChannels.createChannelInfo and wrapped in
            // QnChannelInfo.
            list.add(VisitorChannel().apply {
                _channel = "news_news_724"
                _channelKey = "news_news_724"
                _channelName = "7x24"
                _channelShowType = 168
            })
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_top_browse", "要闻", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_ent", "娱乐", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_video_child_long", "放映厅", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_mil", "军事", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_finance", "财经", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_nchupin", "眼界", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_nba", "NBA", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_ask", "热问", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_video_child_recommend", "视频", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_world", "国际", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_sports", "体育", 1, null)))
            list.add(QnChannelInfo(DefaultChannels.createChannelInfo("news_news_tech", "科技", 1, null)))
            this.initData(ChannelBarItemMapper.toChannelBarItems(list))
            // setActive is called after initData so the active position refers to the items just
            // loaded.
            this.setActive(1)
        }
        subMenuBtn = findViewById(PrivacyIdRes.tv_submenu)
        // One listener serves both views, so it must tell them apart by the View it receives if
        // they need different handling.
        subMenuBtn?.run { setOnClickListener(listener) }

        clickArea = findViewById(ResIds.click_area)
        clickArea?.run { setOnClickListener(listener) }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(12098, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs)
        } else {
            // Inflating with this as the root attaches the layout's views as children, which
            // initViews later finds by id, so initViews only works once construction has finished.
            LayoutInflater.from(context).inflate(PrivacyLayoutRes.visitor_mode_home_channel_bar, this)
        }
    }
}
