/*
 * Adapts SlideBigImageViewBase into a card-style cell that fills the list width and restyles the
 * inherited parent view, image and bottom mask once during construction. The width hook ignores
 * the width it is given and instead stretches the parent view to match its container, minus a
 * horizontal margin on each side. Cover images are supplied by VideoCoverProviders, using this
 * cell.
 */
package com.tencent.news.framework.list.cell

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResDimens
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.common.SlideBigImageViewBase
import com.tencent.news.ui.listitem.common.VideoCoverProviders
import com.tencent.news.utils.view.scaleView
import com.tencent.news.video.view.coverview.CoverImageBinder

class EditorPickCell @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : SlideBigImageViewBase(context, attributeSet) {

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = ViewGroup.LayoutParams(-1, -2)
        // 用 mParentView 来更新背景
        SkinHelper.setViewBackgroundRes(mParentView, AttrRes2.cellBackground)
        mParentView.background = null
        (mImage as? RoundedAsyncImageView)?.setCornerRadius(ResDimens.imageCornerRadius)
        SkinHelper.setViewBackgroundRes(mImageBottomMask, NewsListLayouts.imageBottomMask)
    }

    /**
     * parentViewWidth is not used; the width is always MATCH_PARENT.
     */
    override fun setParentViewWidth(parentViewWidth: Int) {
        // Assumes the parent view's layout params are MarginLayoutParams; any other type throws
        // ClassCastException here.
        val params = mParentView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.leftMargin = getDimenPixels(ResDimens.cellHorizontalMargin)
        params.rightMargin = getDimenPixels(ResDimens.cellHorizontalMargin)
        // Reassigning the params is needed so the margin and width changes trigger a new layout
        // pass.
        mParentView.layoutParams = params
        mParentView.scaleView()
    }

    override fun getCoverImageProvider(): CoverImageBinder? {
        return VideoCoverProviders.getCoverImageProvider(this)
    }
}
