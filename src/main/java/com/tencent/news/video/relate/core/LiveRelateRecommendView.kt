/*
 * Shows a related live entry for a video, built from the card's extraItem. bind asks the
 * LiveRelateJumper service for a live from the item's live sub info list. When one is found, bind
 * keeps it and fills a lazily created holder. showInScreen and onDetachedFromWindow act only on
 * what bind stored. If the service or the live is missing, bind leaves earlier state untouched, so
 * a reused view keeps its previous live. The nested holder maps the short-video layout ids onto
 * the base live holder's fields and sets backgrounds through SkinHelper.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.live.LiveRelateJumper
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.type.RelateLiveViewHolder
import com.tencent.news.utils.view.ViewUtils

class LiveRelateRecommendView(var context: Context, parentView: View) : RelateView {

    lateinit var parentView: View
    lateinit var contentView: View

    init {
        this.context = context
        this.parentView = parentView
        // The layout is inflated without a parent, so layout params declared on its root are not
        // applied here.
        this.contentView = LayoutInflater.from(context).inflate(ShortVideoResIdsA.shortVideoIdK02, null)
    }

    override fun getView(): View {
        return contentView
    }

    override fun bind(data: RelateItemData) {
        val liveRelateJumper = Services.get(LiveRelateJumper::class.java)
        if (liveRelateJumper != null) {
            val liveInfo = liveRelateJumper.findRelateLive(data.extraItem?.liveSubInfoList)
            if (liveInfo != null) {
                this.liveInfo = liveInfo
                // The holder is created once per view and reused by later binds.
                if (viewHolder == null) {
                    viewHolder = LiveRelateViewHolder(getView())
                }
                viewHolder?.bindLiveInfo(this.liveInfo!!, data.channel, data.extraItem!!)
            }
        }
    }

    override fun showInScreen() {
        super.showInScreen()
        if (liveInfo == null) return
        // This fires on every showInScreen once a live has been bound, not on a tap. It passes the
        // live stored by the last successful bind.
        Services.get(LiveRelateJumper::class.java)?.onRelateLiveClick(liveInfo!!)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewHolder?.onDetach()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
    }

    private var viewHolder: LiveRelateViewHolder? = null
    private var liveInfo: RelateLiveInfo? = null

    class LiveRelateViewHolder(view: View) : RelateLiveViewHolder(view) {
        override fun findViews() {
            noticeView = rootView.findViewById<TextView>(ShortVideoIds.noticeViewId)
            titleView = rootView.findViewById<TextView>(ShortVideoIds.titleViewId)
            subscribeContainer = rootView.findViewById<View>(ShortVideoIds.subscribeContainerId)
            subscribeText = rootView.findViewById<TextView>(ShortVideoIds.subscribeTextId)
            subscribeIcon = rootView.findViewById<IconFontView>(ShortVideoIds.subscribeIconId)
            jumpView = rootView.findViewById<View>(ShortVideoIds.jumpViewId)
        }

        override fun setNoticeText(value: String) {
            // For example, value "20:00" is shown as "| 20:00开播".
            ViewUtils.setTextValue(noticeView, "| ${value}开播")
        }

        override fun showSubscribed() {
            super.showSubscribed()
            // This is set after the base call, so it replaces any background the base call put on
            // subscribeContainer.
            SkinHelper.setViewBackgroundRes(subscribeContainer, AttrRes2.attrGroup14Sub1)
        }

        fun bindLiveInfo(liveInfo: RelateLiveInfo, channel: String, item: Item) {
            super.bind(liveInfo, channel)
            // Vertical videos get attrGroup17 as the root background, and all others get
            // attrGroup4Sub20.
            val backgroundResId = if (item.isVerticalVideo()) AttrRes2.attrGroup17 else AttrRes2.attrGroup4Sub20
            SkinHelper.setViewBackgroundRes(rootView, backgroundResId)
        }
    }
}
