/*
 * Drives the like button on the long-video detail page. `bind` stores the item and channel, wires
 * the click, shows the like count and reports exposure. A click goes through the
 * `ThumbUpInterceptor` service, whose callback runs `toggleZan`. `toggleZan` flips the item's hot
 * mark, reports the action, updates the text, colour and Lottie animation, and publishes events.
 * `attach` subscribes to `ListWriteBackEvent` so external changes to `currentItem` are
 * re-rendered, and `release` drops that subscription.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.boss.BossItemReporter
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.event.EventTag
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil
import com.tencent.news.utils.WeiBoTipUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.zan.api.interfaces.ZanTextProvider
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 长视频点赞按钮组件
 *
 * 功能：点赞点击、爱心动画控制、Boss 上报、ListWriteBackEvent 数据回写。
 */
class ZanButtonWidget(
    private val view: View,
    private val animationView: LottieAnimationView,
) {
    /**
     * Empty until a non-hidden item is bound; `reportArticleEnd` sends it with every toggle.
     */
    private var channel: String = ""
    /**
     * Null until the first non-hidden `bind`; a hidden-item `bind` returns early and leaves the
     * previous item here.
     */
    private var currentItem: Item? = null

    private val subscriptionHelperLazy = lazy { SubscriptionHelper() }

    private val zanTextLazy = lazy { ViewExtKt.findChildView(ResIds.be, view) as TextView }

    private val zanTextView: TextView
        get() = zanTextLazy.value

    init {
        // The like animation is loaded once per widget: progress 0 is the unliked frame and 1 is
        // the liked frame.
        animationView.setAnimationFromUrl(LottieUrls.getSingleLikeLottie())
    }

    // ===== 生命周期 =====

    fun attach() {
        // Skips subscribing when the helper already reports a subscription, so repeated `attach`
        // calls do not register twice.
        if (!subscriptionHelperLazy.value.isSubscribed()) {
            subscriptionHelperLazy.value.subscribe(ListWriteBackEvent::class.java) { event ->
                onListWriteBack(event)
            }
        }
        // 恢复当前条目的点赞状态
        currentItem?.let { updateZanState(it) }
    }

    fun release() {
        // After clearing, a later `attach` subscribes again.
        subscriptionHelperLazy.value.clearSubscription()
    }

    // ===== 绑定 =====

    fun bind(item: Item, channel: String) {
        // A hidden like is shown dimmed at 0.3 alpha with no click handler, and its text and
        // stored item are left untouched.
        if (ListItemUtils.shouldHideZan(item)) {
            view.alpha = 0.3f
            animationView.progress = 0f
            view.setOnClickListener(null)
            return
        }

        view.alpha = 1f
        this.channel = channel
        this.currentItem = item

        // The listener captures this `item`, not `currentItem`, and wraps the like action between
        // the collector's before/after click callbacks.
        view.setOnClickListener { v ->
            EventCollector.getInstance().onViewClickedBefore(v)
            performZan(v, item)
            EventCollector.getInstance().onViewClicked(v)
        }

        updateZanState(item)
        reportZanClick(item)
    }

    // ===== 点赞逻辑 =====

    private fun performZan(view: View, item: Item) {
        // `toggleZan` runs only inside the interceptor's callback; with no interceptor service the
        // tap does nothing.
        Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)?.thumbUp(view.context, view) {
            toggleZan(item)
        }
    }

    /**
     * 点赞 / 取消点赞，含 Boss 上报、数据回写、事件通知
     */
    private fun toggleZan(item: Item) {
        if (ListItemUtils.shouldHideZan(item)) {
            WeiBoTipUtils.showWeiBoTipIfBlocked(item)
            return
        }

        // Taps are ignored while the like animation is still playing.
        if (animationView.isAnimating) return

        // Without the reporter service the toggle aborts before the hot mark is changed.
        val reporter = Services.get(BossItemReporter::class.java, "_default_impl_", null) ?: return
        // The mark is flipped first in both branches, so the text, state and `is_up` values
        // computed after it see the new state.
        if (ListItemUtils.isHotEventCached(item)) {
            // 取消点赞
            ItemHotScoreUtil.markHot(item, false)
            reportArticleEnd(item)
            val bossTag = reporter.getBossTag(item)
            ViewUtils.setTextValue(zanTextView, getZanText(item))
            updateZanState(item)
            animationView.progress = 0f
            postZanEvent(bossTag, item)
            setZanTextColor(false)
        } else {
            // 点赞
            ItemHotScoreUtil.markHot(item, true)
            reportArticleEnd(item)
            val bossTag = reporter.getBossPageParam(item)
            ViewUtils.setTextValue(zanTextView, getZanText(item))
            setZanTextColor(true)
            postZanEvent(bossTag, item)
            // The animation plays from the current progress to its end, landing on the liked
            // frame.
            animationView.playAnimation()
        }
    }

    // ===== 数据回写 =====

    private fun onListWriteBack(event: ListWriteBackEvent) {
        // Only event code 16 triggers a refresh, and it re-renders `currentItem` rather than
        // reading an item from the event.
        if (event.code == 16) currentItem?.let { updateZanState(it) }
    }

    // ===== 辅助方法 =====

    private fun getZanText(item: Item): String {
        if (ListItemUtils.shouldHideZan(item)) return ""
        val digg = ListItemUtils.getAgreeCount(item)
        // A count of 0 or less shows the provider's tip text, or "赞" when the service is absent; a
        // positive count such as 12 goes through `StringUtil.formatInt`.
        return if (digg <= 0) {
            val debounceText = Services.get(ZanTextProvider::class.java, "_default_impl_", null)?.getZanTipText(item, "赞") ?: "赞"
            debounceText
        } else {
            StringUtil.formatInt(digg)
        }
    }

    private fun reportArticleEnd(item: Item) {
        val extraMap = HashMap<String, String>()
        extraMap["pageArea"] = "articleEnd"
        Services.get(NewsItemActionApi::class.java, "_default_impl_", null)?.reportItemClick(item, channel, extraMap)
    }

    private fun reportZanClick(item: Item) {
        view.reportExposure(
            "em_up",
            { b ->
                b.putParam(
                    "article_id",
                    item.id,
                )
                // The parameters are supplied through a lambda, so `is_up` is computed from the
                // hot mark when the report builds them, not at bind time.
                b.setDynamicParams { buildIsUpParams(item) }
            },
        )
        PageReport.traversePage(view)
    }

    private fun buildIsUpParams(item: Item): MutableMap<String?, String?> {
        val params: MutableMap<String?, String?> = HashMap()
        params["is_up"] = if (ListItemUtils.isHotEventCached(item)) "1" else "0"
        return params
    }

    private fun postZanEvent(bossTag: String?, item: Item) {
        // An `EventTag` is published only for a non-empty tag, and a non-numeric tag becomes 0;
        // the title event is dispatched in every case.
        if (!TextUtils.isEmpty(bossTag)) {
            RxBus.getDefault().publish(
                EventTag(
                    item.id,
                    StringUtil.parseIntOr(bossTag, 0),
                ),
            )
        }
        ListItemUtils.dispatchTitleEvent(item)
    }

    /**
     * 更新点赞按钮 UI 状态
     * - 已点赞：动画进度置为 1f，文字高亮
     * - 未点赞：动画进度重置到 0f，文字恢复普通颜色
     */
    private fun updateZanState(item: Item) {
        if (ListItemUtils.isHotEventCached(item)) {
            // The progress jumps straight to the end frame without animating, for example when
            // restoring state on `attach`.
            animationView.progress = 1f
            ViewUtils.setTextValue(zanTextView, getZanText(item))
            setZanTextColor(true)
        } else {
            ViewUtils.setTextValue(zanTextView, getZanText(item))
            animationView.progress = 0f
            setZanTextColor(false)
        }
    }

    /**
     * The colours are skin attribute resources, so they follow the current theme.
     */
    private fun setZanTextColor(hasZan: Boolean) {
        if (hasZan) {
            SkinHelper.setTextColorRes(zanTextView, AttrRes2.attrGroup3Sub20)
        } else {
            SkinHelper.setTextColorRes(zanTextView, AttrRes2.attrGroup4Sub6)
        }
    }
}
