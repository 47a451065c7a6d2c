/*
 * Extension helpers that put a font service's typeface onto a Paint, a TextView, a Lottie view or
 * Hippy's typeface cache. The text helpers check fontService.isEnabled() first. When it is
 * disabled, they defer to the app-wide font path or to a font tag already on the view instead of
 * forcing the typeface. Exceptions inside runCatching are swallowed.
 */
package com.tencent.news.font.font

import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView

import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mtt.hippy.dom.node.TypeFaceUtil
import com.tencent.news.font.hasFontTag
import com.tencent.news.font.api.FontService as FontApiService
import com.tencent.news.font.api.R
import com.tencent.news.font.api.service.FontService
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil

fun Paint?.applyFont(fontService: FontService, typeface: Typeface?) {
    val paint = this
    if (paint == null) {
        return
    }
    kotlin.runCatching {
        if (fontService.isEnabled()) {
            paint.typeface = typeface
        } else {
            // A missing service or a null path counts as "system", and then the given typeface is
            // still applied. Any other path lets the service style the paint.
            val currentFontPath = Services.get(FontApiService::class.java)?.getCurrentFontPath() ?: "system"
            if (currentFontPath == "system") {
                paint.typeface = typeface
            } else {
                Services.get(FontApiService::class.java)?.initFontPaint(paint)
            }
        }
    }
}

fun TextView.applyFontToView(fontService: FontService, typeface: Typeface?) {
    val view = this
    kotlin.runCatching {
        // The tag is written before the enabled check, so it is set even when the typeface is left
        // alone.
        view.setTag(R.id.hippy_font_key, AppUtil.getString(fontService.getTitleRes()))
        //字体未启用且控件已有字体标记时，不覆盖控件的字体
        if (fontService.isEnabled() || !hasFontTag(view)) {
            view.setTypeface(typeface)
        }
    }
}

fun TextView.applyFontWithStyle(fontService: FontService, typeface: Typeface?, style: Int) {
    val view = this
    kotlin.runCatching {
        view.setTag(R.id.hippy_font_key, AppUtil.getString(fontService.getTitleRes()))
        // Unlike applyFontToView, a tagged view under a disabled service gets the default font
        // instead of being left as is.
        if (!fontService.isEnabled() && hasFontTag(view)) {
            Services.get(FontApiService::class.java)?.applyDefaultFont(view)
        } else {
            view.setTypeface(Typeface.create(typeface, style))
        }
    }
}

fun applyLottieFont(lottieView: LottieAnimationView?, typeface: Typeface?) {
    lottieView?.setFontAssetDelegate(object : FontAssetDelegate() {
        // Every font family the animation asks for resolves to this same typeface, null included.
        override fun fetchFont(fontFamily: String): Typeface? {
            return typeface
        }
    })
}

fun registerTypeface(name: String, typeface: Typeface?) { //以样式 0 注册到 Hippy 的字体缓存
    typeface?.apply {
        // The cache key is the name with the style number appended, e.g. "Foo" becomes "Foo0".
        // Nothing is added when checkFontExist reports the name, or when the typeface is null.
        if (!TypeFaceUtil.checkFontExist(name, 0)) {
            TypeFaceUtil.addTypeface(name + 0, this)
        }
    }
}
