/*
 * Provides a PaintFontMetricsService that applies the system sans-serif-light family to text views
 * and paints, and can wrap it in a span. The typeface is created once on first access and reused.
 * A null result stays cached, so createSpan then returns null on every call. isEnabled reports
 * false.
 */
package com.tencent.news.font.font.sanseriflight

import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import android.widget.TextView
import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.service.PaintFontMetricsService
import com.tencent.news.font.font.applyFont
import com.tencent.news.font.font.applyFontToView
import com.tencent.news.font.font.create
import com.tencent.news.qnrouter.annotation.Service

@Service(service = PaintFontMetricsService::class)
class SanSerifLightFontServiceImpl : PaintFontMetricsService {
    // Null when the typeface can't be created
    private val typeFace = lazy {
        kotlin.runCatching {
            Typeface.create("sans-serif-light", Typeface.NORMAL)
        }.getOrNull()
    }

    override fun applyFont(view: TextView) {
        view.applyFontToView(this, getTypeface())
    }

    fun getTypeface(): Typeface? {
        return typeFace.value
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun createSpan(): MetricAffectingSpan? {
        return getTypeface()?.let { create(it) }
    }

    override fun applyPaint(paint: Paint?) {
        // The paint may be null, and it is passed to the shared extension without a check here.
        paint.applyFont(this, getTypeface())
    }

    override fun getTitleRes(): Int {
        return FontApiHelper.SAN_SERIF_LIGHT_TITLE_RES
    }
}
