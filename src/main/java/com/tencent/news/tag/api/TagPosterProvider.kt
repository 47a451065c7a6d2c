/*
 * Contract annotated with @Api that builds the poster share content view for a given context.
 */
package com.tencent.news.tag.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.share.view.poster.PosterShareContent

@Api
interface TagPosterProvider {

    fun getPosterView(context: Context): PosterShareContent
}
