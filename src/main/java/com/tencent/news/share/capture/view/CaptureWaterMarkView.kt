/*
 * Lays a faint, tiled app watermark over its area. It inflates its layout into itself and puts a
 * repeating bitmap background on the result during construction.
 */
package com.tencent.news.share.capture.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.biz.share.ShareDrawables
import com.tencent.news.biz.share.ShareLayoutIds

/**
 * 水印 view
 */
class CaptureWaterMarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var mainContainer: View

    init {
        // inflate with a non-null root attaches the layout and returns that root, so mainContainer
        // is this view itself.
        mainContainer = LayoutInflater.from(context).inflate(
            ShareLayoutIds.captureWaterMarkLayout,
            this,
        )
        addWaterMark()
    }

    /**
     * [截屏分享] 增加 app 水印
     */
    private fun addWaterMark() {
        val bitmap = BitmapFactory.decodeResource(resources, ShareDrawables.waterMark)
        val drawable = BitmapDrawable(resources, bitmap)
        // Repeating on both axes tiles the bitmap over the whole view instead of stretching one
        // copy.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        // 175 out of 255 is about 69% opaque, so content under the watermark stays visible.
        drawable.alpha = 175
        mainContainer.background = drawable
    }
}
