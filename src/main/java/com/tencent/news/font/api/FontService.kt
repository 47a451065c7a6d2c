package com.tencent.news.font.api

import android.graphics.Paint
import android.widget.TextView
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import com.tencent.news.font.api.model.FontConfigDto
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.rdelivery.reshub.api.LoadCallback

/**
 * Service Font Entry
 */
@Api
interface FontService {

    /**
     * 初始化字体配置
     */
    fun init()

    /**
     * Nullable; callers must handle the case where no font id is available.
     */
    fun getCurrentFontId(): String?

    fun applyFont(textView: TextView)

    fun getDefaultFontId(): String?

    fun isFontEnabled(): Boolean

    fun getFontList(): List<FontConfigDto>

    fun applyFontToView(textView: TextView, defaultTextSize: Int)

    /**
     * Nullable and mutable; callers must null-check before using the list.
     */
    fun getFontNames(): MutableList<String>?

    /**
     * 加载字体文件
     */
    fun loadFontFile(fontName: String, callback: LoadCallback)

    /**
     * With the default style of 0 (normal), callers can set up the paint without giving a style.
     */
    fun initFontPaint(paint: Paint, style: Int = 0)

    fun clearFontCache()

    /**
     * Returns a non-null String, unlike the id getters.
     */
    fun getCurrentFontPath(): String

    fun applyFontToBuilder(builder: TextLayoutBuilder)

    fun applyDefaultFont(textView: TextView)
}
