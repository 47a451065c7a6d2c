/*
 * Provides a title bar for the tag page that starts with its focus button and name hidden. After
 * any data update it treats the header as immersive and then shows the name only once scrolling
 * reaches percentSlop.
 */
package com.tencent.news.tag.view

import android.content.Context
import com.tencent.news.list.protocol.IChannelModel

class Tag724PageTitleBar(context: Context) : TagPageTitleBar(context) {

    override fun setPageData(pageChannelModel: IChannelModel) {
        super.setPageData(pageChannelModel)
        setFocusBtnVisible(GONE)
        setNameTextVisible(GONE)
    }

    override fun onPageDataUpdate(success: Boolean, pageData: Any?) {
        super.onPageDataUpdate(success, pageData)
        isHeaderImmersive = true
    }

    override fun onScrollPercentChange(firstVisibleItem: Int, percent: Float) {
        // forceZeroPercent keeps the name hidden, but the parent still receives the raw percent.
        val realPercent = if (forceZeroPercent) 0f else percent
        if (isHeaderImmersive) {
            // 沉浸式头部,名称显示与滚动位置有关
            if (realPercent >= percentSlop) {
                setNameTextVisible(VISIBLE)
            } else {
                setNameTextVisible(GONE)
            }
        }
        super.onScrollPercentChange(firstVisibleItem, percent)
    }
}
