/*
 * Draws a bottom-aligned image span whose bottom edge is first raised by a dimension resource
 * offset. The offset depends on the span's text: a larger or separate CJK offset can apply when
 * any character is CJK, otherwise the default icon offset is used.
 */
package com.tencent.news.tag.biz.thing.page.major2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.text.StringUtil

/**
 * 按文字内容调整底部位置的ImageSpan
 */
internal class AlignedImageSpan(drawable: Drawable) : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 如果汉字有下沉，则对应调整图标
        text?.forEach {
            if (StringUtil.isCjkChar(it)) {
                super.draw(
                    canvas, text, start, end, x, top, y,
                    if (top == 0 || bottom / top == 2) {
                        bottom - getDimenPixelSize(ResourceIds.iconBottomOffsetCjk)
                    } else {
                        bottom - getDimenPixelSize(ResourceIds.iconBottomOffset)
                    },
                    paint
                )
                return
            }
        }
        // Reached for null text or text with no CJK character.
        super.draw(
            canvas, text, start, end, x, top, y,
            bottom - getDimenPixelSize(ResourceIds.iconBottomOffset),
            paint
        )
    }
}
