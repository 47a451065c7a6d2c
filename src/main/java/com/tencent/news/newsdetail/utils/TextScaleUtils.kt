package com.tencent.news.newsdetail.utils

import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.adapt.AdaptScreenManager

object TextScaleUtils {

    /**
     * Screen adapt scale divided by the text scale, multiplied by the
     * text size setting scale on the plus version.
     */
    fun getLayoutScale(): Float {
        // Example: adapt scale 1.0, text scale 1.25, setting 2 on plus gives 1.0 / 1.25 * 1.4 =
        // 1.12.
        return AdaptScreenManager.getInstance().currentScale / TextSizeHelper.getTextScale() * if (AppEnv.isPlusVersion()) {
            getTextSizeScale()
        } else {
            1f
        }
    }

    fun getTextSizeScale(): Float {
        // Unknown or default settings map to 1f, leaving sizes unscaled.
        return when (SettingObservable.getInstance().settingInfo.textSize) {
            1 -> 1.25f
            2 -> 1.4f
            3 -> 1.5f
            else -> 1f
        }
    }
}
