/*
 * Sizes a header cell in three layers: the root view gets the width that calcItemWidth returns,
 * the inner wrapper keeps the width passed in, and a spacer takes the difference. Each layer
 * reuses any layout params it already has and only overwrites their width.
 */
package com.tencent.news.biz.tag724.view

import android.view.View
import android.view.ViewGroup
import com.tencent.news.biz.tag724.controller.calcItemWidth
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds

class LiveChannelHeaderItemViewHolder(view: View, width: Int) : LiveChannelItemViewHolder(view, width) {

    val wrapper by lazy { view.findViewById<View>(Biz724IdRes.wrapper) }
    val space by lazy { view.findViewById<View>(ResIds.space) }

    init {
        // The header takes the computed item width: the wrapper keeps the regular width, the space fills the rest
        val itemWidth = calcItemWidth(view.context, width)
        // The base class init has already set the root width to width. This reassignment runs
        // afterwards, so the root ends up at itemWidth.
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            getDimenPixels(ResourceIds.liveChannelItemHeight)
        )).apply {
            this.width = itemWidth
        }

        wrapper.layoutParams = (wrapper.layoutParams ?: ViewGroup.LayoutParams(
            width, ViewGroup.LayoutParams.MATCH_PARENT
        )).apply {
            this.width = width
        }

        // For example, an itemWidth of 400 and a width of 300 give the space 100 pixels.
        space.layoutParams = (space.layoutParams ?: ViewGroup.LayoutParams(
            itemWidth - width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )).apply {
            this.width = itemWidth - width
        }
    }

}
