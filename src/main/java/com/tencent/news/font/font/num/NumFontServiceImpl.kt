/*
 * Provides a FontRenderService that applies the platform default normal typeface to text views,
 * paints and Lottie animations, and can wrap it in a span. All of these paths read one lazily
 * created typeface, so it is built once on first use and then shared. If that typeface is null,
 * createSpan returns null and the other paths receive null.
 */
package com.tencent.news.font.font.num

import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.service.FontRenderService
import com.tencent.news.font.font.applyFont
import com.tencent.news.font.font.applyFontToView
import com.tencent.news.font.font.applyLottieFont
import com.tencent.news.font.font.create
import com.tencent.news.qnrouter.annotation.Service

@Service(service = FontRenderService::class)
class NumFontServiceImpl : FontRenderService {

    // Null when the typeface can't be created
    private val typeFace = lazy {
        kotlin.runCatching {
            Typeface.defaultFromStyle(Typeface.NORMAL)
        }.getOrNull()
    }

    override fun applyFont(view: TextView) {
        view.applyFontToView(this, getTypeface())
    }

    fun getTypeface(): Typeface? {
        return typeFace.value
    }

    override fun isEnabled(): Boolean {
        // Unlike the other two font services in this document, this one reports itself enabled.
        return true
    }

    override fun createSpan(): MetricAffectingSpan? {
        return getTypeface()?.let { create(it) }
    }

    override fun getTitleRes(): Int {
        return FontApiHelper.NUM_TITLE_RES
    }

    override fun applyPaint(paint: Paint?) {
        // The paint may be null, and it is passed to the shared extension without a check here.
        paint.applyFont(this, getTypeface())
    }

    override fun applyLottie(view: LottieAnimationView?) {
        applyLottieFont(view, getTypeface())
    }
}
