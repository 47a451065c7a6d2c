package com.tencent.news.ui.read24hours.view

import android.graphics.Canvas
import android.graphics.Paint
import com.tencent.news.font.api.FontService
import com.tencent.news.qnrouter.service.Services

interface TextDrawer {
    /**
     * 绘制文字
     *
     * @param text 需要绘制的文字
     * @param centerAligned 是否居中
     * @param paint 画笔
     * @param w 限定的宽度
     * @param h 限定的高度
     * @param pl 左侧 padding
     * @param pr 右侧 padding
     * @param tw 已绘制文字的宽度
     */
    fun draw(canvas: Canvas, paint: Paint, w: Int, h: Int, pl: Int, pr: Int, tw: Float, centerAligned: Boolean, text: String?) {
        // The default only applies the app font to the paint. Overrides call super first so that
        // measuring uses that font.
        val fontService = Services.get(FontService::class.java)
        fontService?.initFontPaint(paint)
    }
}
