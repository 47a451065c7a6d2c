/*
 * Registered as a service that supplies the tag poster view as a MiaoDongCardView with foldStatus
 * set to FoldStatus.ALL.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.share.view.poster.PosterShareContent
import com.tencent.news.tag.api.TagPosterProvider

@Service
class MiaoDongCardProvider : TagPosterProvider {

    override fun getPosterView(context: Context): PosterShareContent {
        return createMiaoDongCardView(context)
    }

    /**
     * Returns the concrete MiaoDongCardView type, while getPosterView exposes it only as
     * PosterShareContent.
     */
    fun createMiaoDongCardView(context: Context): MiaoDongCardView = MiaoDongCardView(context).apply {
        foldStatus = FoldStatus.ALL
    }
}
