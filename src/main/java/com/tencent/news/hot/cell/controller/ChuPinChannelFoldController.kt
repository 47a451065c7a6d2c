/*
 * Decides whether the poster item at the top of a channel list opens expanded or folded, and fades
 * that header out as the list scrolls. updateFold checks the first item: while a shared counter,
 * keyed per channel and background image, is under its limit, the poster is expanded; otherwise it
 * is folded and the list is scrolled to -fadeOffset. applyFoldEffect works separately, from the
 * header's current top. fadeOffset and foldDistance are read once, when the object is first used.
 */
package com.tencent.news.hot.cell.controller

import android.view.View
import com.tencent.news.data.ItemClassifier
import com.tencent.news.data.setChuPinPosterExpand
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.maxHeight
import com.tencent.news.hot.HotDrawableIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.sp.SpUtils.CountLimitStore

/**
 * 出品频道，折叠头图 controller
 */
object ChuPinChannelFoldController {

    /**
     * Shared by all lists; its state decides when a given poster stops opening expanded.
     */
    private val frequency by lazy { CountLimitStore(1) }

    /**
     * 淡入淡出距离偏移
     */
    private val fadeOffset = (getDimenPixels(HotDrawableIds.foldHeaderHeight) - getDimenPixels(ResourceIds.fadeStartOffset))

    /**
     * 折叠距离
     */
    private val foldDistance = getDimenPixels(ResourceIds.foldDistance)

    private fun buildCacheKey(channel: String, item: Item): String {
        // 这里用 channel 和 背景图路径作为key，保证换背景肯定会刷新
        val bgUrl = item.extraProperty?.get("bgImage")
        // A missing extra map or bgImage gives "channel_null", so such items share one key per
        // channel.
        return "${channel}_${bgUrl}"
    }

    /**
     * 更新折叠状态
     */
    fun updateFold(view: AbsPullRefreshRecyclerView, refresh: Boolean) {
        if (ClientExpHelper.isChupinChannelFoldDisabled()) return
        val item = RecyclerViewHelper.getItemAt(view, 0) ?: return
        if (!ItemClassifier.isPicShowType455(item)) return
        val channel = view.channel
        val key = buildCacheKey(channel, item)
        // Under the limit the poster opens expanded; refresh calls do not add to the count.
        if (!frequency.isExceeded(key)) {
            // 不刷新列表时，才增加
            if (!refresh) frequency.record(key)
            // 在频次允许内，直接展开
            item.setChuPinPosterExpand(true)
            return
        }
        item.setChuPinPosterExpand(false)
        // 频率超过限制，滚动到偏移位置
        RecyclerViewHelper.scrollToOffset(view, 0, -fadeOffset)
    }

    /**
     * 应用折叠效果
     */
    fun applyFoldEffect(header: View?, root: View?) {
        if (header == null) return
        if (root == null) return
        root.alpha = 1f
        // The root collapses to zero height when the header is not scrolled up, or is scrolled
        // past foldDistance.
        if (header.top >= 0 || header.top < -foldDistance) {
            root.maxHeight = 0
            return
        }
        root.maxHeight = -header.top
        if (-header.top <= fadeOffset) return
        // 在渐隐区间内，计算当前 alpha
        val alpha = 1f - (-header.top - fadeOffset).toFloat() / (foldDistance - fadeOffset)
        root.alpha = alpha
    }

}
