/*
 * Shows a channel-bar tab as a Lottie animation loaded from the URL in the channel style, picking
 * the "normal" or "unselected" animation state from the page-selection flag. setData stores the
 * model and URL and loads the animation, and refresh routes skin and page-select events to
 * recoloring and reloading. The text color is pushed into the animation as a color value taken
 * from channelBarConfig according to the selection state, and it is cleared when the channel is
 * disabled. updateLottieStatus instead loads a state from its caller's flag and progress, without
 * reading or changing isPageSelected. Color updates do nothing until channelBarConfig, the model
 * and its channel key are all set.
 */
package com.tencent.news.submenu.widget

import android.content.Context
import android.widget.ImageView
import com.airbnb.lottie.ext.UrlLoadListener
import com.tencent.news.channelbar.ChannelBarRefreshType
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.config.ChannelBarConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.submenu.QnChannelInfo
import com.tencent.news.submenu.utils.ChannelVipIndicatorHelper
import com.tencent.news.utils.view.ColorUtils
import com.tencent.news.widget.nb.view.LottieAnimationEx

/**
 *
 * <pre>
 * [
 *     可见无需区分 normal
 *     不可见无需区分 unselected
 * ]
 * </pre>
 */

class ChannelLottieItemView(context: Context) : LottieAnimationEx(context) {

    var channelBarModel: ChannelItem? = null
    var channelBarConfig: ChannelBarConfig? = null

    /**
     * 页面是否被选中
     */
    private var isPageSelected = false
    var onLottieLoadSuccess: (() -> Unit)? = null
    var onLottieLoadFailed: (() -> Unit)? = null

    /**
     * A blank value means there is no animation, so invalidLottieStatus and updateLottieStatus
     * return early.
     */
    private var lottieUrl: String = ""

    init {
        setScale(0.5f)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setStatusFallback(false)
        setUrlLoadListener(object : UrlLoadListener {
            override fun onLoadSuccess(url: String?) {
                onLottieLoadSuccess?.invoke()
            }

            override fun onLoadFailed(type: String?, code: Int, msg: String?): Boolean {
                onLottieLoadFailed?.invoke()
                return false
            }
        })
        // Success is also reported when a composition finishes loading, so onLottieLoadSuccess can
        // be called from either listener.
        addLottieOnCompositionLoadedListener {
            onLottieLoadSuccess?.invoke()
        }
    }

    /**
     * 初始化lottie数据
     */
    private fun invalidLottieStatus() {
        if (lottieUrl.isBlank()) return
        val status = if (!isPageSelected) {
            "unselected"
        } else {
            "normal"
        }
        // Reloads the state for the current selection, then lets updateLottieProgress reset the
        // progress for CP VIP indicator channels.
        setAnimationFromUrl(lottieUrl, status)
        updateLottieProgress()
    }

    /**
     * 页面刷新选中态
     */
    private fun onPageSelect() {
        isPageSelected = true
        invalidLottieStatus()
        refreshTextViewColor()
    }

    /**
     * 页面刷新未选中态
     */
    private fun onPageUnSelect() {
        isPageSelected = false
        invalidLottieStatus()
        refreshTextViewColor()
    }

    /**
     * 刷新textView的颜色
     */
    private fun refreshTextViewColor() {
        val channelBarConfig = channelBarConfig ?: return
        val channelBarModel = channelBarModel ?: return
        val channelKey = channelBarModel.channelKey ?: return
        // Disabled channels clear the color override, while enabled ones use the default color
        // when selected and the skin color otherwise.
        if (!channelBarConfig.isChannelEnabled(channelKey)) {
            setTextColor(null)
        } else {
            val defaultColor = channelBarConfig.getDefaultTextColor(channelKey)
            val skinColor = channelBarConfig.getColorForKey(channelKey)
            setTextColor(if (isPageSelected) defaultColor else skinColor)
        }
    }

    /**
     * 设置textView的颜色
     */
    private fun setTextColor(color: Int?) {
        if (color == null) {
            setColors(null)
        } else {
            // The '#' is stripped from the hex string before it is passed under the yx_color key.
            val colorString = ColorUtils.toHexString(color, false)
            setColors(
                mapOf(
                    "yx_color" to colorString.replace("#", "")
                )
            )
        }
    }

    /**
     * 根据配置更新锚点频道的lottie动画进度
     */
    private fun updateLottieProgress() {
        // Only CP VIP indicator channels are reset to the start, and other channels keep their
        // current progress.
        if (ChannelVipIndicatorHelper.isCpVipIndicatorEnabled(channelBarModel)) {
            // 默认为0
            progress = 0f
        }
    }

    /**
     * 选中态 是否需要不更新
     */
    fun onlySelectMode(): Boolean {
        // True when the QnChannelInfo extra info holds the without_unselect_lottie key, whatever
        // value it maps to.
        val qnChannelInfo = channelBarModel?.extraData as? QnChannelInfo
        return qnChannelInfo?.channelInfo?.extraInfo?.containsKey("without_unselect_lottie").isTrue()
    }

    /**
     * 频道刷新
     */
    fun refresh(type: ChannelBarRefreshType?) {
        // Any other refresh type, including null, is ignored.
        when (type) {
            ChannelBarRefreshType.SKIN -> {
                refreshTextViewColor()
            }

            ChannelBarRefreshType.PAGE_SELECT -> {
                onPageSelect()
            }

            ChannelBarRefreshType.PAGE_UN_SELECT -> {
                onPageUnSelect()
            }

            else -> {
            }
        }
    }

    /**
     * 设置CP锚点频道
     */
    fun setData(channelBarModel: ChannelItem?) {
        this.channelBarModel = channelBarModel
        // A null model or a missing style gives an empty URL, which skips loading.
        lottieUrl = channelBarModel?.channelStyle?.lottieUrl ?: ""
        invalidLottieStatus()
    }

    /**
     * 更新CP锚点lottie
     */
    fun updateLottieStatus(isSelect: Boolean, progress: Float) {
        // The isSelect argument decides state and direction.
        if (lottieUrl.isBlank()) return

        val status = if (!isSelect) {
            "unselected"
        } else {
            "normal"
        }
        setAnimationFromUrl(lottieUrl, status)
        // Unselected plays from the opposite end, so a progress of 0.3 with isSelect false sets
        // 0.7.
        setProgress(if (isSelect) progress else 1 - progress)
    }
}
