/*
 * Plugs into LayoutInflater as a Factory that sends each tag through an InflatePump built once per
 * instance. Interceptors may create a replacement view, and listeners then adjust that result.
 * onCreateView makes one pump call per tag. When the pump returns no view or throws, it returns
 * null, so LayoutInflater creates the view itself.
 */
package com.tencent.news.infalter.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.news.bugly.CrashReporter
import com.tencent.news.infalter.custom.inflater.EllipsizeTextViewInflater
import com.tencent.news.infalter.custom.inflater.ExtendedTextViewInflater
import com.tencent.news.infalter.custom.inflater.IconFontViewInflater
import com.tencent.news.infalter.custom.modifier.CustomFontTagModifier
import com.tencent.news.infalter.custom.modifier.FontApplyModifier
import com.tencent.news.infalter.custom.modifier.IncludeFontPaddingModifier
import com.tencent.news.pump.InflatePump
import com.tencent.news.pump.InflateRequest
import com.tencent.news.pump.InflateResult
import com.tencent.news.pump.interceptor.SkinViewInterceptor
import com.tencent.news.utils.LogUtils

class CustomLayoutInflater : LayoutInflater.Factory {

    companion object

    lateinit var pump: InflatePump

    /**
     * Both TextView interceptors test the same tag name, so when a view qualifies for both, which
     * one supplies it depends on how the pump uses this list order.
     */
    init {
        pump = InflatePump.builder()
            .addInterceptors(
                listOf(
                    EllipsizeTextViewInflater(),
                    ExtendedTextViewInflater(),
                    IconFontViewInflater(),
                    SkinViewInterceptor(),
                )
            )
            .addListeners(
                listOf(
                    IncludeFontPaddingModifier(),
                    CustomFontTagModifier(),
                    FontApplyModifier(),
                )
            )
            .build()
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {

        var result: InflateResult? = null
        try {
            result = pump.inflate(InflateRequest(name, context, attrs))
        } catch (e: Exception) {
            CrashReporter.reportCustomException(e,"factoryInflate-$name")
            LogUtils.logError("Inflate","factoryInflate-$name", e)
        }

        return result?.view
    }
}
