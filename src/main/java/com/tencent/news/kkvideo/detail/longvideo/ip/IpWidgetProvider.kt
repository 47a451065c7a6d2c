/*
 * Hands out one of two stored widgets by the class requested, and returns null for any other
 * class.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoItemView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.video.detail.longvideo.WidgetProvider

class IpWidgetProvider(private val headerWidget: LongVideoPanel,
                       private val seasonWidget: LongVideoItemView) : WidgetProvider {
    /**
     * The match uses exact Class equality, so subclasses get null; the cast to T is unchecked.
     */
    override fun <T> getWidget(clz: Class<T>): T? {
        if (clz == LongVideoPanel::class.java) return headerWidget as T?
        if (clz == LongVideoItemView::class.java) return seasonWidget as T?

        return null
    }
}
