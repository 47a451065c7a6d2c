/*
 * Supplies a font service, registered with the router as TextFontSizeService, that loads a
 * typeface from the app's bundled asset and either applies it to text views or wraps it in a span.
 * The typeface is loaded once on first use and shared by every caller, and isEnabled reports
 * false.
 */
package com.tencent.news.font.font.lantinghei

import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import android.widget.TextView
import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.service.TextFontSizeService
import com.tencent.news.font.font.applyFontWithStyle
import com.tencent.news.font.font.create
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil

@Service(service = TextFontSizeService::class)
class LanTingHeiFontServiceImpl : TextFontSizeService {

    // Null when the bundled font asset can't be loaded
    private val typeFace = lazy {
        // Any exception from the asset load becomes null, and lazy caches that null, so a failed
        // load is not retried.
        kotlin.runCatching {
            Typeface.createFromAsset(AppUtil.getGlobalApplication().assets, "lantingtehei.otf")
        }.getOrNull()
    }

    override fun applyFont(view: TextView) {
        view.applyFontWithStyle(this, getTypeface(), 0)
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

    override fun getTitleRes(): Int {
        return FontApiHelper.LAN_TING_HEI_TITLE_RES
    }
}
