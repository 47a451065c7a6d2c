/*
 * Reads the nm and from query parameters of the article's match-info scheme and hands them to a
 * RelatedArticlePage, which becomes the presenter.
 */
package com.tencent.news.kkvideo.detail.relatedarticle

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.tencent.news.model.pojo.Item
import com.tencent.news.subpage.RelateWebViewContainer
import com.tencent.news.utils.view.ViewUtils

class VideoRelatedWebViewContainer(context: Context, attrs: AttributeSet? = null) :
    RelateWebViewContainer(context, attrs) {
    override fun initPresenter(
        rootView: RelateWebViewContainer,
        currentItem: Item,
        channel: String,
        item: Item?
    ) {
        // Uri.parse throws on null, so only parse when a scheme is present
        val currentWebUrl = item?.getMatchInfo()?.getScheme()?.let { Uri.parse(it) }?.getQueryParameter("nm") ?: ""
        // For a scheme ending in ?nm=123&from=abc this gives 123 and abc, and a missing parameter
        // gives an empty string.
        val schemeFrom = item?.getMatchInfo()?.getScheme()?.let { Uri.parse(it) }?.getQueryParameter("from") ?: ""
        val relatedArticlePage = RelatedArticlePage(rootView, currentItem, item).also {
            it.setArticleId(currentWebUrl)
            it.setSchemeFrom(schemeFrom)
            // With no RelativeLayout ancestor the method returns here, and presenter keeps its
            // previous value.
            it.setRootView(ViewUtils.findAncestorByClass(this, RelativeLayout::class.java) ?: return)
        }
        presenter = relatedArticlePage
    }
}
