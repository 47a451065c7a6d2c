/*
 * Skin tag whose forceDayMode always returns true; CaptureFullContentView applies it right after
 * inflating its layout.
 */
package com.tencent.news.share.capture.view

import com.tencent.news.skin.view.SkinTag

/**
 * Description:截图只用于白天模式
 */
internal class ForceDayMode : SkinTag {
    override fun forceDayMode(): Boolean {
        return true
    }

    override fun forceNightMode(): Boolean {
        return super.forceNightMode()
    }
}
