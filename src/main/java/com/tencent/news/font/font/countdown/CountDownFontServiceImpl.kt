/*
 * Supplies the countdown font through TextFontWeightService. It follows the same pattern as the
 * other services: a lazily loaded asset typeface, or null if loading fails, backs span creation
 * and TextView styling. It has no reset or family registration, and it reports itself disabled.
 */
package com.tencent.news.font.font.countdown

import android.graphics.Typeface
import android.text.style.MetricAffectingSpan
import android.widget.TextView

import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.service.TextFontWeightService
import com.tencent.news.font.font.applyFontToView
import com.tencent.news.font.font.create
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil

@Service(service = TextFontWeightService::class)
class CountDownFontServiceImpl : TextFontWeightService {
    /**
     * countDown 字体
     */
    private val typeFace: Typeface? by lazy {
        kotlin.runCatching {
            Typeface.createFromAsset(AppUtil.getGlobalApplication().assets, "fonts/countdown.ttf")
        }.getOrNull()
    }

    override fun createSpan(): MetricAffectingSpan? {
        return typeFace?.let { create(it) }
    }

    override fun applyFont(view: TextView) {
        view.applyFontToView(this, typeFace)
    }

    override fun getTitleRes(): Int {
        return FontApiHelper.countDownTitleRes
    }

    /**
     * Of these three services, this is the only one returning false. createSpan above does not
     * check this flag.
     */
    override fun isEnabled(): Boolean = false
}
