/*
 * ForceUpdateProgress is a RelativeLayout that inflates the download-progress layout into itself
 * and shows upgrade progress as a bar, a label and an optional refresh icon. setState, the
 * StateListener-shaped entry point, updates all three from a State and a percentage.
 */
package com.tencent.news.forceupdate

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

class ForceUpdateProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * Lazy lookups resolve on first use, after init has already inflated the layout into this
     * view.
     */
    private val text by lazy { findViewById<TextView>(com.tencent.news.basebiz.R.id.text) }
    private val progress by lazy { findViewById<ProgressBar>(com.tencent.news.basebiz.R.id.progress) }
    private val refreshIcon by lazy { findViewById<IconFontView>(com.tencent.news.res.R.id.downloader_icon_fv) }

    init {
        inflate(context, com.tencent.news.basebiz.R.layout.view_f_download_progress, this)
    }

    /** 更新进度条和按钮文案 */
    @SuppressLint("SetTextI18n")
    fun setState(state: State, progressValue: Int = 100) {
        // The bar gets the value for every state, so ReadyInstall and Retry set it to the default
        // 100.
        progress.progress = progressValue
        // The icon is hidden first, and only Retry shows it again.
        ViewUtils.setVisibleOrGone(refreshIcon, false)
        when (state) {
            State.ReadyDownload -> text.text = "立即升级"
            // Example: (Downloading, 42) shows "42%". A value outside 0..100 keeps the previous
            // text but still reaches the bar.
            State.Downloading -> if (progressValue in 0..100) text.text = "${progressValue}%"
            State.ReadyInstall -> text.text = "立即安装"
            State.Retry -> {
                text.text = "点击重试"
                ViewUtils.setVisibleOrGone(refreshIcon, true)
            }
            else -> {
            }
        }
    }
}
