/*
 * Adds a ProgressBar extension that replaces the progress drawable with one resolved from
 * QnPlayerLayoutId.layoutId, only when a remote switch is on.
 */
package com.tencent.news.video.view.controllerview.view

import android.widget.ProgressBar
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.getDrawableById
import com.tencent.news.qnplayer.QnPlayerLayoutId
import com.tencent.news.utils.view.ViewUtils

/**
 * The switch is read on first use and cached, defaulting to false, so later changes to the remote
 * value are not seen.
 */
private val enableImmersiveBackground by lazy { RDConfig.getSwitch("enable_immersive_progress_bg", false) }

fun ProgressBar.applyImmersiveBackground() {
    if (enableImmersiveBackground) {
        ViewUtils.replaceProgressDrawable(this, QnPlayerLayoutId.layoutId.getDrawableById())
    }
}
