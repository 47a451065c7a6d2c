/*
 * Palette setup for choosing the sample rect and mapping the sampled color, both chainable, plus
 * reset.
 */
package com.tencent.news.ui.view.blur

import android.graphics.Rect

interface PaletteBinder {
    /**
     * 告诉Extractor 需要采图的Rect是哪一个，返回一个需要采图的Rect
     */
    fun bindSampleRectProcessor(sampleRectProcessor: (Rect) -> Rect): PaletteBinder

    /**
     * 如果不调用这个方法，默认使用采样出来的颜色作为背景颜色
     */
    fun bindSampleColorProcessor(sampleColorProcessor: (Int) -> Int): PaletteBinder

    fun reset()
}
