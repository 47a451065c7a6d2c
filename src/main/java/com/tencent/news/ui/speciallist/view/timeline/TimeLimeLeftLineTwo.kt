/*
 * Draws the timeline's left line with a thinner circle outline and a filled small dot at the
 * circle's center. init swaps in a new stroke width, grows the radius by the width difference and
 * sets the big dot width, all before the base init runs. initPaint builds the dot paint from a
 * theme color, and applySkin refreshes that color.
 */
package com.tencent.news.ui.speciallist.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.utils.view.DimenUtils

/**
 * 时间轴左边线，在圆点中心额外绘制一个实心小圆点
 */
class TimeLimeLeftLineTwo : SpecialTimeLimeLeftLine {

    var smallCirclePaint: Paint? = null
    var smallCircleRadius = 0f
        private set

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        smallCircleRadius = DimenUtils.getDimension(ResourceIds.timeLineSmallCircleRadius)
    }

    override fun init() {
        // 描边变细后，半径增加相应差值
        val oldStrokeWidth = mCircleStrokeWidth
        mCircleStrokeWidth = DimenUtils.getDimensionPixelSize(ResourceIds.timeLineCircleStrokeWidth)
        // For example, an old stroke of 4 px and a new one of 2 px grow the radius by 2, and
        // sDotBigWidth then becomes twice that enlarged radius.
        mCircleRadius += oldStrokeWidth - mCircleStrokeWidth
        sDotBigWidth = (mCircleRadius * 2).toInt()
        super.init()
    }

    override fun initPaint() {
        super.initPaint()
        smallCirclePaint = Paint().apply {
            color = SkinHelper.getThemeColor(AttrRes2.attrGroup5)
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = mCircleStrokeWidth.toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        smallCirclePaint?.let {
            // The dot's center sits one radius right of mRectFBig's left edge and one radius below
            // mLineTopHeight.
            canvas.drawCircle(
                mRectFBig.left + mCircleRadius,
                (mLineTopHeight + mCircleRadius).toFloat(),
                smallCircleRadius,
                it
            )
        }
    }

    override fun applyTextSize() {
        SkinNotifier.applyTextSize(this)
    }

    override fun applyTextFont() {
        SkinNotifier.removeListener(this)
    }

    override fun applySkin() {
        super.applySkin()
        smallCirclePaint?.color = SkinHelper.getThemeColor(AttrRes2.attrGroup5)
    }
}
