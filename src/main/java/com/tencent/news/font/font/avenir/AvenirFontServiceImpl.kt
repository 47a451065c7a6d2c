/*
 * Supplies the Avenir font through the TextFontService interface. A typeface is loaded once from
 * the app assets and cached. createSpan, applyFont and reset all use that typeface, and reset
 * registers it under a family name. If the asset fails to load, the cached value is null:
 * createSpan then returns null, and the other calls are passed null.
 */
package com.tencent.news.font.font.avenir

import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import android.widget.TextView

import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.service.TextFontService
import com.tencent.news.font.font.applyFontToView
import com.tencent.news.font.font.create
import com.tencent.news.font.font.registerTypeface
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil

@Service(service = TextFontService::class)
class AvenirFontServiceImpl : TextFontService {
    /**
     * avenir 字体
     */
    private val typeFace: Typeface? by lazy {
        // runCatching turns an exception from loading the asset into null. Because lazy caches
        // that null, a failed load is not tried again.
        kotlin.runCatching {
            Typeface.createFromAsset(AppUtil.getGlobalApplication().assets, "avenir.ttf")
        }.getOrNull()
    }

    override fun reset() {
        // Calling reset first forces the lazy load if it has not run yet.
        registerTypeface("AvenirNextArabic-Bold", typeFace)
    }

    override fun createSpan(): MetricAffectingSpan? {
        return typeFace?.let { create(it) }
    }

    override fun applyFont(view: TextView) {
        view.applyFontToView(this, typeFace)
    }

    override fun getTitleRes(): Int {
        return FontApiHelper.avenirTitleRes
    }

    override fun isEnabled(): Boolean = true
}
