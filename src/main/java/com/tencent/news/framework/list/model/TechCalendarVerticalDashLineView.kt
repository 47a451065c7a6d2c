/*
 * Draws a vertical dash line whose paint color is picked by the day/night skin from a stored pair
 * of colors. The pair is first read from resources, and both initPaint and applySkin derive the
 * paint color from it. setDayNightColor swaps the pair and repaints at once.
 */
package com.tencent.news.framework.list.model

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.ui.view.VerticalDashLineView

class TechCalendarVerticalDashLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : VerticalDashLineView(context, attrs, defStyle){
    private var day: Int = 0
    private var night: Int = 0
    init {
        day = context.resources.getColor(AttrRes2.attrGroup5)
        night = context.resources.getColor(AttrRes2.attrGroup9Sub1)
    }
    override fun applySkin(){
        // invalidate is needed so the new color is drawn without waiting for some other redraw.
        mLinePaint.color = SkinHelper.getDayNightColor(context, day, night)
        invalidate()
    }
    override fun initPaint() {
        super.initPaint()
        mLinePaint.color = SkinHelper.getDayNightColor(context, day, night)
    }
    /**
     * These are color values, not resource ids, and applySkin runs right away so the line takes
     * the new colors.
     */
    fun setDayNightColor(@ColorInt day: Int, @ColorInt night: Int) {
        this.day = day
        this.night = night
        applySkin()
    }
    // The line color comes only from the day/night pair
    override fun setColor(color: Int) {

    }
    override fun applyTextFont() {
        SkinNotifier.removeListener(this)
    }
    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}
