/*
 * Supplies the icon font through PaintFontService. A lazily loaded typeface read from ttfPath, or
 * null if the load fails, is shared by spans, TextViews and Paint objects. init forces the load
 * early. reset registers the typeface under a family name.
 */
package com.tencent.news.font.font.iconfont

import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import android.widget.TextView

import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.service.PaintFontService
import com.tencent.news.font.font.applyFont
import com.tencent.news.font.font.applyFontToView
import com.tencent.news.font.font.create
import com.tencent.news.font.font.registerTypeface
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil

@Service(service = PaintFontService::class)
class IconFontServiceImpl : PaintFontService {
    /**
     * icon 字体
     */
    private val typeFace: Typeface? by lazy {
        kotlin.runCatching {
            // ttfPath is a lazy top-level value declared in IconFontUtilsKt.
            Typeface.createFromAsset(AppUtil.getGlobalApplication().assets, ttfPath)
        }.getOrNull()
    }

    override fun init() {
        // Loads the typeface ahead of first use
        typeFace
    }

    override fun reset() {
        registerTypeface("xwiconfont", typeFace)
    }

    override fun createSpan(): MetricAffectingSpan? {
        return typeFace?.let { create(it) }
    }

    override fun applyFont(view: TextView) {
        view.applyFontToView(this, typeFace)
    }

    override fun getTitleRes(): Int {
        return FontApiHelper.iconFontTitleRes
    }

    /**
     * Both the Paint and the typeface may be null here, and both go unchanged to the applyFont
     * extension.
     */
    override fun applyPaint(paint: Paint?) {
        paint.applyFont(this, typeFace)
    }

    override fun isEnabled(): Boolean = true
}
