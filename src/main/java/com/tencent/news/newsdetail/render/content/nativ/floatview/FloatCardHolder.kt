/*
 * Creates and rebinds the floating card of a news detail page, picking one card type through
 * FloatCardPolicy in the order welfare, then tag, then H5. createFloatView must run first, because
 * it builds the card, binds its first data and stores it in card. bindData later rebinds whatever
 * card is held. view is the held card's view, so it stays null until a card exists.
 */
package com.tencent.news.newsdetail.render.content.nativ.floatview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.floatview.FloatDetailView

/**
 * 浮层卡牌持有者：负责创建并绑定
 */
class FloatCardHolder : FloatDetailView {

    /**
     * Set only by createFloatView; it stays null when none of the three policy checks passes, and
     * then view is null too.
     */
    var card: FloatCard? = null

    override val view: View?
        get() = card?.getView()

    override fun bindData(item: Item, simpleNewsDetail: SimpleNewsDetail) {
        val shouldShowFloatWelfare = FloatCardPolicy.isWelfareShown(simpleNewsDetail)
        val shouldShowFloatTag = FloatCardPolicy.hasEmbedTag(simpleNewsDetail)
        val shouldShowFloatH5 = FloatCardPolicy.hasH5Info(simpleNewsDetail)
        if (shouldShowFloatWelfare) {
            // Only the first matching branch runs and then returns, so a welfare detail never
            // reaches the tag or H5 case; when the held card is another type, the safe cast yields
            // null and nothing is rebound.
            val welfareRouteView = card as? WelfareFloatCardView
            welfareRouteView?.setData(item, simpleNewsDetail.embedTagInfoItem)
            return
        }
        if (shouldShowFloatTag) {
            val tagRouteView = card as? TagFloatCardView
            tagRouteView?.setData(item, simpleNewsDetail.embedTagInfoItem)
            return
        }
        if (shouldShowFloatH5) {
            val h5RouteView = card as? H5FloatView
            h5RouteView?.setData(item, simpleNewsDetail.embedH5Info)
        }
    }

    fun createFloatView(
        context: Context,
        floatLayoutView: ViewGroup?,
        item: Item,
        simpleNewsDetail: SimpleNewsDetail
    ): FloatDetailView {
        val shouldShowFloatWelfare = FloatCardPolicy.isWelfareShown(simpleNewsDetail)
        val shouldShowFloatTag = FloatCardPolicy.hasEmbedTag(simpleNewsDetail)
        val shouldShowFloatH5 = FloatCardPolicy.hasH5Info(simpleNewsDetail)
        // With no match this when does nothing, so card keeps its earlier value and the returned
        // holder may have no view.
        when {
            shouldShowFloatWelfare -> {
                val floatView = WelfareFloatCardView(context)
                floatView.setData(item, simpleNewsDetail.relateWelfare, "article_insert_mod")
                card = floatView
            }
            shouldShowFloatTag -> {
                val floatView = TagFloatCardView(context)
                floatView.setData(item, simpleNewsDetail.embedTagInfoItem)
                card = floatView
            }
            shouldShowFloatH5 -> {
                val floatView = H5FloatView(context)
                floatView.setData(item, simpleNewsDetail.embedH5Info)
                card = floatView
            }
        }
        return this
    }
}
