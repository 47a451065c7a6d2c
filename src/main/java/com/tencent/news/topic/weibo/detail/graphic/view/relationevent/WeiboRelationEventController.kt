/*
 * Builds one relation-event view on demand, binds an Item and channel id to it, and opens that
 * item's detail page when the view is tapped. The getRelationView and bind methods both call
 * ensureView, so they share a single view instance. Tapping does nothing until bind has stored an
 * item.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.relationevent

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.skin.SkinHelper
import com.tencent.news.topic.weibo.api.WeiboTextSetter
import com.tencent.news.topicweibo.WeiboLayoutRes
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class WeiboRelationEventController {

    /**
     * Written only by bind; navigation reads it when the view is tapped.
     */
    private var relationItem: Item? = null
    private var relationView: WeiboTextSetter? = null
    private var channelId: String? = null

    /**
     * Returns null only when context is null. The cast holds because ensureView stores a
     * WeiboRelationEventLayout.
     */
    fun getRelationView(context: Context?): View?{
        if (context == null) {
            return null
        }
        ensureView(context)
        return (relationView as View)

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun ensureView(context: Context) {
        // Created once; the click listener keeps the context passed on this first call, even if
        // later calls pass a different one.
        if (relationView == null) {
            val relationRedirect = WeiboRelationEventLayout(context)
            relationRedirect.setOnClickListener{
                // Click reporting brackets the navigation: before-click first, then clicked.
                EventCollector.getInstance().onViewClickedBefore(it)
                openDetail(context)
                EventCollector.getInstance().onViewClicked(it)
            }
            SkinHelper.setViewDrawableWithFlag(
                relationRedirect,
                SkinDrawableProvider(context),
                true
            )
            relationView = relationRedirect
        }
    }


    private fun openDetail(context: Context) {
        navigateToDetail(context)
    }

    private fun navigateToDetail(context: Context) {
        // No-op until bind has supplied an item.
        val linkItem = relationItem ?: return
        val bundle = Bundle().apply {
            putParcelable("com.tencent.news.detail", linkItem)
            putString("com.tencent_news_detail_chlid", channelId)
            putString("com.tencent.news.newsdetail", linkItem.title)
        }
        RouterFacade.requestForItem(context, linkItem).withBundle(bundle).open()
    }

    fun bind(context: Context?, hotEventObj: Item?, id: String?, mainItem: Item?) {
        // A null item or context leaves the previous binding untouched.
        if (hotEventObj == null || context == null){
            return
        }
        ensureView(context)
        relationItem = hotEventObj
        // A blank title skips setText, so the view keeps whatever text it showed before.
        if (hotEventObj.title.isNotBlank()) {
            relationView?.setText(hotEventObj.showTitle, hotEventObj.title)
        }
        channelId = id
    }

    /**
     * Supplies the skin's day and night background drawables for the relation view.
     */
    class SkinDrawableProvider(val context: Context): SkinHelper.DrawableProvider{

        override fun getDayDrawable(): Drawable {
            return context.resources.getDrawable(WeiboLayoutRes.weiboLayoutDialog)
        }

        override fun getNightDrawable(): Drawable {
            return context.resources.getDrawable(WeiboLayoutRes.weiboLayoutFooter)
        }
    }
}
