/*
 * Sends a click report for the given view, with the item string under the article_title_area key
 * as its only parameter.
 */
package com.tencent.news.topic.topic.choice.helper

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.utils.lang.MapBuilder

object ArticleTitleReporter {
    fun reportTitleArea(view: View?, item: String?) {
        ElementReporter.reportClick(view, MapBuilder()
                .put("article_title_area", item).params)
    }
}
