/*
 * A Lottie font service backed by the AdelleSansBold.OTF asset, loaded lazily on first use. Span
 * creation and Lottie font supply share that one cached typeface.
 */
package com.tencent.news.font.font.adelleSansBold

import android.graphics.Typeface
import android.text.style.MetricAffectingSpan

import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.font.api.FontApiHelper
import com.tencent.news.font.api.service.LottieFontService
import com.tencent.news.font.font.applyLottieFont
import com.tencent.news.font.font.create
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppUtil

@Service(service = LottieFontService::class)
class AdelleSansBoldFontServiceImpl : LottieFontService {
    private val typeFace by lazy {
        // A load failure yields null, and lazy caches that null, so the asset is not retried.
        kotlin.runCatching {
            Typeface.createFromAsset(AppUtil.getGlobalApplication().assets, "AdelleSansBold.OTF")
        }.getOrNull()
    }

    /**
     * Reports disabled whether or not the asset loaded.
     */
    override fun isEnabled(): Boolean = false

    override fun createSpan(): MetricAffectingSpan? {
        // With no typeface, no span is made and null is returned.
        return create(typeFace ?: return null)
    }

    override fun applyLottie(lottieView: LottieAnimationView?) {
        applyLottieFont(lottieView, typeFace)
    }

    override fun getTitleRes(): Int = FontApiHelper.ADELLE_SANS_BOLD_TITLE_RES

}
