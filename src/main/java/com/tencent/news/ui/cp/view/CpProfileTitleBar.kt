/*
 * Sets up a title bar with a text button "取消" on the left in place of the back arrow, a right text
 * item "提交" and the title, all sized at 16dp. addContentView builds them on top of the parent's
 * content, and configTitleText only replaces the title string.
 */
package com.tencent.news.ui.cp.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.adapt.DensityUtils
import com.tencent.news.utils.view.ViewUtils

class CpProfileTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TitleBarType1(context, attrs) {

    var rightBtn: TextView? = null

    var leftBtn: TextView? = null

    override fun addContentView() {
        // The parent's content is added first, then the two text buttons are added through
        // mCreateViewHelper.
        super.addContentView()
        leftBtn = mCreateViewHelper.addBackButton().apply {
            text = "取消"
            // backBtn is hidden, so only the text label shows on the left.
            backBtn?.visibility = View.GONE
            visibility = View.VISIBLE
            ViewUtils.setLeftMarginFromDimen(this, ResourceIds.titleBtnLeftMargin)
            // 16dp is converted to pixels because setTextSizePx takes a pixel size.
            ViewUtils.setTextSizePx(this, DensityUtils.dpToPx(16))
        }
        rightBtn = mCreateViewHelper.addTextItem("提交").apply {
            visibility = View.VISIBLE
            SkinHelper.setTextColorRes(this, AttrRes2.titleBarRightBtnTextColor)
            ViewUtils.setTextSizePx(this, DensityUtils.dpToPx(16))
        }
        ViewUtils.setTextSizePx(mTitleText, DensityUtils.dpToPx(16))
    }

    fun configTitleText(text: String) {
        // Does nothing while mTitleText is null.
        mTitleText?.text = text
    }
}
