/*
 * Exposes the text size helper as a routed TextSizeApi service. Applying sets the largest level
 * and resetting sets level 1. Each read of layoutFactory builds a new CustomLayoutInflater.
 */
package com.tencent.news.textsize

import android.view.LayoutInflater
import com.tencent.news.infalter.custom.CustomLayoutInflater
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.settings.textsize.TextSizeApi

/**
 * 字体大小设置服务
 */
@Service
class TextSizeSettingService : TextSizeApi {

    override fun applyTextSize() {
        TextSizeHelper.setMaxTextSizeLevel()
    }

    override fun resetTextSize() {
        TextSizeHelper.setDefaultTextSizeLevel()
    }

    override val layoutFactory: LayoutInflater.Factory
        get() = CustomLayoutInflater()
}
