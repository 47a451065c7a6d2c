/*
 * Detail-page provider that creates a SpoilerTipsView, shown only when the news item's
 * extraProperty map contains a spoiler_text key.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.newsdetail.view.DetailItemView
import com.tencent.news.newsdetail.view.DetailModel

/**
 * 避免剧透提示语
 */
class SpoilerTipsProvider(private val context: Context) : BaseDetailPresenter<DetailItemView>() {
    override fun createView(): DetailItemView = createSpoilerTipsView()

    fun createSpoilerTipsView(): SpoilerTipsView {
        return SpoilerTipsView(context)
    }

    override fun shouldShown(detailModel: DetailModel): Boolean {
        // A null extraProperty counts as no spoiler text, and only the key's presence is checked,
        // not its value.
        return detailModel.simpleNews.extraProperty?.containsKey("spoiler_text") ?: false
    }
}
