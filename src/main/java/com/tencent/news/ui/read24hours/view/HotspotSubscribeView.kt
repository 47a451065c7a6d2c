/*
 * Subscribe button for the hot spot subscription page: it inflates its own layout, then shows
 * either a subscribed or an unsubscribed look and click action, based on
 * ChannelSubscriptionReporter. applyConfig must be called before the view shows anything, because
 * a null config keeps it GONE. That call applies padding and text size, sets the state and reports
 * exposure. updateState re-reads the status later. Both paths go through setSubState, which
 * restyles only when the status has changed.
 */
package com.tencent.news.ui.read24hours.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.getStringById
import com.tencent.news.extension.isTrue
import com.tencent.news.hot.service.HotFeedDataManager
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionReporter
import com.tencent.news.ui.my.channelsubscription.SubscriptionPage
import com.tencent.news.ui.view.channelsubscription.SubscribeApi
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.ViewUtils

/**
 * 热点频道订阅按钮
 */
class HotspotSubscribeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Null until the first setSubState, so the first call always applies a style; after that it
     * holds the last applied status and suppresses repeated restyling.
     */
    private var curIsSubscribed: Boolean? = null
    private var viewConfig: SubscribeViewConfig? = null
    /**
     * The lookup is deferred to first use, which comes after the init block has inflated the
     * layout, so findViewById can find the child.
     */
    private val iconViewDelegate = lazy {
        findViewById<IconFontView>(ListResourceIds.subscribeIcon)
    }
    val iconView: IconFontView by iconViewDelegate
    private val textViewDelegate = lazy {
        findViewById<TextView>(ListResourceIds.subscribeText)
    }
    val textView: TextView by textViewDelegate

    init {
        LayoutInflater.from(context).inflate(NewsListResourceIds.hotspotSubscribeLayout, this, true)
    }

    fun applyConfig(config: SubscribeViewConfig?) {
        viewConfig = config
        config?.let {
            val padding = it.padding
            // Exactly four entries set each side separately; any other length uses the first entry
            // for all sides, so an empty array throws ArrayIndexOutOfBoundsException.
            if (padding.size == 4) {
                ViewUtils.setPaddingRect(this, padding[0], padding[1], padding[2], padding[3])
            } else {
                ViewUtils.setPaddingAll(this, padding[0])
            }
            // Icon and label take the same dimension resource, so both render at one size.
            ViewUtils.setTextSizePx(iconView, getDimenPixels(it.textSize))
            ViewUtils.setTextSizePx(textView, getDimenPixels(it.textSize))
        }
        // initState runs before the exposure report, so curIsSubscribed already holds the current
        // status when the report parameters are built.
        initState()
        reportExposureOnce("em_subscribe_push", true) {
            it.setDynamicParams(AutoReportData {
                MapBuilder()
                    .put("subscribe_info", SubscriptionPage.HOT_SPOT.pageId)
                    .put("is_subscribe", if (isTrue(curIsSubscribed)) "0" else "1")
                    .params
            })
        }
    }

    /**
     * 初始化订阅开关状态
     */
    private fun initState() {
        // Without a config there is nothing to style, so the view is hidden and curIsSubscribed is
        // left untouched.
        viewConfig ?: run {
            if (visibility != GONE) {
                visibility = GONE
            }
            return
        }
        // 设置订阅状态
        setSubState()
        // The hot feed cache for the configured channel is cleared only here, not in updateState.
        Services.get(HotFeedDataManager::class.java)?.clearChannelCache(viewConfig?.channelId)
        // Visibility is written only when it differs, here and for GONE above.
        if (visibility != VISIBLE) {
            visibility = VISIBLE
        }
    }

    private fun setSubState() {
        // Example: if curIsSubscribed is true and isSubscribed is still true, this returns at once
        // and keeps the existing colors, texts and listener; false switches to onStateUnSub.
        val isSub = ChannelSubscriptionReporter.isSubscribed(SubscriptionPage.HOT_SPOT.pageId)
        if (curIsSubscribed == isSub) {
            return
        }
        curIsSubscribed = isSub
        if (isSub) {
            onStateSub()
        } else {
            onStateUnSub()
        }
    }

    private fun onStateUnSub() {
        viewConfig?.let {
            SkinHelper.setViewBackgroundRes(this, it.unsubscribedBackground)
            SkinHelper.setTextColorRes(iconView, it.unsubscribedColor)
            SkinHelper.setTextColorRes(textView, it.unsubscribedColor)
        }
        ViewUtils.setTextValue(iconView, IconFontManager.resolveText(getStringById(ResourceIdTable.subscribeIcon)))
        // A null subscribeText falls back to the built-in label.
        ViewUtils.setTextValue(textView, viewConfig?.subscribeText ?: "订阅推送")
        // Each state replaces the single click listener, so a tap performs the opposite of what is
        // shown; the view is restyled only through setSubState, via applyConfig or updateState.
        setOnClickListener {
            Services.get(SubscribeApi::class.java)?.doSubscribe(SubscriptionPage.HOT_SPOT.pageId, false)
        }
    }

    private fun onStateSub() {
        viewConfig?.let {
            SkinHelper.setViewBackgroundRes(this, it.subscribedBackground)
            SkinHelper.setTextColorRes(iconView, it.subscribedColor)
            SkinHelper.setTextColorRes(textView, it.subscribedColor)
        }
        ViewUtils.setTextValue(iconView, IconFontManager.resolveText(getStringById(ResourceIdTable.subscribedIcon)))
        // The subscribed label is fixed and ignores subscribeText.
        ViewUtils.setTextValue(textView, "已订阅")
        setOnClickListener {
            Services.get(SubscribeApi::class.java)?.cancelSubscription(SubscriptionPage.HOT_SPOT.pageId)
        }
    }

    /**
     * Called from outside after the subscription may have changed. Unlike initState, it neither
     * clears the feed cache nor sets the view VISIBLE, so a view hidden for a null config stays
     * hidden.
     */
    fun updateState() {
        viewConfig ?: run {
            if (visibility != GONE) {
                visibility = GONE
            }
            return
        }
        setSubState()
    }
}
