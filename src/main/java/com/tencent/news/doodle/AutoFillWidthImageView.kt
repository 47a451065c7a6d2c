/*
 * Measures an image view so it takes the width its parent offers and derives its height from the
 * drawable's aspect ratio. Each constructor first runs the platform setup and then hands itself to
 * a registered redirector if one exists. The shorter constructors chain into the three-argument
 * one, so that redirector runs as well. onMeasure gives way entirely to its redirector when one is
 * present.
 */
package com.tencent.news.doodle

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 宽度撑满，高度按图片宽高比自适应
 */
@SuppressLint("AppCompatCustomView")
open class AutoFillWidthImageView : ImageView {

    constructor(context: Context) : this(context, null, 0) {
        val redirector = PatchRedirectCenter.getRedirector(28849, 5)
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val redirector = PatchRedirectCenter.getRedirector(28849, 4)
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val redirector = PatchRedirectCenter.getRedirector(28849, 1)
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val redirector = PatchRedirectCenter.getRedirector(28849, 3)
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, widthMeasureSpec, heightMeasureSpec)
            return
        }
        // With a minimum of 0, getDefaultSize returns the spec size for AT_MOST and EXACTLY but 0
        // for UNSPECIFIED, so an unbounded width measures as 0.
        val defaultSize = getDefaultSize(0, widthMeasureSpec)
        val defaultSize2 = getDefaultSize(0, heightMeasureSpec)
        // 无有效宽度的图片（如纯色占位图）无法按比例计算高度
        if (drawable != null && drawable.intrinsicWidth > 0) {
            // The height spec is ignored here and the height is width × intrinsicHeight /
            // intrinsicWidth. For example, width 1080 with a 400×300 drawable gives 300/400×1080 =
            // 810.
            setMeasuredDimension(defaultSize, (drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat() * defaultSize.toFloat()).toInt())
        } else {
            setMeasuredDimension(defaultSize, defaultSize2)
        }
    }
}
