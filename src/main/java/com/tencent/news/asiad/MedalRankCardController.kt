/*
 * Builds and manages a medal-rank card that is inflated once and inserted at index 1 of the given
 * container, then shown or hidden by a per-channel config. Callers first use isMedalVisible to
 * store the channel and look up the config, then resolveHeight to act on that stored config: it
 * attaches the card, rebinds it, applies margins and returns the needed height. Rank data reaches
 * the card through a subscription that exists only while the card is attached to a window. The
 * fields config, channelId and binding are shared state between these calls, so their order
 * matters.
 */
package com.tencent.news.asiad

import android.view.View
import android.view.ViewGroup
import com.tencent.news.R
import com.tencent.news.extension.getDimenFloatOffset
import com.tencent.news.extension.inflateView
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 奖牌榜控制器：动态 header 注入、数据订阅
 */
class MedalRankCardController(private val container: ViewGroup) {

    private var medalView: View? = null
    private var binding: MedalRankDataBinding? = null
    private var config: MedalConfig? = null
    private var channelId: String = "news_news_top"
    private val subscriptionHelper = SubscriptionHelper()

    /**
     * 绑定当前频道，返回是否展示奖牌榜
     */
    fun isMedalVisible(position: Int, channelId: String, listContext: ListItemHost?): Boolean {
        this.channelId = channelId
        val channelModel = listContext?.channelModel
        val conf = MedalConfigHelper.getMedalConfig(channelModel)
        config = conf
        // The binding exists only after attachView, so before the first attach this rebind is
        // skipped and resolveHeight binds instead.
        binding?.let { b -> conf?.let { b.bindConfig(it, channelId) } }
        return conf?.isLegal() == true
    }

    fun hide() {
        medalView?.takeIf { it.visibility != View.GONE }?.let { it.visibility = View.GONE }
    }

    fun attachView() {
        // This guard ensures the card is inflated and given its attach listener only once.
        if (medalView != null) return
        medalView = R.layout.asiad_medal_rank_layout.inflateView(container)
        binding = MedalRankDataBinding(medalView)
        medalView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The subscription follows window attachment, so a detached card gets no rank
                // updates.
                subscriptionHelper.subscribeIfAbsent(MedalRankData::class.java) { rankData ->
                    binding?.bindRankData(rankData)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Clearing on detach lets the next attach subscribe again.
                subscriptionHelper.clearSubscription()
            }
        })
        container.addView(medalView, 1)
    }

    /**
     * 按配置展示或隐藏奖牌榜，返回调整后的高度
     */
    fun resolveHeight(currentMaxHeight: Int): Int {
        val c = config
        // A null or illegal config hides any existing card and leaves the caller's height
        // unchanged.
        if (c?.isLegal() != true) {
            hide()
            return currentMaxHeight
        }
        attachView()
        val cfg = config
        if (cfg != null) {
            binding?.bindConfig(cfg, channelId)
        }
        medalView?.takeIf { it.visibility != View.VISIBLE }?.let { it.visibility = View.VISIBLE }

        val verticalPadding = getDimenFloatOffset(com.tencent.news.res.R.dimen.D0).toInt()
        val horizontalPadding = getDimenFloatOffset(com.tencent.news.res.R.dimen.D14).toInt()
        val itemSpace = getDimenFloatOffset(com.tencent.news.res.R.dimen.D10).toInt()
        val headerContentHeight = getDimenFloatOffset(com.tencent.news.res.R.dimen.list_header_layout_height).toInt()
        val separatorHeight = getDimenFloatOffset(com.tencent.news.res.R.dimen.D1)
        // The float separator height is added before truncation, so with header 48, padding 0,
        // separator 0.5 and spacing 10 the sum is 58.5 and the result is 58.
        val contentHeight = (headerContentHeight + verticalPadding + separatorHeight + itemSpace).toInt()
        val tallyViewMaxHeight = getDimenFloatOffset(R.dimen.D60).toInt()

        medalView?.findViewById<View>(R.id.title)?.let { header ->
            ViewUtils.setMaxHeightRes(header, tallyViewMaxHeight)
        }

        medalView?.let { card ->
            val lp = (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                leftMargin = horizontalPadding
                rightMargin = horizontalPadding
                // A negative top margin pulls the card up over the preceding content by
                // contentHeight minus the vertical padding.
                topMargin = verticalPadding - contentHeight
            }
            card.layoutParams = lp
        }

        // The result is the larger of the caller's height and the card's content height.
        return currentMaxHeight.coerceAtLeast(contentHeight)
    }
}
