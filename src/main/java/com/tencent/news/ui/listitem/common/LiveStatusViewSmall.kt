/*
 * A small variant of the live status label, which swaps in its own background attribute, layout
 * and Lottie animation path for the base view to use.
 */
package com.tencent.news.ui.listitem.common

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2

/**
 * 直播状态小标签
 */
class LiveStatusViewSmall : LiveStatusView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The status argument is ignored, so every status gets the same small background.
     */
    override fun getBgResId(status: Int) = AttrRes2.liveStatusSmallBg

    override fun getLayoutResId() = NewsListResourceIds.liveStatusViewSmallLayout

    override fun getAnimPath() = "animation/qn_group_redian_live.lottie"
}
