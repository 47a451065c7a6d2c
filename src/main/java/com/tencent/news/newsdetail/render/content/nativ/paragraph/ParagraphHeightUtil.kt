/*
 * Gives a paragraph card's expected height by delegating to the float card policy's display height
 * for the detail.
 */
package com.tencent.news.newsdetail.render.content.nativ.paragraph

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.content.nativ.floatview.FloatCardPolicy

object ParagraphHeightUtil {

    @JvmStatic
    fun getExpectedHeight(detail: SimpleNewsDetail): Int {
        return FloatCardPolicy.getDisplayHeight(detail)
    }
}
