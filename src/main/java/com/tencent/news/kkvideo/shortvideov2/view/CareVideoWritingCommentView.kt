/*
 * A comment-writing bar for the care video page that always uses the dark theme, whatever the
 * current skin. isDarkMode returns true and applyTheme always goes to applyDarkModeTheme, which
 * colours the input text, button, containers, divider and share button from dark attributes.
 * initView hides the divider and sets the input icon's left margin.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.kkvideo.shortvideo.VerticalVideoWritingCommentView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class CareVideoWritingCommentView : VerticalVideoWritingCommentView {
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(
        context,
        attributeSet
    )

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun applyTheme() {
        applyDarkModeTheme()
    }

    override fun applyDarkModeTheme() {
        SkinHelper.setTextColorRes(fontInputLeft, AttrRes2.darkInputTextColor)
        SkinHelper.setTextColorRes(tvBtnInput, AttrRes2.darkInputTextColor)
        SkinHelper.setViewBackgroundRes(vgBtnInput, AttrRes2.darkBackgroundColor)
        SkinHelper.setViewBackgroundRes(this, AttrRes2.darkBackgroundColor)
        SkinHelper.setViewBackgroundRes(vgContainer, AttrRes2.darkBackgroundColor)
        SkinHelper.setViewBackgroundRes(mDividerView, AttrRes2.darkBackgroundColor)
        // The share button can be null, so it is tinted only when present.
        mShareBtn?.let { SkinHelper.setTextColorRes(it, AttrRes2.darkShareIconColor) }
    }

    override fun initView() {
        // The parent's setup runs first, so the divider hiding and margin below override whatever
        // it set.
        super.initView()
        ViewUtils.setVisibleOrGone(mDividerView, false)
        ViewUtils.setLeftMarginFromDimen(fontInputLeft, ResourceIds.inputIconLeftMargin)
    }
}
