/*
 * Restyles the shared video bottom bar: during construction it sets horizontal padding, minimum
 * and fixed heights, and title and playing-tip text sizes from dimension resources. Binding data
 * then applies a video mask, and hiding the title applies a live mask if the inner live icon is
 * showing.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.DrawableResIds
import com.tencent.news.ItemViewTypes
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setHeightRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.module.TagMiscIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.ModuleVideoBottomView

class ModuleVideoBottomView4EventMarquee: ModuleVideoBottomView {

    /**
     * Lazy, so the view lookup happens only when the init block first reads it.
     */
    private val root: View by lazy { findViewById(ItemViewTypes.root) }
    private val bottomArea: View by lazy { findViewById(ResIds.bottomArea) }

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    init {
        val hPadding = getDimenInt(ResourceIds.horizontalPadding)
        ViewUtils.setPaddingRect(root, hPadding, 0, hPadding, 0)
        val minHeight = getDimenPixels(DrawableResIds.bottomMinHeight)
        bottomArea.minimumHeight = minHeight
        mBottomInfo.minimumHeight = minHeight
        bottomArea.setHeightRes(ResourceIds.bottomAreaHeight)
        ViewUtils.setTextSizePx(mVideoTitle, getDimenPixels(ResourceIds.titleTextSize))
        // The tip view may be null, and then its text size is simply not set.
        playingTipView?.setTextSize(getDimenPixels(ResourceIds.playingTipTextSize))
    }

    override fun doHideTitle() {
        super.doHideTitle()
        // If the live icon is hidden, this override sets no mask.
        if (ViewUtils.isVisible(mInnerLiveIcon)) {
            configMask(TagMiscIds.liveMask)
        }
    }

    override fun setData(item: Item?) {
        super.setData(item)
        // Runs after the base binding on every call, null item included.
        configMask(NewsListLayouts.VIDEO_MASK)
    }
}
