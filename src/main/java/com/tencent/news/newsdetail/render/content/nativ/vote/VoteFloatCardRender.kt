/*
 * Renders a vote card as a native float card in the news detail page. The base class hosts the
 * view that createView builds. setData fills that view with the article item and channel, and
 * setLayoutParams places it at the float card location's coordinates.
 */
package com.tencent.news.newsdetail.render.content.nativ.vote

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.newsdetail.render.RenderRequest
import com.tencent.news.newsdetail.render.content.nativ.NativeFloatCardBase
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView

class VoteFloatCardRender(context: Context, renderRequest: RenderRequest) : NativeFloatCardBase<View>(context, renderRequest) {

    override fun createView(context: Context): View {
        return newVoteFloatCardView(context)
    }

    override fun setData(detailModel: DetailModel, location: NativeFloatCardLocation?, vararg args: Any) {
        super.setData(detailModel, location, *args)
        // The cast holds because createView always builds a VoteFloatCardView.
        val view = getNativeFloatCard() as VoteFloatCardView
        view.setData(detailModel.item, detailModel.newsChannel)
    }

    override fun setLayoutParams(location: NativeFloatCardLocation?) {
        // Without a location there is nowhere to place the card, so its current layout is left
        // unchanged.
        if (location == null) return
        // Width follows the detail content width, height wraps the card, and x and y come from the
        // location in pixels.
        val params = NewsDetailFloatCardContainerView.LayoutParams(
            this.subNodeMgrProvider.environment.contentWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            location.xPx,
            location.yPx
        )
        val view = getNativeFloatCard() as VoteFloatCardView
        view.setLayoutParams(params)
    }

    fun newVoteFloatCardView(context: Context): VoteFloatCardView {
        return VoteFloatCardView(context)
    }
}
