/*
 * A dismissible subscription banner that a popup manager shows at the bottom of a host container.
 * `bindData` must run before `showDialog`, because `showDialog` adds the view to `containerView`
 * and the lazy style reads `data`. Once shown, the banner slides in and is scheduled to hide after
 * 5 seconds. A hot-spot write-back event refreshes the subscribe button and, when selected,
 * schedules a hide after 2 seconds. Hiding stops the event subscription, detaches the view and
 * removes its item from the popup manager.
 */
package com.tencent.news.hot.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.service.HotSpotWriteBackUtil
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.res.ResIds
import com.tencent.news.ui.read24hours.view.HotspotSubscribeView
import com.tencent.news.ui.read24hours.view.SubscribeViewConfig
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import java.util.concurrent.TimeUnit

class HotSpotSubscribeBannerView : FrameLayout, PopDialog {
    private lateinit var containerView: ViewGroup
    private lateinit var data: HotSpotSubscribePopupData

    private val snakeBar by lazy { findViewById<ShadowSnackBarAnimatorView>(HotViewIds.snakeBar) }
    private val titleView by lazy { findViewById<TextView>(ResIds.title) }
    private val subTitleView by lazy { findViewById<TextView>(ResIds.subTitle) }
    private val subscribeBtn by lazy { findViewById<HotspotSubscribeView>(HotViewIds.subscribeBtn) }
    private val closeBtn by lazy { findViewById<View>(ResIds.closeBtn) }

    /**
     * Lazy and built from `data`, so it must not be read before `bindData` assigns it.
     */
    private val subscribeViewConfig: SubscribeViewConfig by lazy { HotSpotPopupViewStyle(data) }
    private val subscription by lazy { SubscriptionHelper() }
    /**
     * A single lazy instance, so every scheduling call in this class passes the same `Runnable`.
     */
    private val hideTipRunnable by lazy {
        Runnable {
            hide()
        }
    }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateFromGroup(HotLayoutIds.hotSpotSubscribeBannerView, this, true)
        closeBtn.setOnClickListener {
            hide()
        }
        // The subscription lives until `doHide` clears it, so the banner keeps reacting to
        // write-backs while attached.
        subscription.subscribe(ListWriteBackEvent::class.java) {
            // Write-back events from other sources are ignored.
            if (!HotSpotWriteBackUtil.isHotSpotWriteBack(it)) return@subscribe

            subscribeBtn.updateState()
            if (it.isSelected) {
                // 2s自动消失
                SchedulerDispatch.postToEntryQueue(hideTipRunnable)
                SchedulerDispatch.postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(2))
            }
        }
    }

    /**
     * The popup fields start null, so if `showDialog` never ran, only the subscription clearing
     * and view removal take effect.
     */
    private fun doHide() {
        subscription.clearSubscription()
        ViewUtils.removeViewSafely(this)
        popManager?.removeItem(popItem)
    }

    private fun hide() {
        SchedulerDispatch.postToEntryQueue(hideTipRunnable)
        doHide()
    }

    fun bindData(containerView: ViewGroup, data: HotSpotSubscribePopupData) {
        this.containerView = containerView
        this.data = data

        // A null or empty title or subtitle falls back to built-in default text.
        ViewUtils.setTextValue(titleView, if (data.title.isNullOrEmpty()) "一键订阅，获取最新热点" else data.title)
        ViewUtils.setTextValue(subTitleView, if (data.subTitle.isNullOrEmpty()) "为你推送最新最热的新闻资讯" else data.subTitle)

        subscribeBtn.applyConfig(subscribeViewConfig)

        // The container is set as the snack bar's logical parent before the one-time exposure
        // report, which tags it with the bar name.
        ElementReporter.setLogicParent(snakeBar, containerView)
        snakeBar.reportExposureOnce("em_remind_bar", true) {
            it.param("bar_name", "subscribe_hot_select")
        }
    }

    /**
     * Always reports showing, whether or not the view is attached.
     */
    override fun isDialogShowing(): Boolean {
        return true
    }

    override fun dismissDialog() {
        hide()
    }

    private var popManager: PopupManager? = null
    private var popItem: PopDialogItem? = null
    override fun showDialog(context: Context, popItem: PopDialogItem, popManager: PopupManager): Boolean {
        this.popItem = popItem
        this.popManager = popManager

        // Removes any view with the banner root id from the container, so repeated shows do not
        // stack banners.
        ViewUtils.removeViewById(containerView, HotViewIds.hotSpotSubscribeBannerRoot)

        // These params assume a `RelativeLayout` container: full width, wrapped height, pinned to
        // the bottom.
        val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        containerView.addView(this, param)
        snakeBar.doAnimatorIn()
        // 5s自动消失
        SchedulerDispatch.postToEntryQueue(hideTipRunnable)
        SchedulerDispatch.postDelayed(hideTipRunnable, TimeUnit.SECONDS.toMillis(5))
        return true
    }

    override fun enableRealShow(): Boolean {
        return true
    }
}
